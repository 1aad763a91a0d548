/*
 * Supplies the geometry, texture and animation paths for LargeIncompleteForm, all under the epca
 * namespace and named large_incomplete_form.
 */
package org.evsazo.epca.impl.entity.gen.model.poverty;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.poverty.LargeIncompleteForm;
import org.evsazo.epca.impl.model.GeoModel;

public class LargeIncompleteFormModel extends GeoModel<LargeIncompleteForm> {

    /**
     * The entity passed in is not read, so every instance shares these files; the small and medium
     * forms use separate files of their own.
     */
    @Override
    public ResourceLocation getModelResource(LargeIncompleteForm entity) {
        return new ResourceLocation("epca", "geo/entity/large_incomplete_form.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LargeIncompleteForm entity) {
        return new ResourceLocation("epca", "textures/entity/large_incomplete_form.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LargeIncompleteForm entity) {
        return new ResourceLocation("epca", "animations/large_incomplete_form.animation.json");
    }
}

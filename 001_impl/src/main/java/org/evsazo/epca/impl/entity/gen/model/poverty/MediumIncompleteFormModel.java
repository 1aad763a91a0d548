/*
 * Supplies the geometry, texture and animation paths for MediumIncompleteForm in the epca
 * namespace, each named medium_incomplete_form.
 */
package org.evsazo.epca.impl.entity.gen.model.poverty;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.poverty.MediumIncompleteForm;
import org.evsazo.epca.impl.model.GeoModel;

public class MediumIncompleteFormModel extends GeoModel<MediumIncompleteForm> {

    /**
     * The entity argument is unused, so every instance shares these three files, and each call
     * builds a new ResourceLocation; MediumIncompleteFormRenderer passes this model to its
     * superclass.
     */
    @Override
    public ResourceLocation getModelResource(MediumIncompleteForm entity) {
        return new ResourceLocation("epca", "geo/entity/medium_incomplete_form.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MediumIncompleteForm entity) {
        return new ResourceLocation("epca", "textures/entity/medium_incomplete_form.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MediumIncompleteForm entity) {
        return new ResourceLocation("epca", "animations/medium_incomplete_form.animation.json");
    }
}

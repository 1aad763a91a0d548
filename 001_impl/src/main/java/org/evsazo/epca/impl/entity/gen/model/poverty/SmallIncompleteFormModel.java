/*
 * Supplies the geometry, texture and animation paths for SmallIncompleteForm in the epca
 * namespace, each named small_incomplete_form.
 */
package org.evsazo.epca.impl.entity.gen.model.poverty;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.poverty.SmallIncompleteForm;
import org.evsazo.epca.impl.model.GeoModel;

public class SmallIncompleteFormModel extends GeoModel<SmallIncompleteForm> {

    /**
     * None of the getters reads the entity, so every SmallIncompleteForm shares one set of files,
     * and the animation path omits the entity/ folder that the other two use.
     */
    @Override
    public ResourceLocation getModelResource(SmallIncompleteForm entity) {
        return new ResourceLocation("epca", "geo/entity/small_incomplete_form.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SmallIncompleteForm entity) {
        return new ResourceLocation("epca", "textures/entity/small_incomplete_form.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SmallIncompleteForm entity) {
        return new ResourceLocation("epca", "animations/small_incomplete_form.animation.json");
    }
}

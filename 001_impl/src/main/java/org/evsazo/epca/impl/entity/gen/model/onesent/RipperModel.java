/*
 * Maps Ripper entities to the ripper geometry, texture and animation files in the epca namespace,
 * one constant path per getter.
 */
package org.evsazo.epca.impl.entity.gen.model.onesent;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.onesent.Ripper;
import org.evsazo.epca.impl.model.GeoModel;

public class RipperModel extends GeoModel<Ripper> {

    /**
     * Nothing here reads the entity, so the same three files apply to every Ripper, and each call
     * creates a new ResourceLocation.
     */
    @Override
    public ResourceLocation getModelResource(Ripper entity) {
        return new ResourceLocation("epca", "geo/entity/ripper.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Ripper entity) {
        return new ResourceLocation("epca", "textures/entity/ripper.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Ripper entity) {
        return new ResourceLocation("epca", "animations/ripper.animation.json");
    }
}

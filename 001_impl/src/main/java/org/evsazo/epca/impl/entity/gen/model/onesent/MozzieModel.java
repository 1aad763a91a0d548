/*
 * Maps Mozzie to its mozzie geometry, texture and animation files in the epca namespace through
 * three fixed paths.
 */
package org.evsazo.epca.impl.entity.gen.model.onesent;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.onesent.Mozzie;
import org.evsazo.epca.impl.model.GeoModel;

public class MozzieModel extends GeoModel<Mozzie> {

    /**
     * The entity parameter is unused, so every Mozzie shares these files, and each call builds a
     * new ResourceLocation.
     */
    @Override
    public ResourceLocation getModelResource(Mozzie entity) {
        return new ResourceLocation("epca", "geo/entity/mozzie.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Mozzie entity) {
        return new ResourceLocation("epca", "textures/entity/mozzie.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Mozzie entity) {
        return new ResourceLocation("epca", "animations/mozzie.animation.json");
    }
}

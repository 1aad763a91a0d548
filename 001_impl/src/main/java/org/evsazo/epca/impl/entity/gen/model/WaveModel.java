/*
 * Maps every Wave to the same GeckoLib geometry, texture and animation files in the epca
 * namespace, whatever the entity argument holds.
 */
package org.evsazo.epca.impl.entity.gen.model;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.Wave;
import org.evsazo.epca.impl.model.GeoModel;

public class WaveModel extends GeoModel<Wave> {

    @Override
    public ResourceLocation getModelResource(Wave entity) {
        // Each call builds a fresh ResourceLocation, so callers get an equal value but not the
        // same object.
        return new ResourceLocation("epca", "geo/entity/wave.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Wave entity) {
        return new ResourceLocation("epca", "textures/entity/wave.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Wave entity) {
        return new ResourceLocation("epca", "animations/wave.animation.json");
    }
}

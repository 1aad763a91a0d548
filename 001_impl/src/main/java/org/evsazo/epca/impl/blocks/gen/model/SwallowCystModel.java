/*
 * Points GeckoLib at the swallow cyst's geometry, texture and animation files. Each getter ignores
 * the block entity passed in and returns the same "epca" path on every call, so all cysts share
 * one look.
 */
package org.evsazo.epca.impl.blocks.gen.model;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.blocks.entity.SwallowCystBlockEntity;
import org.evsazo.epca.impl.model.GeoModel;

/**
 * 吞噬囊模型
 */
public class SwallowCystModel extends GeoModel<SwallowCystBlockEntity> {

    @Override
    public ResourceLocation getModelResource(SwallowCystBlockEntity animatable) {
        // Paths are relative to the namespace's assets and must match the shipped file names
        // exactly.
        return new ResourceLocation("epca", "geo/block/swallow_cyst.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SwallowCystBlockEntity animatable) {
        return new ResourceLocation("epca", "textures/block/swallow_cyst.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SwallowCystBlockEntity animatable) {
        return new ResourceLocation("epca", "animations/swallow_cyst.animation.json");
    }
}

/*
 * Gives GeckoLib the geometry, texture and animation locations for WalkingChickenHead, returning
 * the same three epca files whatever instance is passed.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.WalkingChickenHead;
import org.evsazo.epca.impl.model.GeoModel;

public class WalkingChickenHeadModel extends GeoModel<WalkingChickenHead> {

    @Override
    public ResourceLocation getModelResource(WalkingChickenHead entity) {
        // The paths share the walking_chicken_head stem, and each call constructs a fresh
        // ResourceLocation instead of caching one.
        return new ResourceLocation("epca", "geo/entity/walking_chicken_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WalkingChickenHead entity) {
        return new ResourceLocation("epca", "textures/entity/walking_chicken_head.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WalkingChickenHead entity) {
        return new ResourceLocation("epca", "animations/walking_chicken_head.animation.json");
    }
}

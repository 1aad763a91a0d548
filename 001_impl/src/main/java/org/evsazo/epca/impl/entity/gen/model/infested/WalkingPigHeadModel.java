/*
 * Gives GeckoLib fixed geometry, texture and animation locations for WalkingPigHead, identical for
 * every instance because the entity is never read.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.WalkingPigHead;
import org.evsazo.epca.impl.model.GeoModel;

public class WalkingPigHeadModel extends GeoModel<WalkingPigHead> {

    @Override
    public ResourceLocation getModelResource(WalkingPigHead entity) {
        // All three paths share the walking_pig_head stem, and each call allocates a new
        // ResourceLocation.
        return new ResourceLocation("epca", "geo/entity/walking_pig_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WalkingPigHead entity) {
        return new ResourceLocation("epca", "textures/entity/walking_pig_head.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WalkingPigHead entity) {
        return new ResourceLocation("epca", "animations/walking_pig_head.animation.json");
    }
}

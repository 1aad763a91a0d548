/*
 * Gives GeckoLib fixed geometry, texture and animation locations for WalkingVindicatorHead,
 * identical for every instance since the entity argument is unused.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.WalkingVindicatorHead;
import org.evsazo.epca.impl.model.GeoModel;

public class WalkingVindicatorHeadModel extends GeoModel<WalkingVindicatorHead> {

    @Override
    public ResourceLocation getModelResource(WalkingVindicatorHead entity) {
        // All three paths share the walking_vindicator_head stem, and each call builds a fresh
        // ResourceLocation instead of reusing a constant.
        return new ResourceLocation("epca", "geo/entity/walking_vindicator_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WalkingVindicatorHead entity) {
        return new ResourceLocation("epca", "textures/entity/walking_vindicator_head.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WalkingVindicatorHead entity) {
        return new ResourceLocation("epca", "animations/walking_vindicator_head.animation.json");
    }
}

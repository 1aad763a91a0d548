/*
 * Gives GeckoLib fixed geometry, texture and animation locations for WalkingCowHead, identical for
 * every instance because the entity argument is unused.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.WalkingCowHead;
import org.evsazo.epca.impl.model.GeoModel;

public class WalkingCowHeadModel extends GeoModel<WalkingCowHead> {

    @Override
    public ResourceLocation getModelResource(WalkingCowHead entity) {
        // All three paths share the walking_cow_head stem, one under each asset folder of the epca
        // namespace.
        return new ResourceLocation("epca", "geo/entity/walking_cow_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WalkingCowHead entity) {
        return new ResourceLocation("epca", "textures/entity/walking_cow_head.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WalkingCowHead entity) {
        return new ResourceLocation("epca", "animations/walking_cow_head.animation.json");
    }
}

/*
 * Gives GeckoLib the geometry, texture and animation for WalkingSkeletonHead, always returning the
 * same three epca files.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.WalkingSkeletonHead;
import org.evsazo.epca.impl.model.GeoModel;

public class WalkingSkeletonHeadModel extends GeoModel<WalkingSkeletonHead> {

    @Override
    public ResourceLocation getModelResource(WalkingSkeletonHead entity) {
        return new ResourceLocation("epca", "geo/entity/walking_skeleton_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WalkingSkeletonHead entity) {
        // The texture stays fixed even though the entity carries a DEFAULT or FIRED variant,
        // because this method never reads the entity argument.
        return new ResourceLocation("epca", "textures/entity/walking_skeleton_head.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WalkingSkeletonHead entity) {
        return new ResourceLocation("epca", "animations/walking_skeleton_head.animation.json");
    }
}

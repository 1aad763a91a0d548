/*
 * Gives GeckoLib fixed geometry, texture and animation locations for InfestedSkeleton, the same
 * for every instance since the entity argument is unused.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.InfestedSkeleton;
import org.evsazo.epca.impl.model.GeoModel;

public class InfestedSkeletonModel extends GeoModel<InfestedSkeleton> {

    @Override
    public ResourceLocation getModelResource(InfestedSkeleton entity) {
        // All three paths share the infested_skeleton stem, one under each of the geo, textures
        // and animations folders.
        return new ResourceLocation("epca", "geo/entity/infested_skeleton.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedSkeleton entity) {
        return new ResourceLocation("epca", "textures/entity/infested_skeleton.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedSkeleton entity) {
        return new ResourceLocation("epca", "animations/infested_skeleton.animation.json");
    }
}

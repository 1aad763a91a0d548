/*
 * Gives GeckoLib fixed geometry, texture and animation locations for WalkingZombieHead, the same
 * for every instance because the entity is never read.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.WalkingZombieHead;
import org.evsazo.epca.impl.model.GeoModel;

public class WalkingZombieHeadModel extends GeoModel<WalkingZombieHead> {

    @Override
    public ResourceLocation getModelResource(WalkingZombieHead entity) {
        // All three paths share the walking_zombie_head stem, kept apart from the infested_zombie
        // files used by InfestedHusk.
        return new ResourceLocation("epca", "geo/entity/walking_zombie_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WalkingZombieHead entity) {
        return new ResourceLocation("epca", "textures/entity/walking_zombie_head.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WalkingZombieHead entity) {
        return new ResourceLocation("epca", "animations/walking_zombie_head.animation.json");
    }
}

/*
 * Gives GeckoLib the geometry, texture and animation for WalkingZombieVillagerHead, returning the
 * same three epca files for every instance.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.WalkingZombieVillagerHead;
import org.evsazo.epca.impl.model.GeoModel;

public class WalkingZombieVillagerHeadModel extends GeoModel<WalkingZombieVillagerHead> {

    @Override
    public ResourceLocation getModelResource(WalkingZombieVillagerHead entity) {
        return new ResourceLocation("epca", "geo/entity/walking_zombie_villager_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WalkingZombieVillagerHead entity) {
        // As with the walking villager head, the texture takes the _base suffix while the geometry
        // and animation use the bare walking_zombie_villager_head stem.
        return new ResourceLocation("epca", "textures/entity/walking_zombie_villager_head_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WalkingZombieVillagerHead entity) {
        return new ResourceLocation("epca", "animations/walking_zombie_villager_head.animation.json");
    }
}

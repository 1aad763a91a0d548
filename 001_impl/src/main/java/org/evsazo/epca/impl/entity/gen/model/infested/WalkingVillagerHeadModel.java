/*
 * Gives GeckoLib the geometry, texture and animation for WalkingVillagerHead, returning the same
 * three epca files for every instance.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.WalkingVillagerHead;
import org.evsazo.epca.impl.model.GeoModel;

public class WalkingVillagerHeadModel extends GeoModel<WalkingVillagerHead> {

    @Override
    public ResourceLocation getModelResource(WalkingVillagerHead entity) {
        return new ResourceLocation("epca", "geo/entity/walking_villager_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WalkingVillagerHead entity) {
        // The texture is the walking_villager_head_base file, while the geometry and animation use
        // the plain walking_villager_head stem, so the names differ by that suffix.
        return new ResourceLocation("epca", "textures/entity/walking_villager_head_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WalkingVillagerHead entity) {
        return new ResourceLocation("epca", "animations/walking_villager_head.animation.json");
    }
}

/*
 * Gives GeckoLib the geometry, texture and animation for WalkingPillagerHead, the same three epca
 * files for every instance of the class.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.WalkingPillagerHead;
import org.evsazo.epca.impl.model.GeoModel;

public class WalkingPillagerHeadModel extends GeoModel<WalkingPillagerHead> {

    @Override
    public ResourceLocation getModelResource(WalkingPillagerHead entity) {
        // This head has its own walking_pillager_head geometry and animation, while
        // InfestedPillager borrows the villager ones.
        return new ResourceLocation("epca", "geo/entity/walking_pillager_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WalkingPillagerHead entity) {
        return new ResourceLocation("epca", "textures/entity/walking_pillager_head.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WalkingPillagerHead entity) {
        return new ResourceLocation("epca", "animations/walking_pillager_head.animation.json");
    }
}

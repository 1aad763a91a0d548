/*
 * Gives GeckoLib the geometry, texture and animation for WalkingWolfHead, returning the same three
 * epca files whatever instance is passed.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.WalkingWolfHead;
import org.evsazo.epca.impl.model.GeoModel;

public class WalkingWolfHeadModel extends GeoModel<WalkingWolfHead> {

    @Override
    public ResourceLocation getModelResource(WalkingWolfHead entity) {
        // The three files share the walking_wolf_head stem under the geo, textures and animations
        // folders.
        return new ResourceLocation("epca", "geo/entity/walking_wolf_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WalkingWolfHead entity) {
        return new ResourceLocation("epca", "textures/entity/walking_wolf_head.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WalkingWolfHead entity) {
        return new ResourceLocation("epca", "animations/walking_wolf_head.animation.json");
    }
}

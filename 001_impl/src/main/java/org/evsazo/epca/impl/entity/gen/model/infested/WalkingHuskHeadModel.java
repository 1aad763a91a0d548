/*
 * Gives GeckoLib the geometry, texture and animation for WalkingHuskHead, returning the same three
 * epca files whatever instance is passed.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.WalkingHuskHead;
import org.evsazo.epca.impl.model.GeoModel;

public class WalkingHuskHeadModel extends GeoModel<WalkingHuskHead> {

    @Override
    public ResourceLocation getModelResource(WalkingHuskHead entity) {
        // Unlike InfestedHusk, this head uses its own husk geometry and animation rather than
        // zombie ones, all named walking_husk_head.
        return new ResourceLocation("epca", "geo/entity/walking_husk_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WalkingHuskHead entity) {
        return new ResourceLocation("epca", "textures/entity/walking_husk_head.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WalkingHuskHead entity) {
        return new ResourceLocation("epca", "animations/walking_husk_head.animation.json");
    }
}

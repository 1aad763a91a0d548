/*
 * Gives GeckoLib the geometry, texture and animation for WalkingDrownedHead, with the same three
 * epca files returned for every instance.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.WalkingDrownedHead;
import org.evsazo.epca.impl.model.GeoModel;

public class WalkingDrownedHeadModel extends GeoModel<WalkingDrownedHead> {

    @Override
    public ResourceLocation getModelResource(WalkingDrownedHead entity) {
        // The entity is ignored, so every drowned head looks and animates alike, and a new
        // ResourceLocation is built on each call.
        return new ResourceLocation("epca", "geo/entity/walking_drowned_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WalkingDrownedHead entity) {
        return new ResourceLocation("epca", "textures/entity/walking_drowned_head.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WalkingDrownedHead entity) {
        return new ResourceLocation("epca", "animations/walking_drowned_head.animation.json");
    }
}

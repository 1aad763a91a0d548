/*
 * Gives GeckoLib fixed geometry, texture and animation locations for WalkingEndermanHead, the same
 * for every instance since the entity argument goes unused.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.WalkingEndermanHead;
import org.evsazo.epca.impl.model.GeoModel;

public class WalkingEndermanHeadModel extends GeoModel<WalkingEndermanHead> {

    @Override
    public ResourceLocation getModelResource(WalkingEndermanHead entity) {
        // The three files share the walking_enderman_head stem under the geo, textures and
        // animations folders.
        return new ResourceLocation("epca", "geo/entity/walking_enderman_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WalkingEndermanHead entity) {
        return new ResourceLocation("epca", "textures/entity/walking_enderman_head.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WalkingEndermanHead entity) {
        return new ResourceLocation("epca", "animations/walking_enderman_head.animation.json");
    }
}

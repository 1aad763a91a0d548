/*
 * Gives GeckoLib fixed geometry, texture and animation locations for WalkingSheepHead, the same
 * for every instance since the entity argument is unused.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.WalkingSheepHead;
import org.evsazo.epca.impl.model.GeoModel;

public class WalkingSheepHeadModel extends GeoModel<WalkingSheepHead> {

    @Override
    public ResourceLocation getModelResource(WalkingSheepHead entity) {
        // The three files share the walking_sheep_head stem, one under each of the geo, textures
        // and animations folders.
        return new ResourceLocation("epca", "geo/entity/walking_sheep_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WalkingSheepHead entity) {
        return new ResourceLocation("epca", "textures/entity/walking_sheep_head.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WalkingSheepHead entity) {
        return new ResourceLocation("epca", "animations/walking_sheep_head.animation.json");
    }
}

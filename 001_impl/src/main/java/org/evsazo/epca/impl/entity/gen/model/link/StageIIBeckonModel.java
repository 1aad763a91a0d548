/*
 * Gives GeckoLib the geometry, texture and animation for StageIIBeckon, returning the same three
 * epca files whatever instance is passed.
 */
package org.evsazo.epca.impl.entity.gen.model.link;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.link.StageIIBeckon;
import org.evsazo.epca.impl.model.GeoModel;

public class StageIIBeckonModel extends GeoModel<StageIIBeckon> {

    @Override
    public ResourceLocation getModelResource(StageIIBeckon entity) {
        // All paths use the stage_ii_beckon stem, so the two beckon stages never share geometry,
        // texture or animation.
        return new ResourceLocation("epca", "geo/entity/stage_ii_beckon.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(StageIIBeckon entity) {
        return new ResourceLocation("epca", "textures/entity/stage_ii_beckon.png");
    }

    @Override
    public ResourceLocation getAnimationResource(StageIIBeckon entity) {
        return new ResourceLocation("epca", "animations/stage_ii_beckon.animation.json");
    }
}

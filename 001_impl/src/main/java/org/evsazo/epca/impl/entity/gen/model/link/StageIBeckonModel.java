/*
 * Gives GeckoLib fixed geometry, texture and animation locations for StageIBeckon, identical for
 * every instance since the entity argument goes unused.
 */
package org.evsazo.epca.impl.entity.gen.model.link;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.link.StageIBeckon;
import org.evsazo.epca.impl.model.GeoModel;

public class StageIBeckonModel extends GeoModel<StageIBeckon> {

    @Override
    public ResourceLocation getModelResource(StageIBeckon entity) {
        // The three files share the stage_i_beckon stem, separate from the stage_ii_beckon set.
        return new ResourceLocation("epca", "geo/entity/stage_i_beckon.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(StageIBeckon entity) {
        return new ResourceLocation("epca", "textures/entity/stage_i_beckon.png");
    }

    @Override
    public ResourceLocation getAnimationResource(StageIBeckon entity) {
        return new ResourceLocation("epca", "animations/stage_i_beckon.animation.json");
    }
}

/*
 * Gives GeckoLib fixed geometry, texture and animation locations for InfestedPig, the same for
 * every instance since the entity argument is unused.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.InfestedPig;
import org.evsazo.epca.impl.model.GeoModel;

public class InfestedPigModel extends GeoModel<InfestedPig> {

    @Override
    public ResourceLocation getModelResource(InfestedPig entity) {
        // All three paths share the infested_pig stem, and each call builds a new
        // ResourceLocation.
        return new ResourceLocation("epca", "geo/entity/infested_pig.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedPig entity) {
        return new ResourceLocation("epca", "textures/entity/infested_pig.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedPig entity) {
        return new ResourceLocation("epca", "animations/infested_pig.animation.json");
    }
}

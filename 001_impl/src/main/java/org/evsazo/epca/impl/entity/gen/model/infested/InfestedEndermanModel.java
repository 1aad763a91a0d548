/*
 * Gives GeckoLib the geometry, texture and animation locations for an InfestedEnderman, returning
 * the same three epca files for every instance.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.InfestedEnderman;
import org.evsazo.epca.impl.model.GeoModel;

public class InfestedEndermanModel extends GeoModel<InfestedEnderman> {

    @Override
    public ResourceLocation getModelResource(InfestedEnderman entity) {
        // The entity argument is ignored, so no per-instance state can select a different model,
        // and every call allocates a new ResourceLocation.
        return new ResourceLocation("epca", "geo/entity/infested_enderman.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedEnderman entity) {
        return new ResourceLocation("epca", "textures/entity/infested_enderman.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedEnderman entity) {
        return new ResourceLocation("epca", "animations/infested_enderman.animation.json");
    }
}

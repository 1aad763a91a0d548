/*
 * Gives GeckoLib the geometry, texture and animation for InfestedSlimeSize0, with size 0 fixed by
 * the class, so every instance gets the same files.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.InfestedSlimeSize0;
import org.evsazo.epca.impl.model.GeoModel;

public class InfestedSlimeSize0Model extends GeoModel<InfestedSlimeSize0> {

    @Override
    public ResourceLocation getModelResource(InfestedSlimeSize0 entity) {
        // The size0 suffix is part of each file name, so each sized slime class has its own model
        // class and asset set.
        return new ResourceLocation("epca", "geo/entity/infested_slime_size0.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedSlimeSize0 entity) {
        return new ResourceLocation("epca", "textures/entity/infested_slime_size0.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedSlimeSize0 entity) {
        return new ResourceLocation("epca", "animations/infested_slime_size0.animation.json");
    }
}

/*
 * Gives GeckoLib the geometry, texture and animation for InfestedSlimeSize3, returning identical
 * epca files for every instance of the class.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.InfestedSlimeSize3;
import org.evsazo.epca.impl.model.GeoModel;

public class InfestedSlimeSize3Model extends GeoModel<InfestedSlimeSize3> {

    @Override
    public ResourceLocation getModelResource(InfestedSlimeSize3 entity) {
        // The size3 suffix is built into every path, so this class never switches files at
        // runtime, even though the entity is passed in.
        return new ResourceLocation("epca", "geo/entity/infested_slime_size3.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedSlimeSize3 entity) {
        return new ResourceLocation("epca", "textures/entity/infested_slime_size3.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedSlimeSize3 entity) {
        return new ResourceLocation("epca", "animations/infested_slime_size3.animation.json");
    }
}

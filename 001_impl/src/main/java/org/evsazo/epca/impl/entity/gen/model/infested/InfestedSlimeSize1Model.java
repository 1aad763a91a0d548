/*
 * Gives GeckoLib the geometry, texture and animation for InfestedSlimeSize1, the same three epca
 * files for every instance of this sized class.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.InfestedSlimeSize1;
import org.evsazo.epca.impl.model.GeoModel;

public class InfestedSlimeSize1Model extends GeoModel<InfestedSlimeSize1> {

    @Override
    public ResourceLocation getModelResource(InfestedSlimeSize1 entity) {
        // The size1 suffix appears in all three paths, keeping these assets apart from the size0
        // and size3 sets.
        return new ResourceLocation("epca", "geo/entity/infested_slime_size1.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedSlimeSize1 entity) {
        return new ResourceLocation("epca", "textures/entity/infested_slime_size1.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedSlimeSize1 entity) {
        return new ResourceLocation("epca", "animations/infested_slime_size1.animation.json");
    }
}

/*
 * Gives GeckoLib fixed geometry, texture and animation locations for InfestedSheep, the same for
 * every instance because the entity argument goes unused.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.InfestedSheep;
import org.evsazo.epca.impl.model.GeoModel;

public class InfestedSheepModel extends GeoModel<InfestedSheep> {

    @Override
    public ResourceLocation getModelResource(InfestedSheep entity) {
        // The three files share the infested_sheep stem under the geo, textures and animations
        // folders of the epca namespace.
        return new ResourceLocation("epca", "geo/entity/infested_sheep.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedSheep entity) {
        return new ResourceLocation("epca", "textures/entity/infested_sheep.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedSheep entity) {
        return new ResourceLocation("epca", "animations/infested_sheep.animation.json");
    }
}

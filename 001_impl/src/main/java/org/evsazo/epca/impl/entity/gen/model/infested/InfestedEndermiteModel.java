/*
 * Gives GeckoLib fixed geometry, texture and animation locations for InfestedEndermite, the same
 * for every instance because the entity argument goes unused.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.InfestedEndermite;
import org.evsazo.epca.impl.model.GeoModel;

public class InfestedEndermiteModel extends GeoModel<InfestedEndermite> {

    @Override
    public ResourceLocation getModelResource(InfestedEndermite entity) {
        // The three files share the infested_endermite stem, so renaming any asset means changing
        // its matching path here.
        return new ResourceLocation("epca", "geo/entity/infested_endermite.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedEndermite entity) {
        return new ResourceLocation("epca", "textures/entity/infested_endermite.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedEndermite entity) {
        return new ResourceLocation("epca", "animations/infested_endermite.animation.json");
    }
}

/*
 * Gives GeckoLib the geometry, texture and animation locations for InfestedSilverfish, and every
 * instance gets the same three epca files.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.InfestedSilverfish;
import org.evsazo.epca.impl.model.GeoModel;

public class InfestedSilverfishModel extends GeoModel<InfestedSilverfish> {

    @Override
    public ResourceLocation getModelResource(InfestedSilverfish entity) {
        // The entity argument is never read, so a per-instance look would need different paths
        // returned here, and each call allocates a new location.
        return new ResourceLocation("epca", "geo/entity/infested_silverfish.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedSilverfish entity) {
        return new ResourceLocation("epca", "textures/entity/infested_silverfish.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedSilverfish entity) {
        return new ResourceLocation("epca", "animations/infested_silverfish.animation.json");
    }
}

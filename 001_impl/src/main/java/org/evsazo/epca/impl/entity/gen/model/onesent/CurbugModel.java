/*
 * Gives GeckoLib fixed geometry, texture and animation locations for Curbug, the same for every
 * instance because the entity argument is unused.
 */
package org.evsazo.epca.impl.entity.gen.model.onesent;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.onesent.Curbug;
import org.evsazo.epca.impl.model.GeoModel;

public class CurbugModel extends GeoModel<Curbug> {

    @Override
    public ResourceLocation getModelResource(Curbug entity) {
        // The three files share the curbug stem under the epca namespace's asset folders.
        return new ResourceLocation("epca", "geo/entity/curbug.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Curbug entity) {
        return new ResourceLocation("epca", "textures/entity/curbug.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Curbug entity) {
        return new ResourceLocation("epca", "animations/curbug.animation.json");
    }
}

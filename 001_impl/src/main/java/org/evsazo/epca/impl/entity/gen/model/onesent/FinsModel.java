/*
 * Gives GeckoLib the geometry, texture and animation for Fins, returning the same three epca files
 * for every instance.
 */
package org.evsazo.epca.impl.entity.gen.model.onesent;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.onesent.Fins;
import org.evsazo.epca.impl.model.GeoModel;

public class FinsModel extends GeoModel<Fins> {

    @Override
    public ResourceLocation getModelResource(Fins entity) {
        // The files share the fins stem, and each call builds a new ResourceLocation.
        return new ResourceLocation("epca", "geo/entity/fins.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Fins entity) {
        return new ResourceLocation("epca", "textures/entity/fins.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Fins entity) {
        return new ResourceLocation("epca", "animations/fins.animation.json");
    }
}

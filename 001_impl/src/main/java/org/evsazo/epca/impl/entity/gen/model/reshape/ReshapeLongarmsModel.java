/*
 * Maps ReshapeLongarms to its epca geometry, texture and animation files, all built from the base
 * name reshape_longarms.
 */
package org.evsazo.epca.impl.entity.gen.model.reshape;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.reshape.ReshapeLongarms;
import org.evsazo.epca.impl.model.GeoModel;

public class ReshapeLongarmsModel extends GeoModel<ReshapeLongarms> {

    /**
     * The entity is ignored and a new ResourceLocation is created on each call, so every
     * ReshapeLongarms uses the same three files.
     */
    @Override
    public ResourceLocation getModelResource(ReshapeLongarms entity) {
        return new ResourceLocation("epca", "geo/entity/reshape_longarms.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ReshapeLongarms entity) {
        return new ResourceLocation("epca", "textures/entity/reshape_longarms.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ReshapeLongarms entity) {
        return new ResourceLocation("epca", "animations/reshape_longarms.animation.json");
    }
}

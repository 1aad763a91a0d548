/*
 * Maps ReshapeYelloweye to its epca geometry, texture and animation files, all built from the base
 * name reshape_yelloweye.
 */
package org.evsazo.epca.impl.entity.gen.model.reshape;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.reshape.ReshapeYelloweye;
import org.evsazo.epca.impl.model.GeoModel;

public class ReshapeYelloweyeModel extends GeoModel<ReshapeYelloweye> {

    /**
     * The entity is ignored and a new ResourceLocation is created on each call, so every
     * ReshapeYelloweye uses the same three files.
     */
    @Override
    public ResourceLocation getModelResource(ReshapeYelloweye entity) {
        return new ResourceLocation("epca", "geo/entity/reshape_yelloweye.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ReshapeYelloweye entity) {
        return new ResourceLocation("epca", "textures/entity/reshape_yelloweye.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ReshapeYelloweye entity) {
        return new ResourceLocation("epca", "animations/reshape_yelloweye.animation.json");
    }
}

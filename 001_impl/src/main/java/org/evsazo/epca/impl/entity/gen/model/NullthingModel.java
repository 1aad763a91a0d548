/*
 * Points the Nullthing entity at its epca geometry, texture and animation files through three
 * fixed resource paths.
 */
package org.evsazo.epca.impl.entity.gen.model;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.Nullthing;
import org.evsazo.epca.impl.model.GeoModel;

/**
 * Nullthing模型
 */
public class NullthingModel extends GeoModel<Nullthing> {

    /**
     * Each method ignores the entity passed in, so every instance gets identical resources. The
     * three paths share the base name nullthing and differ only in folder and suffix.
     */
    @Override
    public ResourceLocation getModelResource(Nullthing entity) {
        return new ResourceLocation("epca", "geo/entity/nullthing.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Nullthing entity) {
        return new ResourceLocation("epca", "textures/entity/nullthing.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Nullthing entity) {
        return new ResourceLocation("epca", "animations/nullthing.animation.json");
    }
}

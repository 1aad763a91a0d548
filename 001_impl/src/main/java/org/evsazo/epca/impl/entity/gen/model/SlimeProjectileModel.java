/*
 * Points the slime projectile entity at its epca geometry, texture and animation files, each
 * through a fixed resource path.
 */
package org.evsazo.epca.impl.entity.gen.model;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.SlimeProjectile;
import org.evsazo.epca.impl.model.GeoModel;

/**
 * 黏液团模型
 */
public class SlimeProjectileModel extends GeoModel<SlimeProjectile> {

    /**
     * The entity parameter is unused in all three methods, so every projectile instance resolves
     * to the same paths. Each path follows the folder-and-suffix layout used by the other models
     * in this package.
     */
    @Override
    public ResourceLocation getModelResource(SlimeProjectile entity) {
        return new ResourceLocation("epca", "geo/entity/slime_projectile.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SlimeProjectile entity) {
        return new ResourceLocation("epca", "textures/entity/slime_projectile.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SlimeProjectile entity) {
        return new ResourceLocation("epca", "animations/slime_projectile.animation.json");
    }
}

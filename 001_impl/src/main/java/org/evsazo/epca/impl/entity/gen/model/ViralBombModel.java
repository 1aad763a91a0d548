/*
 * Points the viral bomb entity at its epca geometry, texture and animation files through three
 * fixed resource paths.
 */
package org.evsazo.epca.impl.entity.gen.model;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.ViralBomb;
import org.evsazo.epca.impl.model.GeoModel;

/**
 * 病毒炸弹模型
 */
public class ViralBombModel extends GeoModel<ViralBomb> {

    /**
     * ViralBombIIModel returns these same three paths. Renaming a viral_bomb asset therefore
     * requires updating both models, or the second bomb entity will look up a path that no longer
     * exists.
     */
    @Override
    public ResourceLocation getModelResource(ViralBomb entity) {
        return new ResourceLocation("epca", "geo/entity/viral_bomb.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ViralBomb entity) {
        return new ResourceLocation("epca", "textures/entity/viral_bomb.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ViralBomb entity) {
        return new ResourceLocation("epca", "animations/viral_bomb.animation.json");
    }
}

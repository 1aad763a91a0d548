/*
 * Points the ViralBombII entity at its geometry, texture and animation files, reusing the
 * viral_bomb files that ViralBombModel returns.
 */
package org.evsazo.epca.impl.entity.gen.model;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.ViralBombII;
import org.evsazo.epca.impl.model.GeoModel;

/**
 * 病毒炸弹II模型（与病毒炸弹共用资源）
 */
public class ViralBombIIModel extends GeoModel<ViralBombII> {

    /**
     * Because both bomb models name the same files, a change to those asset files shows on both
     * entities. Editing a path here affects only ViralBombII.
     */
    @Override
    public ResourceLocation getModelResource(ViralBombII entity) {
        return new ResourceLocation("epca", "geo/entity/viral_bomb.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ViralBombII entity) {
        return new ResourceLocation("epca", "textures/entity/viral_bomb.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ViralBombII entity) {
        return new ResourceLocation("epca", "animations/viral_bomb.animation.json");
    }
}

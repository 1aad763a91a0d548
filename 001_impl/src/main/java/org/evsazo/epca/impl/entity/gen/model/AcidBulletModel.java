/*
 * Points the acid bullet entity at its geometry and texture under the epca namespace, and gives no
 * animation file.
 */
package org.evsazo.epca.impl.entity.gen.model;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.AcidBullet;
import org.evsazo.epca.impl.model.GeoModel;

/**
 * 酸液弹模型
 */
public class AcidBulletModel extends GeoModel<AcidBullet> {

    @Override
    public ResourceLocation getModelResource(AcidBullet entity) {
        return new ResourceLocation("epca", "geo/entity/acid_bullet.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AcidBullet entity) {
        return new ResourceLocation("epca", "textures/entity/acid_bullet.png");
    }

    /**
     * The entity argument is never read, so every acid bullet uses the same files. Null is
     * returned here in place of an animation path.
     */
    @Override
    public ResourceLocation getAnimationResource(AcidBullet entity) {
        // 无动画
        return null;
    }
}

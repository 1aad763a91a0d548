/*
 * Points the bone arrow entity at its geometry and texture under the epca namespace, and gives no
 * animation file.
 */
package org.evsazo.epca.impl.entity.gen.model;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.BoneArrow;
import org.evsazo.epca.impl.model.GeoModel;

/**
 * 骨箭模型
 */
public class BoneArrowModel extends GeoModel<BoneArrow> {

    @Override
    public ResourceLocation getModelResource(BoneArrow entity) {
        return new ResourceLocation("epca", "geo/entity/bone_arrow.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BoneArrow entity) {
        return new ResourceLocation("epca", "textures/entity/bone_arrow.png");
    }

    /**
     * The entity argument is ignored, as it is in the other two methods. Null is returned here
     * where the other models in this package return an animation path.
     */
    @Override
    public ResourceLocation getAnimationResource(BoneArrow entity) {
        // 无动画
        return null;
    }
}

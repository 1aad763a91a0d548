/*
 * Renders the bone arrow by turning the pose to point along the entity's current velocity, then
 * handing off to the inherited geo renderer with that pose.
 */
package org.evsazo.epca.impl.entity.gen.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.BoneArrow;
import org.evsazo.epca.impl.entity.gen.model.BoneArrowModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

/**
 * BoneArrow 渲染器
 *
 * <p>使用 GeckoLib 模型渲染骨箭，并根据飞行方向自动旋转
 */
public class BoneArrowRenderer extends GeoEntityRenderer<BoneArrow> {

    public BoneArrowRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new BoneArrowModel());
    }

    @Override
    public void m_7392_(BoneArrow entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // 计算方向角度（从速度向量）
        double motionX = entity.m_20184_().f_82479_;
        double motionY = entity.m_20184_().f_82480_;
        double motionZ = entity.m_20184_().f_82481_;

        // 计算水平角度（YAW）
        float yaw = (float) (Math.atan2(motionX, motionZ) * (180 / Math.PI));

        // 计算垂直角度（PITCH）
        float pitch = (float) (Math.atan2(motionY, Math.sqrt(motionX * motionX + motionZ * motionZ)) * -(180 / Math.PI));

        // 应用旋转
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));

        // Pitch is applied after yaw, so it tilts within the already turned frame. Velocity
        // straight up (0, 1, 0) yields atan2(1, 0) times -57.3, which is -90.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch));

        // Both rotations must precede this call so the model is drawn with them.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

}

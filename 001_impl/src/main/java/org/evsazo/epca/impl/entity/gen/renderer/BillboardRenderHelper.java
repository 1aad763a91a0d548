/*
 * Rotates the pose stack so an entity turns toward the camera horizontally, then flattens it along
 * one axis so later drawing appears as a flat card.
 */
package org.evsazo.epca.impl.entity.gen.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * 告示牌渲染辅助类
 * 提供统一的告示牌变换逻辑，使实体以平面形式面向镜头
 */
public class BillboardRenderHelper {

    /**
     * 应用告示牌变换，使实体平面始终面向镜头
     * @param poseStack PoseStack 渲染变换栈
     * @param entity LivingEntity 实体
     * @param partialTick float 部分插值
     */
    public static void applyBillboardTransform(PoseStack poseStack, LivingEntity entity, float partialTick) {
        Vec3 cameraPos = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        Vec3 entityPos = entity.m_20318_(partialTick).m_82520_(0, entity.m_20206_() / 2, 0);

        double dx = cameraPos.f_82479_ - entityPos.f_82479_;
        double dz = cameraPos.f_82481_ - entityPos.f_82481_;
        // The turn is atan2(dz, dx) in degrees plus 90. A camera 5 blocks along +z gives 90 + 90 =
        // 180, and one along +x gives 0 + 90 = 90.
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) + 90.0F;

        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));

        poseStack.m_85841_(1.0F, 1.0F, 0.01F);
    }
}

/*
 * Draws a WalkingVindicatorHead with GeoEntityRenderer in two passes over the same texture.
 * m_7392_ runs renderTransparentBase at alpha 0, then renderBaseOverlay at alpha 1.0, and then
 * calls m_7649_ when m_6512_ returns true. Each pass calls the overridden actuallyRender, which
 * recolours the model while animatable.f_20916_ is positive. The tint depends on how the last
 * damage type's adaptation level compares with the entity's configured maximum. On April 1, by the
 * local clock, applyRotations swaps the parent rotation for BillboardRenderHelper's transform.
 */
package org.evsazo.epca.impl.entity.gen.renderer.infested;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.time.LocalDate;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.evsazo.epca.impl.cache.object.BakedGeoModel;
import org.evsazo.epca.impl.entity.entity.infested.WalkingVindicatorHead;
import org.evsazo.epca.impl.entity.gen.model.infested.WalkingVindicatorHeadModel;
import org.evsazo.epca.impl.entity.gen.renderer.BillboardRenderHelper;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;
import org.evsazo.yawning_neko_api.data.DamageAdaptation;
import org.evsazo.yawning_neko_api.data.DamageAdaptationConfig;

/**
 * 游走卫道士头部渲染器
 * 支持透明渲染（基础模型始终不可见，受击时覆盖层按适应层级着色）
 * 4月1日特殊效果：广告牌模式渲染
 */
public class WalkingVindicatorHeadRenderer extends GeoEntityRenderer<WalkingVindicatorHead> {

    /**
     * Used by renderBaseOverlay; renderTransparentBase creates an equal ResourceLocation with the
     * same path, so the two passes share a texture.
     */
    private static final ResourceLocation BASE_OVERLAY_TEXTURE =
            new ResourceLocation("epca", "textures/entity/walking_vindicator_head.png");

    public WalkingVindicatorHeadRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new WalkingVindicatorHeadModel());
    }

    /**
     * 检查今天是否是4月1日
     */
    private static boolean isAprilFoolsDay() {
        // Reads the local date from the system default zone; on 1 April both checks match, and any
        // other day returns false.
        return LocalDate.now().getMonthValue() == 4 && LocalDate.now().getDayOfMonth() == 1;
    }

    /**
     * 应用模型变换
     * 4月1日时使用广告牌模式
     */
    @Override
    protected void applyRotations(WalkingVindicatorHead entity, PoseStack poseStack,
            float ageInTicks, float rotationYaw, float partialTicks) {

        // Because the date is read per frame, the billboard path switches on and off by itself; on
        // that day the parent rotation is not applied at all.
        if (isAprilFoolsDay()) {
            // 4月1日：使用广告牌模式，面向玩家
            BillboardRenderHelper.applyBillboardTransform(poseStack, entity, rotationYaw);
        } else {
            super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
        }
    }

    /**
     * Both passes call this with isReRender false, so either can be tinted. Alpha is never changed
     * here, which keeps the transparent pass at 0 even during a hit.
     */
    @Override
    public void actuallyRender(PoseStack poseStack, WalkingVindicatorHead animatable, BakedGeoModel model,
            RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
            boolean isReRender, float partialTick, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {

        float finalRed = red;
        float finalGreen = green;
        float finalBlue = blue;
        float finalAlpha = alpha;
        int finalOverlay = packedOverlay;

        // 只在第一次渲染且有受击闪烁时设置特殊颜色
        if (!isReRender && animatable.f_20916_ > 0) {
            // 覆盖 Overlay，避免原版红色闪烁覆盖
            finalOverlay = OverlayTexture.f_118083_;

            // 根据适应层级设置颜色
            int adaptationLevel = DamageAdaptation.getLastDamageTypeAdaptation(animatable);
            DamageAdaptationConfig config = DamageAdaptation.getEntityConfig(animatable);
            // A null config maps to 0, and that disables the immune branch, so any positive level
            // then falls through to the sky-blue tint.
            int maxAdaptations = config != null ? config.getMaxAdaptations() : 0;

            // Checked top to bottom. With maxAdaptations 2, level 5 gives magenta, level 1 gives
            // sky blue and level 0 gives red; with maxAdaptations 0, only the last two are
            // reachable.
            if (maxAdaptations > 0 && adaptationLevel >= maxAdaptations) {
                // 完全免疫 - 亮品红色
                finalRed = 0.9f;
                finalGreen = 0.2f;
                finalBlue = 0.9f;
            } else if (adaptationLevel > 0) {
                // 部分适应 - 天蓝色
                finalRed = 0.2f;
                finalGreen = 0.9f;
                finalBlue = 1.0f;
            } else {
                // 未适应 - 红色
                finalRed = 0.75f;
                finalGreen = 0.2f;
                finalBlue = 0.2f;
            }
        }

        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer,
                isReRender, partialTick, packedLight, finalOverlay, finalRed, finalGreen, finalBlue, finalAlpha);
    }

    /**
     * The parent's version is not called. The model comes only from the alpha-0 pass followed by
     * the opaque pass, and m_7649_ runs after both.
     */
    @Override
    public void m_7392_(WalkingVindicatorHead entity, float entityYaw, float partialTick,
            PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        renderTransparentBase(entity, poseStack, bufferSource, packedLight, partialTick);
        renderBaseOverlay(entity, poseStack, bufferSource, packedLight, partialTick);
        if (m_6512_(entity)) {
            m_7649_(entity, entity.m_5446_(), poseStack, bufferSource, packedLight);
        }
    }

    /**
     * 渲染透明的基础模型
     */
    private void renderTransparentBase(WalkingVindicatorHead entity, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight, float partialTick) {
        BakedGeoModel model = this.getGeoModel().getBakedModel(this.getGeoModel().getModelResource(entity));
        ResourceLocation transparentTexture =
                new ResourceLocation("epca", "textures/entity/walking_vindicator_head.png");
        VertexConsumer transparentBuffer =
                bufferSource.m_6299_(RenderType.m_110473_(transparentTexture));

        // Paired with poseStack.m_85849_ at the end of the method, so preRender and actuallyRender
        // both run inside that bracket.
        poseStack.m_85836_();
        // preRender is given white at alpha 1.0, while the matching actuallyRender call passes
        // alpha 0. The getOverlayCoords value may be overridden there when f_20916_ is positive.
        this.preRender(poseStack, entity, model, bufferSource, transparentBuffer, false,
                partialTick, packedLight, getOverlayCoords(entity, 0), 1.0f, 1.0f, 1.0f, 1.0f);
        // 以 alpha 为 0 渲染模型
        this.actuallyRender(poseStack, entity, model, RenderType.m_110473_(transparentTexture), bufferSource,
                transparentBuffer, false, partialTick, packedLight, getOverlayCoords(entity, 0),
                1.0f, 1.0f, 1.0f, 0.0f);
        poseStack.m_85849_();
    }

    /**
     * 以不透明方式渲染 base 纹理叠加层
     */
    private void renderBaseOverlay(WalkingVindicatorHead entity, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight, float partialTick) {
        BakedGeoModel model = this.getGeoModel().getBakedModel(this.getGeoModel().getModelResource(entity));
        VertexConsumer baseOverlayBuffer = bufferSource.m_6299_(RenderType.m_110473_(BASE_OVERLAY_TEXTURE));

        poseStack.m_85836_();
        this.preRender(poseStack, entity, model, bufferSource, baseOverlayBuffer, false,
                partialTick, packedLight, getOverlayCoords(entity, 0), 1.0f, 1.0f, 1.0f, 1.0f);
        // 渲染模型
        this.actuallyRender(poseStack, entity, model, RenderType.m_110473_(BASE_OVERLAY_TEXTURE), bufferSource,
                baseOverlayBuffer, false, partialTick, packedLight, getOverlayCoords(entity, 0),
                1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.m_85849_();
    }

    /**
     * Forwards to LivingEntityRenderer.m_115338_; all callers here use u = 0.
     */
    private static int getOverlayCoords(LivingEntity entity, float u) {
        return LivingEntityRenderer.m_115338_(entity, u);
    }
}

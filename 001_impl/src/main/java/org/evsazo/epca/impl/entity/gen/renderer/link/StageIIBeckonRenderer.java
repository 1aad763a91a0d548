/*
 * Renders the second-stage beckon entity as a geo model in two passes over one baked model and
 * texture, followed by an optional name label. The first pass goes out with alpha 0 and the second
 * with alpha 1. Each pass calls preRender and then the overridden actuallyRender. While
 * animatable.f_20916_ is positive, actuallyRender swaps the overlay and tints red, cyan or purple
 * based on damage adaptation. When the system date is April 1, a billboard transform replaces
 * normal rotation.
 */
package org.evsazo.epca.impl.entity.gen.renderer.link;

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
import org.evsazo.epca.impl.entity.entity.link.StageIIBeckon;
import org.evsazo.epca.impl.entity.gen.model.link.StageIIBeckonModel;
import org.evsazo.epca.impl.entity.gen.renderer.BillboardRenderHelper;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;
import org.evsazo.yawning_neko_api.data.DamageAdaptation;
import org.evsazo.yawning_neko_api.data.DamageAdaptationConfig;

//Beckon 信标渲染器
public class StageIIBeckonRenderer extends GeoEntityRenderer<StageIIBeckon> {

    // 底座叠加层专用的纹理（可以是不带透明的实体纹理）
    private static final ResourceLocation BASE_OVERLAY_TEXTURE = new ResourceLocation("epca", "textures/entity/stage_ii_beckon.png");

    public StageIIBeckonRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new StageIIBeckonModel());
    }

    // 判断是否为愚人节
    private static boolean isAprilFoolsDay() {
        // LocalDate.now is evaluated on each call using the default time zone, so billboard mode
        // follows the local calendar day with no restart.
        return LocalDate.now().getMonthValue() == 4 && LocalDate.now().getDayOfMonth() == 1;
    }

    @Override
    protected void applyRotations(StageIIBeckon entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        // 愚人节时应用公告牌变换代替正常旋转
        if (isAprilFoolsDay()) {
            // The helper receives only rotationYaw; ageInTicks and partialTicks matter only on the
            // normal rotation path.
            BillboardRenderHelper.applyBillboardTransform(poseStack, entity, rotationYaw);
        } else {
            super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
        }
    }

    @Override
    public void actuallyRender(PoseStack poseStack, StageIIBeckon animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
                               int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Copying the colour into locals lets the tint be replaced while alpha is kept as given,
        // so a zero-alpha pass stays zero-alpha when tinted.
        float r = red, g = green, b = blue, a = alpha; // 重新赋值
        int finalOverlay = packedOverlay;
        // Re-render calls skip the tint. Both passes from m_7392_ pass isReRender as false, so
        // both are tinted.
        if (!isReRender && animatable.f_20916_ > 0) {
            // 开启受伤闪烁
            finalOverlay = OverlayTexture.f_118083_;
            int adaptationLevel = DamageAdaptation.getLastDamageTypeAdaptation(animatable);
            DamageAdaptationConfig config = DamageAdaptation.getEntityConfig(animatable);
            // With no config, the maximum is 0. The purple branch then cannot match, and any
            // positive level gives cyan.
            int maxAdaptations = config != null ? config.getMaxAdaptations() : 0;
            // Example with a maximum of 2: level 2 or above gives purple, level 1 gives cyan, and
            // level 0 or below gives red.
            if (maxAdaptations > 0 && adaptationLevel >= maxAdaptations) {
                // 免疫：亮紫
                r = 0.9F; g = 0.2F; b = 0.9F;
            } else if (adaptationLevel > 0) {
                // 适应中：偏青
                r = 0.2F; g = 0.9F; b = 1.0F;
            } else {
                // 默认：偏红
                r = 0.75F; g = 0.20F; b = 0.20F;
            }
        }
        // Only the overlay and the RGB values may differ from the caller's; all other arguments
        // pass through unchanged.
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, finalOverlay, r, g, b, a);
    }

    /**
     * entityYaw is unused. The order per frame is the zero-alpha pass, then the full-alpha pass,
     * then the label if allowed.
     */
    @Override
    public void m_7392_(StageIIBeckon entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // 先渲染主体
        renderTransparentBase(entity, poseStack, bufferSource, packedLight, partialTick);

        // 再渲染底座叠加层
        renderBaseOverlay(entity, poseStack, bufferSource, packedLight, partialTick);
        // The label comes last, after both passes. It uses entity.m_5446_ for its text and is
        // drawn only when m_6512_ returns true.
        if (m_6512_(entity)) {
            m_7649_(entity, entity.m_5446_(), poseStack, bufferSource, packedLight);
        }
    }

    private void renderTransparentBase(StageIIBeckon entity, PoseStack poseStack, MultiBufferSource bufferSource,
                                       int packedLight, float partialTick) {
        // The baked model is resolved from the entity's model resource on every call, so a change
        // of resource shows on the next frame.
        BakedGeoModel model = getGeoModel().getBakedModel(getGeoModel().getModelResource(entity));

        // 设置透明效果
        VertexConsumer transparentBuffer = bufferSource.m_6299_(
                RenderType.m_110473_(new ResourceLocation("epca", "textures/entity/stage_ii_beckon.png"))
        );

        // Matched by the m_85849_ call closing this method; keep the two calls paired if steps are
        // added between them.
        poseStack.m_85836_();

        // preRender is given full white colour with alpha 1 and the overlay from getOverlayCoords;
        // the zero alpha goes only to actuallyRender.
        preRender(poseStack, entity, model, bufferSource, transparentBuffer, false, partialTick, packedLight,
                getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);

        // The RenderType is rebuilt from the same texture path as the buffer. Alpha is 0 for this
        // pass, but the hurt tint in actuallyRender still overwrites its RGB.
        actuallyRender(poseStack, entity, model, RenderType.m_110473_(new ResourceLocation("epca", "textures/entity/stage_ii_beckon.png")), bufferSource, transparentBuffer, false, partialTick,
                packedLight, getOverlayCoords(entity, 0.0F),
                1.0F, 1.0F, 1.0F, 0.0F);

        poseStack.m_85849_();
    }

    private void renderBaseOverlay(StageIIBeckon entity, PoseStack poseStack, MultiBufferSource bufferSource,
                                   int packedLight, float partialTick) {
        // Uses the same lookup as the first pass, so both passes draw one and the same baked
        // model.
        BakedGeoModel model = getGeoModel().getBakedModel(getGeoModel().getModelResource(entity));

        // 使用实体原始纹理作为底座叠加层
        VertexConsumer baseOverlayBuffer = bufferSource.m_6299_(
                RenderType.m_110473_(BASE_OVERLAY_TEXTURE)
        );

        poseStack.m_85836_();

        preRender(poseStack, entity, model, bufferSource, baseOverlayBuffer, false, partialTick, packedLight,
                getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);

        // Alpha is 1 here, unlike the first pass. This pass shows the visible colour and the hurt
        // tint while f_20916_ is positive.
        actuallyRender(poseStack, entity, model, RenderType.m_110473_(BASE_OVERLAY_TEXTURE), bufferSource, baseOverlayBuffer, false, partialTick,
                packedLight, getOverlayCoords(entity, 0.0F),
                1.0F, 1.0F, 1.0F, 1.0F);

        poseStack.m_85849_();
    }

    private static int getOverlayCoords(LivingEntity entity, float u) {
        // Callers here always pass u as 0. The value feeds preRender and actuallyRender, and the
        // hurt branch may override it.
        return LivingEntityRenderer.m_115338_(entity, u);
    }
}

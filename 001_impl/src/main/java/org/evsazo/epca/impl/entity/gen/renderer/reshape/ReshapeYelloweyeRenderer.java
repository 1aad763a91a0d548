/*
 * Renders the yelloweye reshape entity as two passes of the same baked model plus an optional name
 * tag. m_7392_ calls renderTransparentBase and then renderBaseOverlay. Each pass bakes the model,
 * gets a buffer for the reshape_yelloweye texture, and calls preRender and then the overridden
 * actuallyRender. That override tints by damage adaptation while f_20916_ is positive and
 * otherwise forwards its arguments to GeoEntityRenderer. The passes differ only in the alpha given
 * to actuallyRender, 0 then 1. On 1 April by the system clock, applyRotations applies a billboard
 * transform in place of the inherited rotation.
 */
package org.evsazo.epca.impl.entity.gen.renderer.reshape;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.evsazo.epca.impl.cache.object.BakedGeoModel;
import org.evsazo.epca.impl.entity.entity.reshape.ReshapeYelloweye;
import org.evsazo.epca.impl.entity.gen.model.reshape.ReshapeYelloweyeModel;
import org.evsazo.epca.impl.entity.gen.renderer.BillboardRenderHelper;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;
import org.evsazo.yawning_neko_api.data.DamageAdaptation;
import org.evsazo.yawning_neko_api.data.DamageAdaptationConfig;

/**
 * 黄眼变形期渲染器（骨骼版）
 * - 拆分透明基础层 + 基础区域叠加层
 */
public class ReshapeYelloweyeRenderer extends GeoEntityRenderer<ReshapeYelloweye> {
    /**
     * Same path as the literal in renderTransparentBase, so both passes draw with one texture.
     */
    private static final ResourceLocation BASE_OVERLAY_TEXTURE =
        new ResourceLocation("epca", "textures/entity/reshape_yelloweye.png");

    public ReshapeYelloweyeRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ReshapeYelloweyeModel());
    }
    /**
     * Re-renders pass through untinted; both passes from m_7392_ use isReRender false and so are
     * both tinted when hit.
     */
    @Override
    public void actuallyRender(PoseStack poseStack, ReshapeYelloweye animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        float overlayRed = red;
        float overlayGreen = green;
        float overlayBlue = blue;
        // Alpha is never reassigned, so the transparent pass keeps alpha 0 even while tinted.
        float overlayAlpha = alpha;
        int finalOverlay = packedOverlay;

        if(!isReRender && animatable.f_20916_ > 0) {
            // 清除覆盖纹理，改用颜色着色
            finalOverlay = OverlayTexture.f_118083_;
            // The level comes from the entity's last damage type and is compared against the cap
            // from the entity's config.
            int adaptationLevel = DamageAdaptation.getLastDamageTypeAdaptation(animatable);
            DamageAdaptationConfig config = DamageAdaptation.getEntityConfig(animatable);
            // A null config yields a cap of 0, which disables the first branch so any positive
            // level gets the middle colour.
            int maxAdaptations = config != null ? config.getMaxAdaptations() : 0;
            // Worked example with a cap of 4: level 4 or more picks this colour, levels 1 to 3 the
            // next, and level 0 the last.
            if (maxAdaptations > 0 && adaptationLevel >= maxAdaptations) {
                overlayRed = 0.9f; overlayGreen = 0.2f; overlayBlue = 0.9f;
            } else if (adaptationLevel > 0) {
                overlayRed = 0.2f; overlayGreen = 0.9f; overlayBlue = 1.0f;
            } else {
                overlayRed = 0.75f; overlayGreen = 0.2f; overlayBlue = 0.2f;
            }
        }

        // Only the overlay and RGB may differ from the caller's values; all other arguments are
        // forwarded unchanged.
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer,
            isReRender, partialTick, packedLight, finalOverlay, overlayRed, overlayGreen, overlayBlue, overlayAlpha);
    }

    /**
     * Does not call the superclass render; the transparent pass comes first, then the overlay
     * pass, then the optional name.
     */
    @Override
    public void m_7392_(ReshapeYelloweye entity, float entityYaw, float partialTick, PoseStack poseStack,
                         MultiBufferSource bufferSource, int packedLight) {
        renderTransparentBase(entity, poseStack, bufferSource, packedLight, partialTick);
        renderBaseOverlay(entity, poseStack, bufferSource, packedLight, partialTick);
        // The tag is drawn only when m_6512_ is true, after both passes, with the text from
        // m_5446_.
        if (m_6512_(entity)) {
            m_7649_(entity, entity.m_5446_(), poseStack, bufferSource, packedLight);
        }
    }
/**
 * Reads the system's local date and is true only on month 4, day 1; 1 April gives true, 1 May
 * false.
 */
private static boolean isAprilFoolsDay() {
        return java.time.LocalDate.now().getMonthValue() == 4 && java.time.LocalDate.now().getDayOfMonth() == 1;
    }

    /**
     * Evaluated per call, so the rotation switches with the date; ageInTicks and partialTicks feed
     * only the inherited path.
     */
    @Override
    protected void applyRotations(ReshapeYelloweye entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        if (isAprilFoolsDay()) {
            BillboardRenderHelper.applyBillboardTransform(poseStack, entity, rotationYaw);
        } else {
            super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
        }
    }

    private void renderTransparentBase(ReshapeYelloweye entity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
        BakedGeoModel model = this.getGeoModel().getBakedModel(this.getGeoModel().getModelResource(entity));
        VertexConsumer transparentBuffer = bufferSource.m_6299_(RenderType.m_110473_(
            new ResourceLocation("epca", "textures/entity/reshape_yelloweye.png")));

        // Paired with m_85849_ at the end of this method; renderBaseOverlay uses the same
        // poseStack, so keep the pair balanced.
        poseStack.m_85836_();
        this.preRender(poseStack, entity, model, bufferSource, transparentBuffer, false, partialTick, packedLight,
            getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        // preRender received alpha 1 but this call passes 0; the render type is rebuilt from the
        // same path as the buffer's.
        this.actuallyRender(poseStack, entity, model,
            RenderType.m_110473_(new ResourceLocation("epca", "textures/entity/reshape_yelloweye.png")),
            bufferSource, transparentBuffer, false, partialTick, packedLight,
            getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 0.0F);
        poseStack.m_85849_();
    }

    /**
     * Same steps as renderTransparentBase with BASE_OVERLAY_TEXTURE and alpha 1 throughout, so
     * this pass is drawn at full alpha.
     */
    private void renderBaseOverlay(ReshapeYelloweye entity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
        BakedGeoModel model = this.getGeoModel().getBakedModel(this.getGeoModel().getModelResource(entity));
        VertexConsumer baseOverlayBuffer = bufferSource.m_6299_(RenderType.m_110473_(BASE_OVERLAY_TEXTURE));

        poseStack.m_85836_();
        this.preRender(poseStack, entity, model, bufferSource, baseOverlayBuffer, false, partialTick, packedLight,
            getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        this.actuallyRender(poseStack, entity, model, RenderType.m_110473_(BASE_OVERLAY_TEXTURE),
            bufferSource, baseOverlayBuffer, false, partialTick, packedLight,
            getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }

    private static int getOverlayCoords(LivingEntity entity, float whiteOverlayProgress) {
        // Every caller passes 0.0F, so only the entity's own state changes the packed value.
        return LivingEntityRenderer.m_115338_(entity, whiteOverlayProgress);
    }
}

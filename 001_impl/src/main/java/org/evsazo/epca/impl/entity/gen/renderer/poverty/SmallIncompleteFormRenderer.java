/*
 * Draws the small incomplete form by rendering the same baked model twice each frame, then an
 * optional name tag. m_7392_ calls renderTransparentBase and then renderBaseOverlay. Each pass
 * bakes the model, gets a buffer for the small_incomplete_form texture, and calls preRender
 * followed by this class's actuallyRender. While f_20916_ is positive, that override swaps the
 * overlay and tints the model by damage adaptation before handing on to GeoEntityRenderer. The two
 * passes differ only in the alpha given to actuallyRender, 0 then 1. On 1 April by the system
 * clock, applyRotations uses a billboard transform instead of the inherited rotation.
 */
package org.evsazo.epca.impl.entity.gen.renderer.poverty;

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
import org.evsazo.epca.impl.entity.entity.poverty.SmallIncompleteForm;
import org.evsazo.epca.impl.entity.gen.model.poverty.SmallIncompleteFormModel;
import org.evsazo.epca.impl.entity.gen.renderer.BillboardRenderHelper;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;
import org.evsazo.yawning_neko_api.data.DamageAdaptation;
import org.evsazo.yawning_neko_api.data.DamageAdaptationConfig;

/**
 * 小型未完成形态渲染器
 * 提供透明渲染效果并支持动画
 */
public class SmallIncompleteFormRenderer extends GeoEntityRenderer<SmallIncompleteForm> {

    /**
     * Same path as the literal in renderTransparentBase, so both passes sample one texture; keep
     * the two in step when changing either.
     */
    private static final ResourceLocation BASE_OVERLAY_TEXTURE =
    new ResourceLocation("epca", "textures/entity/small_incomplete_form.png");
    
    public SmallIncompleteFormRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new SmallIncompleteFormModel());
    }

    /**
     * True only when the local month is 4 and the day is 1, so 1 April gives true while 2 April or
     * 1 March give false; it uses the system clock in the default time zone.
     */
    private static boolean isAprilFoolsDay() {
        return java.time.LocalDate.now().getMonthValue() == 4 && java.time.LocalDate.now().getDayOfMonth() == 1;
    }
    /**
     * The date is checked on every call, so the switch to and from the billboard transform happens
     * without a restart; ageInTicks and partialTicks reach only the inherited path.
     */
    @Override
    protected void applyRotations(SmallIncompleteForm entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        if (isAprilFoolsDay()) {
            BillboardRenderHelper.applyBillboardTransform(poseStack, entity, rotationYaw);
        } else {
            super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
        }
    }
    /**
     * Tints the model by damage adaptation only when this is not a re-render and f_20916_ is
     * positive; otherwise colour, alpha and overlay pass through unchanged. Both passes from
     * m_7392_ call it with isReRender false, so both get the tint.
     */
    @Override
public void actuallyRender(PoseStack poseStack, SmallIncompleteForm animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha)
	{
        // Start from the caller's values so the untinted path forwards them as they came; alpha is
        // never altered here, so the transparent pass stays at 0 even when tinted.
        float overlayRed = red;
        float overlayGreen = green;
        float overlayBlue = blue;
        float overlayAlpha = alpha;
        int finalOverlay = packedOverlay;
                if(!isReRender && animatable.f_20916_ > 0)
                {
                     // Discards the overlay from getOverlayCoords, so the hit colour comes only
                     // from the RGB multipliers set below.
                     finalOverlay = OverlayTexture.f_118083_;
                    int adaptationLevel = DamageAdaptation.getLastDamageTypeAdaptation(animatable);
                    DamageAdaptationConfig config = DamageAdaptation.getEntityConfig(animatable);
                    // A missing config gives a cap of 0, which rules out the first branch, so any
                    // positive level then takes the middle colour.
                    int maxAdaptations = config != null ? config.getMaxAdaptations() : 0;
                    // Worked cases: cap 3 with level 3 or 4 takes this branch, cap 3 with level 1
                    // takes the next, and level 0 takes the last whatever the cap.
                    if (maxAdaptations > 0 && adaptationLevel >= maxAdaptations) {
                        // 最大适应层数时为粉色（9, 2, 9）
                        overlayRed = 0.9f;
                        overlayGreen = 0.2f;
                        overlayBlue = 0.9f;
                    } else if (adaptationLevel > 0) {
                        // 有适应层数但未达到最大层数时为天蓝色（2, 9, 10）
                        overlayRed = 0.2f;
                        overlayGreen = 0.9f;
                        overlayBlue = 1.0f;
                    } else {
                        // 无适应层数时为红色（7.5, 2, 2）
                        overlayRed = 0.75f;
                        overlayGreen = 0.2f;
                        overlayBlue = 0.2f;
                    }
                }

                // Only the overlay and RGB may differ from what the caller passed; every other
                // argument is forwarded as given.
                super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer,
            isReRender, partialTick, packedLight, finalOverlay, overlayRed, overlayGreen, overlayBlue, overlayAlpha);
    }
    
    /**
     * Replaces the inherited entity render with two explicit passes and does not call the
     * superclass version; the transparent base must run before the overlay pass.
     */
    @Override
    public void m_7392_(SmallIncompleteForm entity, float entityYaw, float partialTick, PoseStack poseStack, 
                     MultiBufferSource bufferSource, int packedLight) {
        
        // 首先渲染透明的基础模型（只是让模型不可见）
        renderTransparentBase(entity, poseStack, bufferSource, packedLight, partialTick);
        
        // 渲染基础形态覆盖层
        renderBaseOverlay(entity, poseStack, bufferSource, packedLight, partialTick);
        // The name tag is drawn after both model passes, only when m_6512_ is true, using the text
        // from m_5446_.
        if (m_6512_(entity)) {
            m_7649_(entity, entity.m_5446_(), poseStack, bufferSource, packedLight);
        }
    }
    
    /**
     * 渲染完全透明的基础模型
     * 让模型完全不可见，但仍然参与动画计算
     */
    private void renderTransparentBase(SmallIncompleteForm entity, PoseStack poseStack, 
                                     MultiBufferSource bufferSource, int packedLight, float partialTick) {
        // The model is looked up by the entity's model resource on each call, so each pass bakes
        // afresh rather than sharing a model between passes.
        BakedGeoModel model = this.getGeoModel().getBakedModel(this.getGeoModel().getModelResource(entity));
        VertexConsumer transparentBuffer = bufferSource.m_6299_(RenderType.m_110473_(
            new ResourceLocation("epca", "textures/entity/small_incomplete_form.png")
        ));
        
        // Paired with m_85849_ at the end of this method; keep the two balanced, as
        // renderBaseOverlay repeats the same bracket on the same poseStack.
        poseStack.m_85836_();
        
        // 完全透明渲染：alpha = 0.0（完全透明）
        this.preRender(poseStack, entity, model, bufferSource, transparentBuffer, false,
                      partialTick, packedLight, getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        
        // preRender got alpha 1 but this call gets 0; the render type is rebuilt from the same
        // path as the buffer above.
        this.actuallyRender(poseStack, entity, model, 
                          RenderType.m_110473_(new ResourceLocation("epca", "textures/entity/small_incomplete_form.png")), 
                          bufferSource, transparentBuffer, false,
                          partialTick, packedLight, getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 0.0F);
        
        poseStack.m_85849_();
    }
    
    /**
     * 渲染基础形态覆盖层
     */
    private void renderBaseOverlay(SmallIncompleteForm entity, PoseStack poseStack, 
                                 MultiBufferSource bufferSource, int packedLight, float partialTick) {
        BakedGeoModel model = this.getGeoModel().getBakedModel(this.getGeoModel().getModelResource(entity));
        // Same steps as renderTransparentBase but with BASE_OVERLAY_TEXTURE and alpha 1 in both
        // calls, so this is the pass drawn at full alpha.
        VertexConsumer baseOverlayBuffer = bufferSource.m_6299_(RenderType.m_110473_(BASE_OVERLAY_TEXTURE));
        
        poseStack.m_85836_();
        
        // 渲染完整的基础模型
        this.preRender(poseStack, entity, model, bufferSource, baseOverlayBuffer, false,
                      partialTick, packedLight, getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        
        this.actuallyRender(poseStack, entity, model, 
                          RenderType.m_110473_(BASE_OVERLAY_TEXTURE), 
                          bufferSource, baseOverlayBuffer, false,
                          partialTick, packedLight, getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        
        poseStack.m_85849_();
    }
    
    /**
     * 辅助方法：获取覆盖坐标
     */
    private static int getOverlayCoords(LivingEntity entity, float whiteOverlayProgress) {
        // Every caller in this file passes 0.0F as the progress, so only the entity's own state
        // changes the result.
        return LivingEntityRenderer.m_115338_(entity, whiteOverlayProgress);
    }
}

/*
 * Draws a WalkingHuskHead with GeoEntityRenderer in two passes. Each pass sits in its own private
 * helper with its own baked model lookup, m_85836_/m_85849_ bracket and preRender call. The first
 * pass draws at alpha 0 and the second at full alpha, and both bind the same texture path. The
 * actuallyRender override picks the overlay and tint from damage adaptation data on first passes
 * while f_20916_ is positive. On April 1, applyRotations swaps in a billboard transform. m_7392_
 * runs the base pass, then the overlay pass, then the m_6512_-gated m_7649_ call.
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
import org.evsazo.epca.impl.entity.entity.infested.WalkingHuskHead;
import org.evsazo.epca.impl.entity.gen.model.infested.WalkingHuskHeadModel;
import org.evsazo.epca.impl.entity.gen.renderer.BillboardRenderHelper;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;
import org.evsazo.yawning_neko_api.data.DamageAdaptation;
import org.evsazo.yawning_neko_api.data.DamageAdaptationConfig;

public class WalkingHuskHeadRenderer extends GeoEntityRenderer<WalkingHuskHead> {
    
    // Base overlay texture drawn over the transparent base
    private static final ResourceLocation BASE_OVERLAY_TEXTURE = new ResourceLocation("epca", "textures/entity/walking_husk_head.png");
    
    public WalkingHuskHeadRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer gets its own new WalkingHuskHeadModel instance.
        super(renderManager, new WalkingHuskHeadModel());
    }

    /**
     * LocalDate.now() uses the system clock and default time zone, so billboard mode turns on and
     * off with the client's local date.
     */
    private static boolean isAprilFoolsDay() {
        return LocalDate.now().getMonthValue() == 4 && LocalDate.now().getDayOfMonth() == 1;
    }

    @Override
    protected void applyRotations(WalkingHuskHead entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        // This is evaluated per applyRotations call; on April 1 the parent's rotations are skipped
        // entirely.
        if (isAprilFoolsDay()) {
            BillboardRenderHelper.applyBillboardTransform(poseStack, entity, rotationYaw);
        } else {
            super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
        }
    }
    
    @Override
    public void actuallyRender(PoseStack poseStack, WalkingHuskHead animatable, BakedGeoModel model, 
                             RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, 
                             boolean isReRender, float partialTick, int packedLight, int packedOverlay, 
                             float red, float green, float blue, float alpha) {
        // Apply damage adaptation color changes
        float r = red;
        float g = green;
        float b = blue;
        // a is never reassigned, so the alpha 0 pass from renderTransparentBase keeps alpha 0 even
        // while tinted.
        float a = alpha;
        int finalOverlay = packedOverlay;
        
        // Rerender calls and calls with f_20916_ at zero or below skip this block and forward the
        // caller's overlay and colours.
        if (!isReRender && animatable.f_20916_ > 0) {
            // While hurt, the tint replaces the vanilla hurt overlay
            finalOverlay = OverlayTexture.f_118083_;
            
            // Determine color based on damage adaptation level
            int adaptationLevel = DamageAdaptation.getLastDamageTypeAdaptation(animatable);
            DamageAdaptationConfig config = DamageAdaptation.getEntityConfig(animatable);
            // When config is null, maxAdaptations is 0, so the maxed branch cannot match and any
            // positive level takes the second branch.
            int maxAdaptations = config != null ? config.getMaxAdaptations() : 0;
            
            // Example with max 3: level 3 or 4 takes this branch, and level 2 takes the next one.
            // With a null config, level 5 also takes the next branch.
            if (maxAdaptations > 0 && adaptationLevel >= maxAdaptations) {
                // Maxed adaptation: RGB 230, 51, 230 (0.9, 0.2, 0.9)
                r = 0.9f;  // 230/255
                g = 0.2f;  // 51/255
                b = 0.9f;  // 230/255
            } else if (adaptationLevel > 0) {
                // Adaptations at 1+: RGB 51, 230, 255 (0.2, 0.9, 1.0)
                r = 0.2f;  // 51/255
                g = 0.9f;  // 230/255
                b = 1.0f;  // 255/255
            } else {
                // 0 adaptations: RGB 191, 51, 51
                r = 0.75f;
                g = 0.2f;
                b = 0.2f;
            }
        }
        
        // renderType and buffer are passed through from the caller; only the overlay and RGB may
        // differ from the arguments.
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, 
                           isReRender, partialTick, packedLight, finalOverlay, r, g, b, a);
    }
    
    @Override
    public void m_7392_(WalkingHuskHead entity, float entityYaw, float partialTick, PoseStack poseStack, 
                      MultiBufferSource bufferSource, int packedLight) {
        // Render transparent base first
        renderTransparentBase(entity, poseStack, bufferSource, packedLight, partialTick);
        
        // Render base overlay texture on top
        renderBaseOverlay(entity, poseStack, bufferSource, packedLight, partialTick);
        // Reached only after both helpers have returned, outside both of their brackets.
        if (m_6512_(entity)) {
            m_7649_(entity, entity.m_5446_(), poseStack, bufferSource, packedLight);
        }
    }
    
    /**
     * Renders a transparent base model.
     */
    private void renderTransparentBase(WalkingHuskHead entity, PoseStack poseStack, MultiBufferSource bufferSource, 
                                      int packedLight, float partialTick) {
        // Each helper repeats this lookup, so the model is resolved twice per frame.
        BakedGeoModel model = this.getGeoModel().getBakedModel(this.getGeoModel().getModelResource(entity));
        // This builds a new ResourceLocation with the same namespace and path as
        // BASE_OVERLAY_TEXTURE, so the two passes differ in alpha, not in texture.
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110473_(
            new ResourceLocation("epca", "textures/entity/walking_husk_head.png")));
        
        // Pairs with the m_85849_ call at the end of this method, so the pass has its own bracket.
        poseStack.m_85836_();
        // preRender gets this pass's buffer and full white; the alpha 0 is given only to
        // actuallyRender.
        this.preRender(poseStack, entity, model, bufferSource, buffer, false, partialTick, packedLight,
                     getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        
        // Render with alpha = 0.0 for transparent base
        this.actuallyRender(poseStack, entity, model, 
                           RenderType.m_110473_(new ResourceLocation("epca", "textures/entity/walking_husk_head.png")),
                           bufferSource, buffer, false, partialTick, packedLight, getOverlayCoords(entity, 0.0F),
                           1.0F, 1.0F, 1.0F, 0.0F);
        // Closes the bracket before renderBaseOverlay opens its own.
        poseStack.m_85849_();
    }
    
    /**
     * Renders the base overlay texture on top of the transparent base.
     */
    private void renderBaseOverlay(WalkingHuskHead entity, PoseStack poseStack, MultiBufferSource bufferSource, 
                                   int packedLight, float partialTick) {
        BakedGeoModel model = this.getGeoModel().getBakedModel(this.getGeoModel().getModelResource(entity));
        // The buffer and render type come from the shared constant rather than a fresh
        // ResourceLocation.
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110473_(BASE_OVERLAY_TEXTURE));
        
        poseStack.m_85836_();
        // preRender runs again here, so its work happens once per pass, twice per frame.
        this.preRender(poseStack, entity, model, bufferSource, buffer, false, partialTick, packedLight,
                     getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        
        // Render with full alpha
        this.actuallyRender(poseStack, entity, model, RenderType.m_110473_(BASE_OVERLAY_TEXTURE),
                           bufferSource, buffer, false, partialTick, packedLight, getOverlayCoords(entity, 0.0F),
                           1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }
    
    /**
     * Static wrapper around LivingEntityRenderer.m_115338_ for use from a GeoEntityRenderer
     * subclass; each call here passes u as 0.0F.
     */
    private static int getOverlayCoords(LivingEntity le, float u) {
        return LivingEntityRenderer.m_115338_(le, u);
    }
}

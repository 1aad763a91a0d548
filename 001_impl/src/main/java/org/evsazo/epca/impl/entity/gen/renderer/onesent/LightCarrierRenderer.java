/*
 * Draws the light carrier entity in two passes over the same baked model, using a texture chosen
 * by the entity's variant, and then draws the name tag when m_6512_ allows it. m_7392_ calls
 * renderTransparentBase and then renderBaseOverlay. Each pass wraps preRender and actuallyRender
 * in a pair of pose stack calls, and the two passes differ only in alpha, 0 and then 1. The
 * overridden actuallyRender runs under both passes and recolours the model while f_20916_ is
 * positive, choosing the tint from the entity's damage adaptation state. On 1 April by the system
 * clock, a billboard transform replaces the normal rotations.
 */
package org.evsazo.epca.impl.entity.gen.renderer.onesent;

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
import org.evsazo.epca.impl.entity.entity.onesent.LightCarrier;
import org.evsazo.epca.impl.entity.gen.model.onesent.LightCarrierModel;
import org.evsazo.epca.impl.entity.gen.renderer.BillboardRenderHelper;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;
import org.evsazo.yawning_neko_api.data.DamageAdaptation;
import org.evsazo.yawning_neko_api.data.DamageAdaptationConfig;

public class LightCarrierRenderer extends GeoEntityRenderer<LightCarrier> {

    /**
     * One texture per variant. getTextureForVariant is the only place that chooses among them.
     */
    private static final ResourceLocation DEFAULT_TEXTURE = new ResourceLocation("epca", "textures/entity/light_carrier.png");
    private static final ResourceLocation BLEED_TEXTURE = new ResourceLocation("epca", "textures/entity/light_carrier_blood.png");
    private static final ResourceLocation VIRAL_TEXTURE = new ResourceLocation("epca", "textures/entity/light_carrier_viral.png");
    /**
     * Uses the local system date, so the result can change while the game is running, once
     * midnight passes.
     */
    private static boolean isAprilFoolsDay() {
        return LocalDate.now().getMonthValue() == 4 && LocalDate.now().getDayOfMonth() == 1;
    }

    public LightCarrierRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new LightCarrierModel());
    }
    
    /**
     * Returns early with a billboard transform on 1 April. The inherited rotations, which take
     * ageInTicks and partialTicks, are skipped that day.
     */
    @Override
    protected void applyRotations(LightCarrier entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        if (isAprilFoolsDay()) {
            BillboardRenderHelper.applyBillboardTransform(poseStack, entity, rotationYaw);
        } else {
            super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
        }
    }

    /**
     * Both render passes call getTextureForVariant directly, so this override and the passes
     * always pick the same texture.
     */
    @Override
    public ResourceLocation getTextureLocation(LightCarrier entity) {
        return getTextureForVariant(entity);
    }

    @Override
    public void actuallyRender(PoseStack poseStack, LightCarrier animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        float tintRed = red;
        float tintGreen = green;
        float tintBlue = blue;
        float tintAlpha = alpha;
        int finalOverlay = packedOverlay;

        // Tints only on a first render while f_20916_ is positive. Both passes call this method
        // with isReRender false, so both passes get the tint. The incoming overlay is replaced by
        // the OverlayTexture constant, so only the colour multipliers set below mark the state.
        if (!isReRender && animatable.f_20916_ > 0) {
            finalOverlay = OverlayTexture.f_118083_;
            int adaptationLevel = DamageAdaptation.getLastDamageTypeAdaptation(animatable);
            DamageAdaptationConfig config = DamageAdaptation.getEntityConfig(animatable);
            // With no config, maxAdaptations is 0. The first branch can then never match, and any
            // positive level falls to the second tint.
            int maxAdaptations = config != null ? config.getMaxAdaptations() : 0;

            // Example: with maxAdaptations 3, a level of 3 or more gives (0.9, 0.2, 0.9), a level
            // of 1 or 2 gives (0.2, 0.9, 1.0), and a level of 0 gives (0.75, 0.2, 0.2).
            if (maxAdaptations > 0 && adaptationLevel >= maxAdaptations) {
                tintRed = 0.9f;
                tintGreen = 0.2f;
                tintBlue = 0.9f;
            } else if (adaptationLevel > 0) {
                tintRed = 0.2f;
                tintGreen = 0.9f;
                tintBlue = 1.0f;
            } else {
                tintRed = 0.75f;
                tintGreen = 0.2f;
                tintBlue = 0.2f;
            }
        }

        // Alpha is never changed by the tint logic, so each pass keeps the alpha it supplied.
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, finalOverlay, tintRed, tintGreen, tintBlue, tintAlpha);
    }

    @Override
    public void m_7392_(LightCarrier entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Render base layer (transparent bit)
        renderTransparentBase(entity, poseStack, bufferSource, packedLight, partialTick);

        // Render base overlay (variant texture)
        renderBaseOverlay(entity, poseStack, bufferSource, packedLight, partialTick);
        // The name tag is drawn after both passes, so it is layered over the model.
        if (m_6512_(entity)) {
            m_7649_(entity, entity.m_5446_(), poseStack, bufferSource, packedLight);
        }
    }
    
    /**
     * Same sequence as renderBaseOverlay, but with alpha 0 given to both preRender and
     * actuallyRender.
     */
    private void renderTransparentBase(LightCarrier entity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
        BakedGeoModel model = this.getGeoModel().getBakedModel(this.getGeoModel().getModelResource(entity));
        ResourceLocation texture = getTextureForVariant(entity);
        // The buffer and the RenderType passed to actuallyRender are built from the same texture,
        // so the vertices match the layer they are written to.
        VertexConsumer transparentBuffer = bufferSource.m_6299_(RenderType.m_110473_(texture));

        poseStack.m_85836_();
        this.preRender(poseStack, entity, model, bufferSource, transparentBuffer, false, partialTick, packedLight,
                getOverlayCoords(entity, 0), 1.0f, 1.0f, 1.0f, 0.0f);
        this.actuallyRender(poseStack, entity, model, RenderType.m_110473_(texture), bufferSource, transparentBuffer, false,
                partialTick, packedLight, getOverlayCoords(entity, 0), 1.0f, 1.0f, 1.0f, 0.0f);
        poseStack.m_85849_();
    }
    
    private void renderBaseOverlay(LightCarrier entity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
        BakedGeoModel model = this.getGeoModel().getBakedModel(this.getGeoModel().getModelResource(entity));
        ResourceLocation texture = getTextureForVariant(entity);
        VertexConsumer baseOverlayBuffer = bufferSource.m_6299_(RenderType.m_110473_(texture));

        poseStack.m_85836_();
        this.preRender(poseStack, entity, model, bufferSource, baseOverlayBuffer, false, partialTick, packedLight,
                getOverlayCoords(entity, 0), 1.0f, 1.0f, 1.0f, 1.0f);
        this.actuallyRender(poseStack, entity, model, RenderType.m_110473_(texture), bufferSource, baseOverlayBuffer, false,
                partialTick, packedLight, getOverlayCoords(entity, 0), 1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.m_85849_();
    }

    /**
     * A null entity gets the default texture, so lookups for an absent entity do not fail.
     */
    private ResourceLocation getTextureForVariant(LightCarrier entity) {
        if (entity == null) {
            return DEFAULT_TEXTURE;
        }

        // Variants without their own texture, including any added later, fall through to
        // DEFAULT_TEXTURE.
        return switch (entity.getVariant()) {
            case BLEED -> BLEED_TEXTURE;
            case VIRAL -> VIRAL_TEXTURE;
            default -> DEFAULT_TEXTURE;
        };
    }

    /**
     * u is always 0 at the call sites here. The result depends only on what
     * LivingEntityRenderer.m_115338_ returns for the entity.
     */
    private static int getOverlayCoords(LivingEntity entity, float u) {
        return LivingEntityRenderer.m_115338_(entity, u);
    }
}

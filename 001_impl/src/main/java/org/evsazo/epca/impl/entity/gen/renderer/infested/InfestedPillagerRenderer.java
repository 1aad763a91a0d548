/*
 * Renders an infested pillager through GeoEntityRenderer as two passes over the same baked model,
 * followed by the m_6512_/m_7649_ step. m_7392_ runs the alpha-0 pass and then the opaque pass.
 * Each pass fetches a buffer from bufferSource, calls preRender, and then calls actuallyRender.
 * actuallyRender is overridden to recolour the model and replace its overlay while f_20916_ is
 * positive, based on the damage-adaptation level against the configured maximum. applyRotations
 * switches to a billboard transform when the current date is month 4, day 1.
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
import org.evsazo.epca.impl.entity.entity.infested.InfestedPillager;
import org.evsazo.epca.impl.entity.gen.model.infested.InfestedPillagerModel;
import org.evsazo.epca.impl.entity.gen.renderer.BillboardRenderHelper;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;
import org.evsazo.yawning_neko_api.data.DamageAdaptation;
import org.evsazo.yawning_neko_api.data.DamageAdaptationConfig;

public class InfestedPillagerRenderer extends GeoEntityRenderer<InfestedPillager> {

    /**
     * Used by renderBaseOverlay. renderTransparentBase creates a fresh ResourceLocation with an
     * identical namespace and path each time it runs.
     */
    private static final ResourceLocation BASE_OVERLAY_TEXTURE = new ResourceLocation("epca", "textures/entity/infested_pillager.png");

    public InfestedPillagerRenderer(EntityRendererProvider.Context renderManager) {
        super(
                renderManager,
                new InfestedPillagerModel()
        );
    }

    /**
     * Reads the system-zone date twice. It returns true only when the month value is 4 and the day
     * is 1, so month 4, day 2 returns false.
     */
    private static boolean isAprilFoolsDay() {
        return LocalDate.now().getMonthValue() == 4 && LocalDate.now().getDayOfMonth() == 1;
    }

    @Override
    protected void applyRotations(InfestedPillager entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        // Evaluated per call, so no restart is needed. On a match, the parent's rotations are not
        // applied at all.
        if (isAprilFoolsDay()) {
            BillboardRenderHelper.applyBillboardTransform(poseStack, entity, rotationYaw);
        } else {
            super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
        }
    }

    @Override
    public void actuallyRender(PoseStack poseStack, InfestedPillager animatable, BakedGeoModel model,
                               RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                               boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        float r = red;
        float g = green;
        float b = blue;
        float a = alpha;
        int finalOverlay = packedOverlay;

        // Recolouring requires both a non-re-render call and f_20916_ greater than zero. Alpha
        // always flows through untouched, so the alpha-0 pass stays at 0.
        if (!isReRender && animatable.f_20916_ > 0) {
            finalOverlay = OverlayTexture.f_118083_;
            int adaptationLevel = DamageAdaptation.getLastDamageTypeAdaptation(animatable);
            DamageAdaptationConfig config = DamageAdaptation.getEntityConfig(animatable);
            int maxAdaptations =
                    config != null ? config.getMaxAdaptations() : 0;

            // Worked example with maximum 5: level 5 or 6 gives (0.9, 0.2, 0.9), level 2 gives
            // (0.2, 0.9, 1.0), and level 0 gives (0.75, 0.2, 0.2). A missing config sets the
            // maximum to 0, which rules out the first branch.
            if (maxAdaptations > 0 && adaptationLevel >= maxAdaptations) {
                r = 0.9f;
                g = 0.2f;
                b = 0.9f;
            } else if (adaptationLevel > 0) {
                r = 0.2f;
                g = 0.9f;
                b = 1.0f;
            } else {
                r = 0.75f;
                g = 0.2f;
                b = 0.2f;
            }
        }

        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, finalOverlay, r, g, b, a);
    }

    @Override
    public void m_7392_(InfestedPillager entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {

        // No super call, so only these steps draw. The transparent pass goes first, then the
        // opaque overlay, then the conditional m_7649_ call.
        renderTransparentBase(entity, poseStack, bufferSource, packedLight, partialTick);
        renderBaseOverlay(entity, poseStack, bufferSource, packedLight, partialTick);
        if (m_6512_(entity)) {
            m_7649_(entity, entity.m_5446_(), poseStack, bufferSource, packedLight);
        }
    }

    /**
     * Bakes the model from getModelResource(entity). It then requests one buffer from
     * bufferSource.m_6299_ and hands it to both preRender and actuallyRender.
     */
    private void renderTransparentBase(InfestedPillager entity, PoseStack poseStack,
                                       MultiBufferSource bufferSource, int packedLight, float partialTick) {
        BakedGeoModel model = getGeoModel().getBakedModel(getGeoModel().getModelResource(entity));
        VertexConsumer transparentBuffer = bufferSource.m_6299_(
                RenderType.m_110473_(new ResourceLocation("epca", "textures/entity/infested_pillager.png"))
        );

        poseStack.m_85836_();
        preRender(poseStack, entity, model, bufferSource, transparentBuffer,
                false, partialTick, packedLight, getOverlayCoords(entity, 0.0f),
                1.0f, 1.0f, 1.0f, 1.0f);

        // actuallyRender receives alpha 0.0 although preRender got 1.0. The override forwards 0.0,
        // so this pass draws fully transparent.
        actuallyRender(poseStack, entity, model,
                RenderType.m_110473_(new ResourceLocation("epca", "textures/entity/infested_pillager.png")),
                bufferSource, transparentBuffer,
                false, partialTick, packedLight, getOverlayCoords(entity, 0.0f),
                1.0f, 1.0f, 1.0f, 0.0f);

        poseStack.m_85849_();
    }

    /**
     * Repeats the transparent pass with BASE_OVERLAY_TEXTURE and alpha 1.0 throughout. This is the
     * layer where any hit tint shows.
     */
    private void renderBaseOverlay(InfestedPillager entity, PoseStack poseStack,
                                   MultiBufferSource bufferSource, int packedLight, float partialTick) {
        BakedGeoModel model = getGeoModel().getBakedModel(getGeoModel().getModelResource(entity));
        VertexConsumer baseOverlayBuffer = bufferSource.m_6299_(
                RenderType.m_110473_(BASE_OVERLAY_TEXTURE)
        );

        poseStack.m_85836_();
        preRender(poseStack, entity, model, bufferSource, baseOverlayBuffer,
                false, partialTick, packedLight, getOverlayCoords(entity, 0.0f),
                1.0f, 1.0f, 1.0f, 1.0f);

        actuallyRender(poseStack, entity, model,
                RenderType.m_110473_(BASE_OVERLAY_TEXTURE),
                bufferSource, baseOverlayBuffer,
                false, partialTick, packedLight, getOverlayCoords(entity, 0.0f),
                1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
    }

    /**
     * Wraps LivingEntityRenderer.m_115338_. Both passes call it with u = 0.0f.
     */
    private static int getOverlayCoords(LivingEntity entity, float u) {
        return LivingEntityRenderer.m_115338_(entity, u);
    }
}

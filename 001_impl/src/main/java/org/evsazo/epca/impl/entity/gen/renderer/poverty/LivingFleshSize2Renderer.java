/*
 * Draws a living flesh entity via the geo renderer and then draws its baked model twice more with
 * the living_flesh texture, at alpha 0 and then at alpha 0.5. Whenever f_20916_ is positive,
 * actuallyRender replaces the overlay with OverlayTexture.f_118083_ and colours the model purple,
 * blue or red according to the entity's adaptation to its last damage type as reported by
 * DamageAdaptation. On April 1 by the local clock, applyRotations uses a billboard transform
 * instead of the normal rotation.
 */
package org.evsazo.epca.impl.entity.gen.renderer.poverty;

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
import org.evsazo.epca.impl.entity.entity.poverty.LivingFleshSize2;
import org.evsazo.epca.impl.entity.gen.model.poverty.LivingFleshSize2Model;
import org.evsazo.epca.impl.entity.gen.renderer.BillboardRenderHelper;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;
import org.evsazo.yawning_neko_api.data.DamageAdaptation;
import org.evsazo.yawning_neko_api.data.DamageAdaptationConfig;

public class LivingFleshSize2Renderer extends GeoEntityRenderer<LivingFleshSize2> {
    /**
     * Read only in renderBaseOverlay; renderTransparentBase makes a fresh ResourceLocation with
     * the same namespace and path on every call.
     */
    private static final ResourceLocation BASE_OVERLAY_TEXTURE = new ResourceLocation("epca", "textures/entity/living_flesh.png");

    public LivingFleshSize2Renderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new LivingFleshSize2Model());
    }

    /**
     * RenderType.m_110473_ of the passed texture is used for every pass.
     */
    @Override
    public RenderType getRenderType(LivingFleshSize2 animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }
    /**
     * Uses LocalDate.now() in the system default time zone and holds only for month 4, day 1.
     */
    private static boolean isAprilFoolsDay() {
        return LocalDate.now().getMonthValue() == 4 && LocalDate.now().getDayOfMonth() == 1;
    }

    /**
     * On April 1 the billboard transform fully replaces the parent's rotation, leaving ageInTicks
     * and partialTicks unused.
     */
    @Override
    protected void applyRotations(LivingFleshSize2 entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        if (isAprilFoolsDay()) {
            BillboardRenderHelper.applyBillboardTransform(poseStack, entity, rotationYaw);
        } else {
            super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
        }
    }

    /**
     * The main draw and both extra passes reach this method with isReRender false, so the tint
     * applies to all three; it overwrites the passes' white colour but keeps their alpha of 0 or
     * 0.5.
     */
    @Override
    public void actuallyRender(PoseStack poseStack, LivingFleshSize2 animatable, BakedGeoModel model,
                               RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                               boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {

        float r = red;
        float g = green;
        float b = blue;
        float a = alpha;
        int finalOverlay = packedOverlay;

        // Colour and overlay stay as given on re-renders or when f_20916_ is not above zero.
        if (!isReRender && animatable.f_20916_ > 0) {
            finalOverlay = OverlayTexture.f_118083_;

            int adaptationLevel = DamageAdaptation.getLastDamageTypeAdaptation(animatable);
            DamageAdaptationConfig config = DamageAdaptation.getEntityConfig(animatable);
            // A null config yields a maximum of 0, so purple is impossible and any positive level
            // is blue. With a maximum of 4: level 4 or more is purple, levels 1 to 3 are blue,
            // level 0 is red.
            int maxAdaptations = config != null ? config.getMaxAdaptations() : 0;

            if (maxAdaptations > 0 && adaptationLevel >= maxAdaptations) {
                // Fully adapted: purple
                r = 0.9F; g = 0.2F; b = 0.9F;
            } else if (adaptationLevel > 0) {
                // Partially adapted: blue
                r = 0.2F; g = 0.9F; b = 1.0F;
            } else {
                // Not adapted: red
                r = 0.75F; g = 0.2F; b = 0.2F;
            }
        }

        super.actuallyRender(
                poseStack,
                animatable,
                model,
                renderType,
                bufferSource,
                buffer,
                isReRender,
                partialTick,
                packedLight,
                finalOverlay,
                r, g, b, a
        );
    }

    /**
     * Wrapping the super call in a matched m_85836_ and m_85849_ returns poseStack to the pose it
     * had on entry before the extra passes run. The alpha 0 pass is drawn first, the alpha 0.5
     * pass second.
     */
    @Override
    public void m_7392_(LivingFleshSize2 entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
        renderTransparentBase(entity, poseStack, bufferSource, packedLight, partialTick);
        renderBaseOverlay(entity, poseStack, bufferSource, packedLight, partialTick);
    }

    /**
     * Gets the baked model from the geo model's resource for this entity and a buffer for the
     * texture's render type, then gives preRender and actuallyRender the same arguments with white
     * colour and alpha 0.
     */
    private void renderTransparentBase(LivingFleshSize2 entity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
        BakedGeoModel model = getGeoModel().getBakedModel(getGeoModel().getModelResource(entity));
        VertexConsumer transparentBuffer = bufferSource.m_6299_(RenderType.m_110473_(new ResourceLocation("epca", "textures/entity/living_flesh.png")));

        poseStack.m_85836_();

        preRender(poseStack, entity, model, bufferSource, transparentBuffer,
                false, partialTick, packedLight,
                getOverlayCoords(entity, 0.0F),
                1.0f, 1.0f, 1.0f, 0.0f
        );

        actuallyRender(poseStack, entity, model,
                RenderType.m_110473_(new ResourceLocation("epca", "textures/entity/living_flesh.png")),
                bufferSource, transparentBuffer, false,
                partialTick, packedLight,
                getOverlayCoords(entity, 0.0F),
                1.0f, 1.0f, 1.0f, 0.0f
        );

        poseStack.m_85849_();
    }

    /**
     * Follows the same steps as renderTransparentBase, with BASE_OVERLAY_TEXTURE and alpha 0.5.
     */
    private void renderBaseOverlay(LivingFleshSize2 entity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
        BakedGeoModel model = getGeoModel().getBakedModel(getGeoModel().getModelResource(entity));
        VertexConsumer baseOverlayBuffer = bufferSource.m_6299_(RenderType.m_110473_(BASE_OVERLAY_TEXTURE));

        poseStack.m_85836_();

        preRender(poseStack, entity, model, bufferSource, baseOverlayBuffer,
                false, partialTick, packedLight,
                getOverlayCoords(entity, 0.0F),
                1.0f, 1.0f, 1.0f, 0.5f
        );

        actuallyRender(poseStack, entity, model,
                RenderType.m_110473_(BASE_OVERLAY_TEXTURE),
                bufferSource, baseOverlayBuffer, false,
                partialTick, packedLight,
                getOverlayCoords(entity, 0.0F),
                1.0f, 1.0f, 1.0f, 0.5f
        );

        poseStack.m_85849_();
    }

    /**
     * Every call passes u as 0.0F; while f_20916_ is positive, actuallyRender overrides the
     * returned value with OverlayTexture.f_118083_.
     */
    private static int getOverlayCoords(LivingEntity entity, float u) {
        return LivingEntityRenderer.m_115338_(entity, u);
    }
}

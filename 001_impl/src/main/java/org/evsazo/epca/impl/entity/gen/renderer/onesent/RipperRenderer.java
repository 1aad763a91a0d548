/*
 * Draws the Ripper entity through the geo-model renderer, picking one of three textures from the
 * entity's variant. Each frame, m_7392_ wraps the normal render and a second full-opacity pass of
 * the same model and texture between the climber helper's pre and post calls. Both passes go
 * through actuallyRender, which recolours the model while the entity's f_20916_ is positive,
 * choosing the colour from its damage adaptation level. applyRotations replaces the usual
 * rotations with a billboard on 1 April and otherwise tilts the model onto the surface it is
 * climbing.
 */
package org.evsazo.epca.impl.entity.gen.renderer.onesent;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.nyfaria.awcapi.ClientClimberHelper;

import java.time.LocalDate;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.evsazo.epca.impl.cache.object.BakedGeoModel;
import org.evsazo.epca.impl.entity.entity.onesent.Ripper;
import org.evsazo.epca.impl.entity.gen.model.onesent.RipperModel;
import org.evsazo.epca.impl.entity.gen.renderer.BillboardRenderHelper;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;
import org.evsazo.yawning_neko_api.data.DamageAdaptation;
import org.evsazo.yawning_neko_api.data.DamageAdaptationConfig;

public class RipperRenderer extends GeoEntityRenderer<Ripper> {

    private static final ResourceLocation DEFAULT_TEXTURE = new ResourceLocation("epca", "textures/entity/ripper.png");
    private static final ResourceLocation BLEED_TEXTURE = new ResourceLocation("epca", "textures/entity/ripper_bleed.png");
    private static final ResourceLocation VIRAL_TEXTURE = new ResourceLocation("epca", "textures/entity/ripper_viral.png");

    public RipperRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new RipperModel());
    }

    @Override
    public ResourceLocation getTextureLocation(Ripper entity) {
        return getTextureForVariant(entity);
    }

    @Override
    public void m_7392_(Ripper entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        ClientClimberHelper.preRenderClimber(entity, partialTick, poseStack);

        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        renderBaseOverlay(entity, poseStack, bufferSource, packedLight, partialTick);
        ClientClimberHelper.postRenderClimber(entity, partialTick, poseStack, bufferSource);
    }

    @Override
    public void actuallyRender(PoseStack poseStack, Ripper animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        float tintRed = red;
        float tintGreen = green;
        float tintBlue = blue;
        float tintAlpha = alpha;
        int finalOverlay = packedOverlay;

        // Only passes that are not re-renders are tinted. renderBaseOverlay passes false, so its
        // pass is tinted as well.
        if (!isReRender && animatable.f_20916_ > 0) {
            finalOverlay = OverlayTexture.f_118083_;
            int adaptationLevel = DamageAdaptation.getLastDamageTypeAdaptation(animatable);
            DamageAdaptationConfig config = DamageAdaptation.getEntityConfig(animatable);
            // A missing config gives a maximum of 0. The first branch can then never be taken, but
            // a positive level still picks the second tint.
            int maxAdaptations = config != null ? config.getMaxAdaptations() : 0;

            // For example, with a maximum of 3: level 3 gives (0.9, 0.2, 0.9), level 1 gives (0.2,
            // 0.9, 1.0), and level 0 gives (0.75, 0.2, 0.2). Every branch forces alpha to 1.
            if (maxAdaptations > 0 && adaptationLevel >= maxAdaptations) {
                tintRed = 0.9f;
                tintGreen = 0.2f;
                tintBlue = 0.9f;
                tintAlpha = 1.0f;
            } else if (adaptationLevel > 0) {
                tintRed = 0.2f;
                tintGreen = 0.9f;
                tintBlue = 1.0f;
                tintAlpha = 1.0f;
            } else {
                tintRed = 0.75f;
                tintGreen = 0.2f;
                tintBlue = 0.2f;
                tintAlpha = 1.0f;
            }
        }

        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, finalOverlay, tintRed, tintGreen, tintBlue, tintAlpha);
    }

    private static boolean isAprilFoolsDay() {
        // The check uses the system clock in the default time zone and is true only for month 4,
        // day 1.
        return LocalDate.now().getMonthValue() == 4 && LocalDate.now().getDayOfMonth() == 1;
    }

    @Override
    protected void applyRotations(Ripper entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        // On that day the billboard transform replaces the parent rotations entirely, and no
        // climbing alignment is applied.
        if (isAprilFoolsDay()) {
            BillboardRenderHelper.applyBillboardTransform(poseStack, entity, partialTicks);
            return;
        }

        super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
        
        if (entity.isClimbing()) {
            Vec3 climbNormal = entity.getClimbNormal();
            // Normals whose m_82556_ value is 0.01 or less are ignored, so an unset or tiny normal
            // leaves the pose as the parent set it.
            if (climbNormal != null && climbNormal.m_82556_() > 0.01) {
                // Align the model's up axis with the normal of the surface being climbed
                Vec3 normal = climbNormal.m_82541_();

                Vector3f localUp = new Vector3f(0, 1, 0);
                // The normal is turned about Y by yaw minus 180 degrees to bring it into the frame
                // the parent rotations left. For example, at yaw 180 a wall normal (1,0,0) stays
                // (1,0,0).
                Vector3f targetUp = new Vector3f((float) normal.f_82479_, (float) normal.f_82480_, (float) normal.f_82481_).rotateY((float) Math.toRadians(rotationYaw - 180.0F));

                Vector3f localForward = new Vector3f(0, 0, -1);
                Vector3f targetForward = new Vector3f(0, 1, 0);

                // rotateTo gives the shortest-arc rotation carrying local up onto the surface
                // normal.
                Quaternionf yawRot = new Quaternionf().rotateTo(localUp, targetUp);

                Vector3f rotatedForward = new Vector3f(localForward);
                yawRot.transform(rotatedForward);

                // The model's forward axis (0,0,-1), after the first rotation, is then turned to
                // point straight up along +Y.
                Quaternionf pitchRot = new Quaternionf().rotateTo(rotatedForward, targetForward);

                // JOML's mul stores pitchRot * yawRot into pitchRot, so the combined rotation
                // applies yawRot first and then pitchRot.
                Quaternionf totalRot = pitchRot.mul(yawRot);

                poseStack.m_252781_(totalRot);
            }
        }
    }

    /**
     * This is the same pass as renderBaseOverlay except that it passes an alpha of 0.
     */
    private void renderTransparentBase(Ripper entity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
        BakedGeoModel model = this.getGeoModel().getBakedModel(this.getGeoModel().getModelResource(entity));
        ResourceLocation texture = getTextureForVariant(entity);
        VertexConsumer transparentBuffer = bufferSource.m_6299_(RenderType.m_110473_(texture));

        // The pose calls around the pass keep preRender's transforms out of the caller's pose
        // stack.
        poseStack.m_85836_();
        this.preRender(poseStack, entity, model, bufferSource, transparentBuffer, false, partialTick, packedLight,
                getOverlayCoords(entity, 0), 1.0f, 1.0f, 1.0f, 0.0f);
        this.actuallyRender(poseStack, entity, model, RenderType.m_110473_(texture), bufferSource, transparentBuffer, false,
                partialTick, packedLight, getOverlayCoords(entity, 0), 1.0f, 1.0f, 1.0f, 0.0f);
        poseStack.m_85849_();
    }
    
    /**
     * This is a second full-model pass using the variant texture, drawn after the main render with
     * colour (1,1,1,1). It is bracketed by its own pose-stack calls.
     */
    private void renderBaseOverlay(Ripper entity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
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

    private ResourceLocation getTextureForVariant(Ripper entity) {
        // A null entity falls back to the default texture instead of reading a variant.
        if (entity == null) {
            return DEFAULT_TEXTURE;
        }

        return switch (entity.getVariant()) {
            case BLEED -> BLEED_TEXTURE;
            case VIRAL -> VIRAL_TEXTURE;
            // Any variant other than BLEED or VIRAL uses the default texture.
            default -> DEFAULT_TEXTURE;
        };
    }

    /**
     * This passes u straight through to LivingEntityRenderer.m_115338_. Both passes here call it
     * with 0.
     */
    private static int getOverlayCoords(LivingEntity entity, float u) {
        return LivingEntityRenderer.m_115338_(entity, u);
    }
}

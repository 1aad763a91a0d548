/*
 * Draws the LargeIncompleteForm entity as a two-pass model render followed by an optional name
 * tag. m_7392_ runs renderTransparentBase at alpha 0 and then renderBaseOverlay at alpha 1, both
 * with the same texture path. Each pass does a pose push, preRender, actuallyRender, then a pop.
 * The overridden actuallyRender handles both passes. While f_20916_ is positive, it forces
 * OverlayTexture.f_118083_ and chooses a tint from the entity's last damage-type adaptation level
 * against its configured maximum. On the day isAprilFoolsDay checks, applyRotations defers to a
 * billboard helper in place of the parent rotation.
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
import org.evsazo.epca.impl.entity.entity.poverty.LargeIncompleteForm;
import org.evsazo.epca.impl.entity.gen.model.poverty.LargeIncompleteFormModel;
import org.evsazo.epca.impl.entity.gen.renderer.BillboardRenderHelper;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;
import org.evsazo.yawning_neko_api.data.DamageAdaptation;
import org.evsazo.yawning_neko_api.data.DamageAdaptationConfig;

public class LargeIncompleteFormRenderer extends GeoEntityRenderer<LargeIncompleteForm> {

    public LargeIncompleteFormRenderer(EntityRendererProvider.Context renderManager) {
        // Creates a LargeIncompleteFormModel for this renderer instance and gives it to the parent
        // constructor.
        super(renderManager, new LargeIncompleteFormModel());
    }

    /**
     * Both passes call this method, so the damage tint shows on each. When isReRender is true the
     * tint block is skipped entirely.
     */
    @Override
    public void actuallyRender(PoseStack poseStack, LargeIncompleteForm animatable, BakedGeoModel model, RenderType renderType, 
            MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, 
            int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        
        // 颜色处理：受伤时按伤害适应程度着色
        float finalRed = red;
        // Defaults copy the caller's arguments. The tint below rewrites only red, green, blue and
        // the overlay, so the base pass stays at alpha 0.
        float finalGreen = green;
        float finalBlue = blue;
        float finalAlpha = alpha;
        int finalPackedOverlay = packedOverlay;
        
        // Tinting happens only on a first render while f_20916_ is greater than zero.
        if (!isReRender && animatable.f_20916_ > 0) {
            // Discards the overlay from getOverlayCoords in favor of this fixed value while
            // tinted.
            finalPackedOverlay = OverlayTexture.f_118083_;
            
            int adaptationLevel = DamageAdaptation.getLastDamageTypeAdaptation(animatable);
            DamageAdaptationConfig config = DamageAdaptation.getEntityConfig(animatable);
            // A null config sets the maximum to 0, which disables the first branch, so positive
            // levels always get the second color.
            int maxAdaptations = (config != null) ? config.getMaxAdaptations() : 0;
            
            // Example with a maximum of 4: level 4 or above gives (0.9, 0.2, 0.9), levels 1 to 3
            // give (0.2, 0.9, 1.0), and level 0 gives (0.75, 0.2, 0.2).
            if (maxAdaptations > 0 && adaptationLevel >= maxAdaptations) {
                finalRed = 0.9f; finalGreen = 0.2f; finalBlue = 0.9f;
            } else if (adaptationLevel > 0) {
                finalRed = 0.2f; finalGreen = 0.9f; finalBlue = 1.0f;
            } else {
                finalRed = 0.75f; finalGreen = 0.2f; finalBlue = 0.2f;
            }
        }
        
        // 调用父类进行渲染
        super.actuallyRender(
            poseStack, animatable, model, renderType, bufferSource, buffer, 
            isReRender, partialTick, packedLight, finalPackedOverlay, 
            finalRed, finalGreen, finalBlue, finalAlpha
        );
    }

    @Override
    public void m_7392_(LargeIncompleteForm entity, float entityYaw, float partialTick, PoseStack poseStack, 
            MultiBufferSource bufferSource, int packedLight) {
        
        // 1. 渲染透明基础层（底层）
        renderTransparentBase(entity, poseStack, bufferSource, packedLight, partialTick);
        
        // 2. 渲染覆盖层
        renderBaseOverlay(entity, poseStack, bufferSource, packedLight, partialTick);
        // The name tag comes last, only when m_6512_ returns true, with entity.m_5446_() as its
        // text.
        if (m_6512_(entity)) {
            m_7649_(entity, entity.m_5446_(), poseStack, bufferSource, packedLight);
        }
    }

    /**
     * LocalDate.now() is evaluated twice per call against the default zone's clock, so the result
     * follows the client machine's date.
     */
    private static boolean isAprilFoolsDay() {
        return LocalDate.now().getMonthValue() == 4 && LocalDate.now().getDayOfMonth() == 1;
    }

    @Override
    protected void applyRotations(LargeIncompleteForm entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        // When this branch runs, only rotationYaw is used, and ageInTicks and partialTicks are
        // dropped.
        if (isAprilFoolsDay()) {
            BillboardRenderHelper.applyBillboardTransform(poseStack, entity, rotationYaw);
        } else {
            super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
        }
    }

    /**
     * 渲染透明基础层（作为底层）
     */
    private void renderTransparentBase(LargeIncompleteForm entity, PoseStack poseStack, MultiBufferSource bufferSource, 
            int packedLight, float partialTick) {
        // Every pass looks the baked model up again from the entity's model resource.
        BakedGeoModel model = getGeoModel().getBakedModel(getGeoModel().getModelResource(entity));
        
        // 使用原始纹理
        ResourceLocation transparentTexture = new ResourceLocation("epca", "textures/entity/large_incomplete_form.png");
        RenderType transparentRenderType = RenderType.m_110473_(transparentTexture);
        // The consumer is taken from bufferSource for this render type, and both following calls
        // write their vertices into it.
        VertexConsumer transparentBuffer = bufferSource.m_6299_(transparentRenderType);
        
        // Balanced by m_85849_ at the end of the method, so the transforms this pass applies are
        // undone before the overlay pass.
        poseStack.m_85836_();
        
        // 先应用模型的变换（preRender）
        preRender(poseStack, entity, model, bufferSource, transparentBuffer, false, partialTick, 
                packedLight, getOverlayCoords(entity, 0), 1.0f, 1.0f, 1.0f, 1.0f);
        
        // 渲染底层，alpha 为 0
        actuallyRender(poseStack, entity, model, transparentRenderType, bufferSource, transparentBuffer, 
                false, partialTick, packedLight, getOverlayCoords(entity, 0), 1.0f, 1.0f, 1.0f, 0.0f);
        
        poseStack.m_85849_();
    }

    // 覆盖层纹理（覆盖在透明底层上面）
    private static final ResourceLocation BASE_OVERLAY_TEXTURE = 
            new ResourceLocation("epca", "textures/entity/large_incomplete_form.png");
    
    /**
     * Mirrors renderTransparentBase except for alpha 1 and the static BASE_OVERLAY_TEXTURE. That
     * texture holds the same path the base pass builds inline.
     */
    private void renderBaseOverlay(LargeIncompleteForm entity, PoseStack poseStack, MultiBufferSource bufferSource, 
            int packedLight, float partialTick) {
        BakedGeoModel model = getGeoModel().getBakedModel(getGeoModel().getModelResource(entity));
        
        // 使用覆盖层纹理
        RenderType overlayRenderType = RenderType.m_110473_(BASE_OVERLAY_TEXTURE);
        VertexConsumer baseOverlayBuffer = bufferSource.m_6299_(overlayRenderType);
        
        // Its own push and pop keep this preRender from compounding the base pass's transforms.
        poseStack.m_85836_();
        
        // 先应用模型的变换（preRender）
        preRender(poseStack, entity, model, bufferSource, baseOverlayBuffer, false, partialTick, 
                packedLight, getOverlayCoords(entity, 0), 1.0f, 1.0f, 1.0f, 1.0f);
        
        // 渲染覆盖层
        actuallyRender(
            poseStack,
            entity,
            model,
            overlayRenderType,
            bufferSource,
            baseOverlayBuffer,
            false,
            partialTick,
            packedLight,
            getOverlayCoords(entity, 0),
            1.0f,
            1.0f,
            1.0f,
            1.0f  // 完全不透明，显示覆盖层内容
        );
        
        poseStack.m_85849_();
    }

    /**
     * Delegates to LivingEntityRenderer.m_115338_. Each call site in this class passes u as 0.
     */
    private static int getOverlayCoords(LivingEntity entity, float u) {
        return LivingEntityRenderer.m_115338_(entity, u);
    }
}

/*
 * Draws WalkingChickenHead entities in two passes over the same baked model, and tints them by
 * damage-adaptation level while f_20916_ is above zero. m_7392_ runs renderTransparentBase, then
 * renderBaseOverlay, then the conditional m_7649_ call. Each pass fetches the baked model, takes
 * its own VertexConsumer from bufferSource, and calls preRender and then actuallyRender between
 * poseStack.m_85836_ and m_85849_. Both passes go through this class's actuallyRender override, so
 * the tint reaches each of them. On April 1 by the system clock, applyRotations swaps the parent's
 * rotations for a billboard transform.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.evsazo.epca.impl.cache.object.BakedGeoModel;
import org.evsazo.epca.impl.entity.entity.infested.WalkingChickenHead;
import org.evsazo.epca.impl.entity.gen.model.infested.WalkingChickenHeadModel;
import org.evsazo.epca.impl.entity.gen.renderer.BillboardRenderHelper;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;
import org.evsazo.yawning_neko_api.data.DamageAdaptation;
import org.evsazo.yawning_neko_api.data.DamageAdaptationConfig;

public class WalkingChickenHeadRenderer extends GeoEntityRenderer<WalkingChickenHead> {
    /**
     * Same path as the literal in renderTransparentBase, so both passes sample one texture and
     * differ only in the alpha they pass: 0.0F there, 1.0F here.
     */
    private static final ResourceLocation BASE_OVERLAY_TEXTURE = new ResourceLocation("epca", "textures/entity/walking_chicken_head.png");

    public WalkingChickenHeadRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new WalkingChickenHeadModel());
    }

    /**
     * LocalDate.now() uses the system default time zone, so this follows the client machine's
     * calendar and is true only when the month is 4 and the day is 1.
     */
    private static boolean isAprilFoolsDay() {
        return LocalDate.now().getMonthValue() == 4 && LocalDate.now().getDayOfMonth() == 1;
    }

    /**
     * On April 1 the helper gets the stack, entity and yaw instead of the parent rotations, and
     * ageInTicks and partialTicks go unused on that path.
     */
    @Override
    protected void applyRotations(@NotNull WalkingChickenHead entity, @NotNull PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        if (isAprilFoolsDay()) {
            BillboardRenderHelper.applyBillboardTransform(poseStack, entity, rotationYaw);
        } else {
            super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
        }
    }

    @Override
    public void actuallyRender(@NotNull PoseStack poseStack, @NotNull WalkingChickenHead animatable, @NotNull BakedGeoModel model, @Nullable RenderType renderType,
               @NotNull MultiBufferSource bufferSource, @NotNull VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        
        float r = red;
        float g = green;
        float b = blue;
        float a = alpha;
        int finalOverlay = packedOverlay;
        
        // Skipped for re-renders and when f_20916_ is zero or below. Otherwise the overlay becomes
        // OverlayTexture.f_118083_ and RGB is replaced, but alpha keeps the caller's value, so the
        // transparent pass stays at 0.0F.
        if (!isReRender && animatable.f_20916_ > 0) {
            finalOverlay = OverlayTexture.f_118083_;
            int adaptationLevel = DamageAdaptation.getLastDamageTypeAdaptation(animatable);
            DamageAdaptationConfig config = DamageAdaptation.getEntityConfig(animatable);
            // A missing config counts as a maximum of 0, which disables the purple branch and
            // leaves only cyan or red.
            int maxAdaptations = config != null ? config.getMaxAdaptations() : 0;
            
            // Example with maxAdaptations 3: level 3 or 4 gives purple, level 1 or 2 gives cyan,
            // and level 0 gives red. With no config, level 5 still gives cyan, because the first
            // test needs a maximum above 0.
            if (maxAdaptations > 0 && adaptationLevel >= maxAdaptations) {
                // 最高适应 - 紫色
                r = 0.9f; g = 0.2f; b = 0.9f;
            } else if (adaptationLevel > 0) {
                // 任意等级适应 - 青色
                r = 0.2f; g = 0.9f; b = 1.0f;
            } else {
                // 无适应或不受适应系统的记录 - 红色
                r = 0.75f; g = 0.2f; b = 0.2f;
            }
        }
        
        // Whenever the branch above ran, the caller's packedOverlay is discarded in favour of
        // finalOverlay.
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, finalOverlay, r, g, b, a);
    }

    /**
     * The parent's m_7392_ is not called, so the model reaches the buffers only through the two
     * passes below, in this order.
     */
    @Override
    public void m_7392_(@NotNull WalkingChickenHead entity, float entityYaw, float partialTick, @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight) {
        // 渲染自身，但是我们要用透明的贴图
        this.renderTransparentBase(entity, poseStack, bufferSource, packedLight, partialTick);
        // 单独渲染本体的实体覆盖层
        this.renderBaseOverlay(entity, poseStack, bufferSource, packedLight, partialTick);
        // Runs after both passes, and only when m_6512_ returns true for this entity.
        if (this.m_6512_(entity)) {
            this.m_7649_(entity, entity.m_5446_(), poseStack, bufferSource, packedLight);
        }
    }
    
    /**
     * Looks up the baked model again each call, and builds a fresh ResourceLocation and RenderType
     * rather than reusing BASE_OVERLAY_TEXTURE.
     */
    private void renderTransparentBase(WalkingChickenHead entity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
        BakedGeoModel model = this.getGeoModel().getBakedModel(this.getGeoModel().getModelResource(entity));
        
        // 创建透明缓冲区
        VertexConsumer transparentBuffer = bufferSource.m_6299_(RenderType.m_110473_(new ResourceLocation("epca", "textures/entity/walking_chicken_head.png")));
        
        poseStack.m_85836_();
        // preRender is handed alpha 1.0F. The 0.0F alpha goes only to actuallyRender, whose
        // override passes it on unchanged.
        this.preRender(poseStack, entity, model, bufferSource, transparentBuffer, false, partialTick, packedLight, getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        // 使用透明缓冲区进行渲染
        this.actuallyRender(poseStack, entity, model, RenderType.m_110473_(new ResourceLocation("epca", "textures/entity/walking_chicken_head.png")), bufferSource, transparentBuffer, false, partialTick, packedLight, getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 0.0F); // alpha = 0，完全透明
        poseStack.m_85849_();
    }
    
    /**
     * Same lookup and call sequence as renderTransparentBase, but with BASE_OVERLAY_TEXTURE and
     * alpha 1.0F in both calls.
     */
    private void renderBaseOverlay(WalkingChickenHead entity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
        BakedGeoModel model = this.getGeoModel().getBakedModel(this.getGeoModel().getModelResource(entity));
        
        VertexConsumer baseOverlayBuffer = bufferSource.m_6299_(RenderType.m_110473_(BASE_OVERLAY_TEXTURE));
        
        poseStack.m_85836_();
        this.preRender(poseStack, entity, model, bufferSource, baseOverlayBuffer, false, partialTick, packedLight, getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        this.actuallyRender(poseStack, entity, model, RenderType.m_110473_(BASE_OVERLAY_TEXTURE), bufferSource, baseOverlayBuffer, false, partialTick, packedLight, getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }

    /**
     * Wraps the static LivingEntityRenderer.m_115338_. Every caller here passes u = 0.0F, and
     * actuallyRender may replace the result with OverlayTexture.f_118083_.
     */
    private static int getOverlayCoords(LivingEntity entity, float u) {
        return LivingEntityRenderer.m_115338_(entity, u);
    }
}

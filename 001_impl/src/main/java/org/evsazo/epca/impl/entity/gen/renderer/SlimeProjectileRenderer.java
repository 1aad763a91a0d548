/*
 * Renders the slime projectile with the inherited geo renderer. It chooses the render type from
 * the texture alone and isolates whatever pose changes the parent makes.
 */
package org.evsazo.epca.impl.entity.gen.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.SlimeProjectile;
import org.evsazo.epca.impl.entity.gen.model.SlimeProjectileModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class SlimeProjectileRenderer extends GeoEntityRenderer<SlimeProjectile> {

    public SlimeProjectileRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new SlimeProjectileModel());
    }

    @Override
    public RenderType getRenderType(SlimeProjectile animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Ignores the animatable, buffer source and partial tick, so the result depends only on
        // the texture passed in.
        return RenderType.m_110473_(texture);
    }

    @Override
    public void m_7392_(SlimeProjectile entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Brackets the parent call with m_85836_ and m_85849_, so pose changes the parent leaves
        // behind are discarded before the next entity is drawn.
        poseStack.m_85836_();

        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        poseStack.m_85849_();
    }
}

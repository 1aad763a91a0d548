// Stand-in for Minecraft's EntityRenderer: draws one kind of entity (the base draws only the name tag, whose text the client's font keeps).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        if (m_6512_(entity)) {
            m_7649_(entity, entity.m_5446_(), poseStack, bufferSource, packedLight);
        }
    }

    // a name tag shows a custom name that is set visible
    protected boolean m_6512_(T entity) {
        return entity.m_20151_() && entity.m_8077_();
    }

    /**
     * Records the text with no distance cutoff; Minecraft skips tags beyond 64 blocks.
     */
    protected void m_7649_(T entity, Component name, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        Minecraft.m_91087_().f_91062_.drawn.add(name);
    }

    public abstract ResourceLocation m_5478_(T entity);
}

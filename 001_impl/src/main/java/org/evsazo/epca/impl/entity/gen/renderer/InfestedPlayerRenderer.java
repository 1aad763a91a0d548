/*
 * Draws the infested player through the inherited geo renderer with its own model. It also holds a
 * helper that draws a held item at a fixed offset, mirrored for the left hand.
 */
package org.evsazo.epca.impl.entity.gen.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.evsazo.epca.impl.entity.entity.InfestedPlayer;
import org.evsazo.epca.impl.entity.gen.model.InfestedPlayerModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

/**
 * Infested Player 渲染器
 */
@OnlyIn(Dist.CLIENT)
public class InfestedPlayerRenderer extends GeoEntityRenderer<InfestedPlayer> {

    public InfestedPlayerRenderer(EntityRendererProvider.Context context) {
        super(context, new InfestedPlayerModel());
        // Sets the inherited field f_114477_ to 0.5 for every instance.
        this.f_114477_ = 0.5f;
    }

    @Override
    public void m_7392_(InfestedPlayer entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Adds nothing here, so rendering is left entirely to the parent.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    private void renderHandItem(InfestedPlayer entity, ItemStack stack, ItemDisplayContext context,
                                PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Returns before touching the pose when m_41619_ reports true for the stack, so nothing is
        // pushed that would need popping.
        if (stack.m_41619_()) return;
        poseStack.m_85836_();
        poseStack.m_85837_(0.3, 0.2, 0.1);
        if (context == ItemDisplayContext.THIRD_PERSON_LEFT_HAND) {
            // The factors -1, 1, 1 flip the x axis only for the left-hand context. Because the
            // flip comes after the offset, it mirrors just the item, and the offset stays at +0.3
            // for both hands.
            poseStack.m_85841_(-1, 1, 1);
        }
        Minecraft.m_91087_().m_91291_().m_269128_(
                stack, context, packedLight, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), 0);
        // Pops the entry pushed above so the offset and mirror don't leak into later drawing.
        poseStack.m_85849_();
    }
}

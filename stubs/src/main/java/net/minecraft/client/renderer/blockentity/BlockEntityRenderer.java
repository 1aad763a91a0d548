// Stand-in for Minecraft's BlockEntityRenderer: draws one kind of block entity.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
    void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay);

    // drawn while the block's centre is within 64 blocks of the camera
    default boolean m_142756_(T blockEntity, Vec3 cameraPos) {
        return Vec3.m_82528_(blockEntity.m_58899_()).m_82520_(0.5D, 0.5D, 0.5D).m_82557_(cameraPos) < 64.0D * 64.0D;
    }
}

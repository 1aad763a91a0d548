// Stand-in for Minecraft's BlockRenderDispatcher: records a block as the faces of its shape, a fluid as its surface cell.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BlockRenderDispatcher {
    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        // Minecraft also draws entity-block-animated shapes through a separate renderer; this stub
        // draws nothing but MODEL shapes.
        if (state.m_60799_() != RenderShape.MODEL) {
            return;
        }
        // Minecraft emits the baked model's quads in the block's render type; here shape-box
        // corners go white with zero UV to the solid type.
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110451_());
        for (AABB box : state.m_60808_(EmptyBlockGetter.INSTANCE, BlockPos.f_121853_).m_83299_()) {
            faces(consumer, poseStack.m_85850_().m_252922_(), poseStack.m_85850_().m_252943_(), box, packedLight, packedOverlay);
        }
    }

    // as vanilla's liquid tesselator: section-relative coordinates, no pose
    public void m_234363_(BlockPos pos, BlockAndTintGetter level, VertexConsumer consumer, BlockState blockState, FluidState fluid) {
        // Minecraft's fluid tessellation adds heights, textures and tint; this stub emits only box
        // corners.
        int light = LevelRenderer.m_109541_(level, pos);
        for (AABB box : fluid.m_76183_(level, pos).m_83299_()) {
            faces(consumer, new Matrix4f(), new Matrix3f(), box.m_82386_(pos.m_123341_() & 15, pos.m_123342_() & 15, pos.m_123343_() & 15),
                    light, OverlayTexture.f_118083_);
        }
    }

    private static void faces(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, AABB box, int light, int overlay) {
        for (Direction face : Direction.values()) {
            Vec3i n = face.m_122436_();
            Vector3f turned = normal.transform(new Vector3f(n.m_123341_(), n.m_123342_(), n.m_123343_()));
            for (int corner = 0; corner < 8; corner++) {
                double x = (corner & 1) == 0 ? box.f_82288_ : box.f_82291_;
                double y = (corner & 2) == 0 ? box.f_82289_ : box.f_82292_;
                double z = (corner & 4) == 0 ? box.f_82290_ : box.f_82293_;
                if (on(n.m_123341_(), x, box.f_82288_, box.f_82291_) && on(n.m_123342_(), y, box.f_82289_, box.f_82292_)
                        && on(n.m_123343_(), z, box.f_82290_, box.f_82293_)) {
                    Vector3f at = pose.transformPosition(new Vector3f((float) x, (float) y, (float) z));
                    consumer.m_5954_(at.x, at.y, at.z, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, overlay, light, turned.x, turned.y, turned.z);
                }
            }
        }
    }

    // a corner lies on the face whose normal points to its side of the box
    private static boolean on(int normal, double value, double min, double max) {
        return normal == 0 || value == (normal > 0 ? max : min);
    }
}

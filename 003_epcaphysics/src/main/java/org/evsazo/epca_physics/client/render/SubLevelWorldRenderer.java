/*
 * Draws every cached client sub-level as a moving, rotated group of blocks in the world. render
 * walks the cache once per frame and skips sub-levels that are empty, outside the frustum or in
 * another dimension. For each remaining sub-level it pushes one pose: a camera-relative
 * translation plus the interpolated rotation. Under that pose every block model, fluid and block
 * entity is drawn at its local offset. Light is sampled at the world block holding each block's
 * rotated centre, and crumbling decals are layered onto models that have a break stage.
 */
package org.evsazo.epca_physics.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.SheetedDecalTextureGenerator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexMultiConsumer;

import java.util.Collection;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.evsazo.epca_physics.client.SubLevelBlockAndTintGetter;
import org.evsazo.epca_physics.client.SubLevelClientCache;

public final class SubLevelWorldRenderer {

    private SubLevelWorldRenderer() {
    }

    /**
     * Called with the frame's partial tick. A null frustum turns off culling. A null client level
     * turns off the dimension check, fluid drawing and level lighting.
     */
    public static void render(PoseStack poseStack, MultiBufferSource.BufferSource buffers, Camera camera, float partialTick, @Nullable Frustum frustum) {
        Collection<SubLevelClientCache.ClientSubLevel> subLevels = SubLevelClientCache.all();
        if (subLevels.isEmpty()) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        BlockRenderDispatcher blockRenderer = minecraft.m_91289_();
        Vec3 cameraPos = camera.m_90583_();
        ClientLevel level = minecraft.f_91073_;

        for (SubLevelClientCache.ClientSubLevel subLevel : subLevels) {
            if (subLevel.blocks().isEmpty()) {
                continue;
            }
            // The interpolated box is grown by one block on every side before the frustum test.
            AABB worldBox = subLevel.worldBox(partialTick).m_82400_(1.0);
            // The sub-level's dimension id must equal the current level's dimension location,
            // otherwise nothing of it is drawn.
            if ((frustum != null && !frustum.m_113029_(worldBox)) || (level != null && !subLevel.dimension().equals(level.m_46472_().m_135782_()))) {
                continue;
            }
            Vec3 position = subLevel.interpolatedPosition(partialTick);
            Quaternionf rotation = subLevel.interpolatedRotation(partialTick);
            Map<BlockPos, Integer> breakStages = subLevel.breakStages();
            // Built once per sub-level and shared by all its fluids; when it is null, renderFluid
            // draws nothing.
            SubLevelBlockAndTintGetter fluidView =
                    level == null ? null : new SubLevelBlockAndTintGetter(level, subLevel, position, rotation);

            // This pose stays pushed until the sub-level is finished, so block models, fluids and
            // block entities all inherit its origin and rotation; each push below is matched by a
            // pop.
            poseStack.m_85836_();
            poseStack.m_85837_(position.f_82479_ - cameraPos.f_82479_, position.f_82480_ - cameraPos.f_82480_, position.f_82481_ - cameraPos.f_82481_);
            poseStack.m_252781_(rotation);

            for (SubLevelClientCache.Entry entry : subLevel.blocks()) {
                BlockState state = entry.state();
                // The block centre is rotated, then floored into a world block. Example: offset
                // (1,0,0), identity rotation, position (10.2,64,5) gives centre (1.5,0.5,0.5),
                // world point (11.7,64.5,5.5) and lightPos (11,64,5).
                Vector3f worldOffset = rotation.transform(new Vector3f(entry.offset().m_123341_() + 0.5F, entry.offset().m_123342_() + 0.5F, entry.offset().m_123343_() + 0.5F));
                BlockPos lightPos = BlockPos.m_274561_(
                        position.f_82479_ + worldOffset.x,
                        position.f_82480_ + worldOffset.y,
                        position.f_82481_ + worldOffset.z);
                // Without a level a fixed packed-light constant is used instead of sampling the
                // world.
                int packedLight = level == null ? 15728880 : LevelRenderer.m_109537_(level, state, lightPos);

                // Fluids are handled before the shape test, so a block whose render shape is not
                // MODEL can still show its fluid.
                if (!state.m_60819_().m_76178_()) {
                    renderFluid(blockRenderer, level, fluidView, state, entry, poseStack, buffers, lightPos);
                }
                if (state.m_60799_() != RenderShape.MODEL) {
                    continue;
                }
                poseStack.m_85836_();
                poseStack.m_252880_(entry.offset().m_123341_(), entry.offset().m_123342_(), entry.offset().m_123343_());
                // Break stages are keyed by local offset, not world position; negative stages mean
                // no decal.
                Integer stage = breakStages.get(entry.offset());
                MultiBufferSource target = buffers;
                if (stage != null && stage >= 0) {
                    PoseStack.Pose pose = poseStack.m_85850_();
                    // The stage is clamped so large values reuse the last texture, e.g. stage 12
                    // picks index 9.
                    VertexConsumer decal = new SheetedDecalTextureGenerator(buffers.m_6299_(ModelBakery.f_119229_.get(Math.min(stage, 9))), pose.m_252922_(), pose.m_252943_(), 1.0F);
                    // Wraps the buffers so only render types whose flag is true receive the decal
                    // vertices alongside the normal ones; other types get the plain consumer.
                    target = type -> {
                        VertexConsumer inner = buffers.m_6299_(type);
                        return type.m_110405_() ? VertexMultiConsumer.m_86168_(decal, inner) : inner;
                    };
                }
                blockRenderer.m_110912_(state, poseStack, target, packedLight, OverlayTexture.f_118083_);
                poseStack.m_85849_();
            }
            if (subLevel.hasBlockEntities()) {
                renderBlockEntities(subLevel, poseStack, buffers, partialTick, cameraPos, level);
            }
            poseStack.m_85849_();
        }
    }

    private static void renderFluid(BlockRenderDispatcher blockRenderer, ClientLevel level, @Nullable SubLevelBlockAndTintGetter fluidView,
                                    BlockState state, SubLevelClientCache.Entry entry,
                                    PoseStack poseStack, MultiBufferSource.BufferSource buffers, BlockPos lightPos) {
        FluidState fluid = state.m_60819_();
        if (fluid.m_76178_() || level == null || fluidView == null) {
            return;
        }
        poseStack.m_85836_();
        // The fluid renderer places vertices from the low four bits of the world position, so
        // those bits are subtracted here. Example: lightPos x 37 gives 37 & 15 = 5, and offset x 2
        // gives a translation of -3, which lands the fluid back at offset 2.
        poseStack.m_252880_(
                entry.offset().m_123341_() - (lightPos.m_123341_() & 15),
                entry.offset().m_123342_() - (lightPos.m_123342_() & 15),
                entry.offset().m_123343_() - (lightPos.m_123343_() & 15));
        // An exception from one fluid only skips that fluid. The finally block still runs the
        // buffer call and pops the pose, keeping the stack balanced for the next block.
        try {
            blockRenderer.m_234363_(lightPos, fluidView, buffers.m_6299_(ItemBlockRenderTypes.m_109287_(fluid)), state, fluid);
        } catch (Throwable ignored) {
            return;
        } finally {
            buffers.m_173043_();
            poseStack.m_85849_();
        }
    }

    private static void renderBlockEntities(SubLevelClientCache.ClientSubLevel subLevel, PoseStack poseStack, MultiBufferSource buffers, float partialTick, Vec3 cameraPos, @Nullable ClientLevel level) {
        // Without a block-entity dispatcher nothing is drawn.
        BlockEntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_167982_();
        if (dispatcher == null) {
            return;
        }
        // Recomputes the same interpolated transform as render, so worldPos matches the lightPos
        // used for the block models.
        Vec3 position = subLevel.interpolatedPosition(partialTick);
        Quaternionf rotation = subLevel.interpolatedRotation(partialTick);
        for (SubLevelClientCache.Entry entry : subLevel.blocks()) {
            Vector3f worldOffset = rotation.transform(new Vector3f(entry.offset().m_123341_() + 0.5F, entry.offset().m_123342_() + 0.5F, entry.offset().m_123343_() + 0.5F));
            BlockPos worldPos = BlockPos.m_274561_(
                    position.f_82479_ + worldOffset.x,
                    position.f_82480_ + worldOffset.y,
                    position.f_82481_ + worldOffset.z);
            // The cache resolves the entity from the entry together with its current world block;
            // entries with no entity are skipped.
            BlockEntity blockEntity = subLevel.blockEntityFor(entry, worldPos);
            if (blockEntity == null) {
                continue;
            }
            BlockEntityRenderer<BlockEntity> renderer = dispatcher.m_112265_(blockEntity);
            if (renderer == null) {
                continue;
            }
            try {
                // The renderer's own visibility check uses the real camera position, not a
                // sub-level-local one.
                if (!renderer.m_142756_(blockEntity, cameraPos)) {
                    continue;
                }
                int packedLight = level == null ? 15728880 : LevelRenderer.m_109541_(level, worldPos);
                poseStack.m_85836_();
                poseStack.m_252880_(entry.offset().m_123341_(), entry.offset().m_123342_(), entry.offset().m_123343_());
                // The inner finally pops the pose even when rendering throws. The outer catch then
                // lets the loop continue with the next entity.
                try {
                    renderer.m_6922_(blockEntity, partialTick, poseStack, buffers, packedLight, OverlayTexture.f_118083_);
                } finally {
                    poseStack.m_85849_();
                }
            } catch (Throwable ignored) {
            }
        }
    }
}

/*
 * Presents one SubLevel's blocks as a BlockAndTintGetter addressed in world coordinates. Each
 * block or fluid lookup maps the world position into the SubLevel's local grid, using the stored
 * position and inverse rotation. It returns the cached entry there, or falls back to the real
 * client level when there is no entry. Block entities, height, shading, light and tint always come
 * straight from the real level at the world position, whatever the SubLevel holds.
 */
package org.evsazo.epca_physics.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A {@link BlockAndTintGetter} view over a SubLevel's blocks, addressed by world-space position.
 */
public final class SubLevelBlockAndTintGetter implements BlockAndTintGetter {

    private final ClientLevel level;
    private final SubLevelClientCache.ClientSubLevel subLevel;
    private final Vec3 position;
    private final Quaternionf rotation;
    /**
     * Built as the conjugate of a copy of the rotation, which is its inverse only when the
     * rotation is a unit quaternion.
     */
    private final Quaternionf inverseRotation;

    public SubLevelBlockAndTintGetter(ClientLevel level, SubLevelClientCache.ClientSubLevel subLevel,
                                      Vec3 position, Quaternionf rotation) {
        this.level = level;
        this.subLevel = subLevel;
        this.position = position;
        // Copied, so later changes to the caller's quaternion do not move this view.
        this.rotation = new Quaternionf(rotation);
        this.inverseRotation = new Quaternionf(rotation).conjugate();
    }

    /**
     * Takes the world block's centre relative to the SubLevel position and rotates it into local
     * space. It then subtracts 0.5 and rounds, which picks the local cell whose centre is nearest.
     * With identity rotation and position (10.5, 64, 3), world (12, 64, 3) gives relative (2, 0.5,
     * 0.5) and then local (2, 0, 0).
     */
    private BlockPos localOf(BlockPos worldPos) {
        Vector3f rel = new Vector3f(
                (float) (worldPos.m_123341_() + 0.5 - position.f_82479_),
                (float) (worldPos.m_123342_() + 0.5 - position.f_82480_),
                (float) (worldPos.m_123343_() + 0.5 - position.f_82481_));
        Vector3f local = inverseRotation.transform(rel);
        return new BlockPos(Math.round(local.x - 0.5F), Math.round(local.y - 0.5F),
                Math.round(local.z - 0.5F));
    }

    @Nullable
    private SubLevelClientCache.Entry entryAt(BlockPos worldPos) {
        return subLevel.entryAt(localOf(worldPos));
    }

    /**
     * A world position with no SubLevel entry reads the real level, so surrounding terrain still
     * shows through.
     */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        SubLevelClientCache.Entry entry = entryAt(pos);
        return entry == null ? level.m_8055_(pos) : entry.state();
    }

    /**
     * Without an entry the fluid comes from the real level. With an entry it comes from the
     * entry's block state, and one flagged case is replaced by a fixed state from Fluids.
     */
    @Override
    public FluidState m_6425_(BlockPos pos) {
        SubLevelClientCache.Entry entry = entryAt(pos);
        if (entry == null) return level.m_6425_(pos);
        FluidState fluid = entry.state().m_60819_();
        return fluid.m_76178_() ? Fluids.f_76191_.m_76145_() : fluid;
    }

    /**
     * Not remapped: this reads the real level at the world position, not the SubLevel.
     */
    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return level.m_7702_(pos);
    }

    /**
     * The remaining methods forward unchanged to the real level, so light and tint follow world
     * coordinates, not SubLevel ones.
     */
    @Override
    public int m_141928_() {
        return level.m_141928_();
    }

    @Override
    public int m_141937_() {
        return level.m_141937_();
    }

    @Override
    public float m_7717_(Direction direction, boolean shade) {
        return level.m_7717_(direction, shade);
    }

    @Override
    public LevelLightEngine m_5518_() {
        return level.m_5518_();
    }

    @Override
    public int m_6171_(BlockPos pos, ColorResolver colorResolver) {
        return level.m_6171_(pos, colorResolver);
    }

    @Override
    public int m_45517_(LightLayer layer, BlockPos pos) {
        return level.m_45517_(layer, pos);
    }

    @Override
    public int m_45524_(BlockPos pos, int skyDarken) {
        return level.m_45524_(pos, skyDarken);
    }
}

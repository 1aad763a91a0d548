package org.evsazo.epca_physics.util;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Density (kg/m^3) lookup and shape-volume calculations for blocks.
 * <p>
 * Mass is computed as:
 *   mass = density * (volume of the bounding box of the block's shape)
 */
public final class PhysicsHelper {

    public static final double DENSITY_AIR = 0.0;
    public static final double DENSITY_WATER = 1000.0;
    public static final double DENSITY_LAVA = 3000.0;
    /**
     * Solid blocks matching no group share the water value.
     */
    public static final double DENSITY_DEFAULT = 1000.0;

    private PhysicsHelper() {}

    // ---------- Mass ----------

    /**
     * Returns the mass of the given block state at {@code pos} in kilograms.
     * Uses the block shape volume × material density.
     */
    public static double getMass(BlockState state, BlockGetter level, BlockPos pos) {
        // Such states return 0 before any shape is fetched.
        if (state.m_60795_()) {
            return 0.0;
        }
        double volume = shapeVolume(state, level, pos);
        // A zero volume returns 0 without a density lookup. Mass is never negative, because volume
        // is clamped and every density here is non-negative.
        if (volume <= 0.0) {
            return 0.0;
        }
        return densityOf(state) * volume;
    }

    // ---------- Density ----------

    public static double densityOf(BlockState state) {
        // Checks run top to bottom and the first match wins. An exact-block match overrides every
        // tag group below, and a block in several tag groups gets the earliest group's density, so
        // reordering groups changes results.
        if (state.m_60795_()) {
            return DENSITY_AIR;
        }

        // Match by exact block first
        if (state.m_60713_(Blocks.f_50075_) || state.m_60713_(Blocks.f_50074_)
                || state.m_60713_(Blocks.f_50721_)) {
            return 7000.0;
        }
        if (state.m_60713_(Blocks.f_152504_) || state.m_60713_(Blocks.f_152571_)
                || state.m_60713_(Blocks.f_50183_) || state.m_60713_(Blocks.f_50322_)) {
            return 6000.0;
        }

        // Then by block tags
        if (state.m_204336_(BlockTags.f_13090_)
                || state.m_204336_(BlockTags.f_13106_)
                || state.m_204336_(BlockTags.f_13097_)
                || state.m_204336_(BlockTags.f_13096_)
                || state.m_204336_(BlockTags.f_13098_)
                || state.m_204336_(BlockTags.f_13095_)
                || state.m_204336_(BlockTags.f_13102_)
                || state.m_204336_(BlockTags.f_13092_)
                || state.m_204336_(BlockTags.f_13100_)
                || state.m_204336_(BlockTags.f_13104_)) {
            return 500.0;
        }

        if (state.m_204336_(BlockTags.f_13035_) || state.m_204336_(BlockTags.f_13089_)
                || state.m_204336_(BlockTags.f_215838_)
                || state.m_60713_(Blocks.f_50571_) || state.m_60713_(Blocks.f_256831_)) {
            return 300.0;
        }

        if (state.m_204336_(BlockTags.f_13061_) || state.m_204336_(BlockTags.f_13062_)
                || state.m_204336_(BlockTags.f_144274_) || state.m_204336_(BlockTags.f_13029_)
                || state.m_60713_(Blocks.f_49994_) || state.m_204336_(BlockTags.f_13091_)
                || state.m_204336_(BlockTags.f_279568_) || state.m_204336_(BlockTags.f_13101_)
                || state.m_204336_(BlockTags.f_13031_) || state.m_204336_(BlockTags.f_13030_)
                || state.m_204336_(BlockTags.f_13032_) || state.m_204336_(BlockTags.f_13079_)) {
            return 2400.0;
        }

        // Fluid source blocks
        if (state.m_60819_().m_76170_()) {
            // Reached only when no block or tag group above matched. Any fluid other than the one
            // compared gets the water value.
            return state.m_60819_().m_76152_() == Fluids.f_76195_ ? DENSITY_LAVA : DENSITY_WATER;
        }

        // Default solid block
        return DENSITY_DEFAULT;
    }

    // ---------- Shape volume ----------

    /**
     * Computes the volume of the bounding box of the block's shape.
     * For irregular shapes (slabs, stairs, fences) this is an overestimate
     * but gives a sensible "effective thickness".
     */
    public static double shapeVolume(BlockState state, BlockGetter level, BlockPos pos) {
        VoxelShape shape = state.m_60808_(level, pos);
        if (shape.m_83281_()) {
            return 0.0;
        }
        AABB aabb = shape.m_83215_();
        // Clamping keeps a degenerate box from giving a negative or sign-flipped product. A zero
        // extent yields volume 0.
        double dx = Math.max(0.0, aabb.m_82362_());
        double dy = Math.max(0.0, aabb.m_82376_());
        double dz = Math.max(0.0, aabb.m_82385_());
        // Example: a box of 1 × 0.5 × 1 gives 0.5, so getMass at DENSITY_DEFAULT returns 0.5 ×
        // 1000 = 500 kg.
        return dx * dy * dz;
    }

    // ---------- Fluid density ----------

    /**
     * Returns the density of the fluid at {@code pos}, or 0 for non-fluid blocks.
     */
    public static double fluidDensityAt(BlockGetter level, BlockPos pos) {
        // Only the fluid state is read here. The block's shape and the tables in densityOf are not
        // consulted.
        BlockState state = level.m_8055_(pos);
        FluidState fluid = state.m_60819_();
        if (fluid.m_76178_()) {
            return DENSITY_AIR;
        }
        // Either of the two fluids compared yields the same density.
        if (fluid.m_76152_() == Fluids.f_76193_ || fluid.m_76152_() == Fluids.f_76192_) {
            return DENSITY_WATER;
        }
        if (fluid.m_76152_() == Fluids.f_76195_ || fluid.m_76152_() == Fluids.f_76194_) {
            return DENSITY_LAVA;
        }
        // Other fluids (e.g. mod fluids) — use water as approximation
        return DENSITY_WATER;
    }
}

// Stand-in for Minecraft's FluidState (the fluid in a block space: kind, amount, falling).
package net.minecraft.world.level.material;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class FluidState {
    private final Fluid fluid;
    private final int amount;
    private final boolean falling;

    public FluidState(Fluid fluid, int amount, boolean falling) {
        this.fluid = fluid;
        this.amount = amount;
        this.falling = falling;
    }

    public Fluid m_76152_() {
        return fluid;
    }

    public boolean m_76178_() {
        return fluid == Fluids.f_76191_;
    }

    public boolean m_76170_() {
        return fluid.m_7444_(this);
    }

    public boolean m_192917_(Fluid other) {
        return fluid == other;
    }

    public int m_76186_() {
        return m_76178_() ? 0 : amount;
    }

    public boolean isFalling() {
        return falling;
    }

    public float m_76182_() {
        return m_76186_() / 9.0F;
    }

    public BlockState m_76188_() {
        return m_76178_() ? Blocks.f_50016_.m_49966_() : fluid.m_5804_(this);
    }

    /**
     * A falling fluid fills the full height here, whereas Minecraft gives full height only when
     * the same fluid is directly above.
     */
    public VoxelShape m_76183_(BlockGetter level, BlockPos pos) {
        if (m_76178_()) {
            return Shapes.m_83040_();
        }
        return Shapes.m_83064_(new AABB(0.0D, 0.0D, 0.0D, 1.0D, falling ? 1.0D : m_76182_(), 1.0D));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FluidState other && other.fluid == fluid && other.m_76186_() == m_76186_() && other.falling == falling;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fluid, m_76186_(), falling);
    }
}

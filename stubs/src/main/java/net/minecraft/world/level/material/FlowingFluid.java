// Stand-in for Minecraft's FlowingFluid (water and lava: a source and a flowing form).
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;

public class FlowingFluid extends Fluid {
    private final boolean source;
    private final Supplier<FlowingFluid> sourceFluid;
    private final Supplier<FlowingFluid> flowingFluid;
    private final Supplier<Block> block;
    private final int tickDelay;

    public FlowingFluid(boolean source, Supplier<FlowingFluid> sourceFluid, Supplier<FlowingFluid> flowingFluid, Supplier<Block> block, int tickDelay) {
        this.source = source;
        this.sourceFluid = sourceFluid;
        this.flowingFluid = flowingFluid;
        this.block = block;
        this.tickDelay = tickDelay;
    }

    public FluidState m_76068_(boolean falling) {
        return new FluidState(sourceFluid.get(), 8, falling);
    }

    public FluidState m_75953_(int amount, boolean falling) {
        return new FluidState(flowingFluid.get(), amount, falling);
    }

    /**
     * The level is ignored here, while Minecraft's lava returns a shorter delay in ultra-warm
     * dimensions.
     */
    @Override
    public int m_6718_(LevelReader level) {
        return tickDelay;
    }

    @Override
    public boolean m_6212_(Fluid fluid) {
        return fluid == sourceFluid.get() || fluid == flowingFluid.get();
    }

    @Override
    protected boolean m_7444_(FluidState state) {
        return source;
    }

    @Override
    protected BlockState m_5804_(FluidState state) {
        int level = state.m_76170_() ? 0 : 8 - Math.min(state.m_76186_(), 8) + (state.isFalling() ? 8 : 0);
        return block.get().m_49966_().m_61124_(LiquidBlock.f_54688_, level);
    }
}

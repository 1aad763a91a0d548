// Stand-in for Minecraft's net.minecraft.world.level.block.FenceGateBlock (a gate facing one horizontal way).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class FenceGateBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public FenceGateBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    // a gate's posts are at its sides, so it joins walls beside it, not in front
    public static boolean m_53378_(BlockState state, Direction direction) {
        return state.m_61143_(FACING).m_122434_() == direction.m_122427_().m_122434_();
    }
}

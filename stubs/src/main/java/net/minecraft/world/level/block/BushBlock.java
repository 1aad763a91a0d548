// Stand-in for Minecraft's net.minecraft.world.level.block.BushBlock (grass, ferns, bushes: they need dirt below).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class BushBlock extends Block {
    public BushBlock(Properties properties) {
        super(properties);
    }

    protected boolean m_6266_(BlockState ground, BlockGetter level, BlockPos pos) {
        return ground.m_204336_(BlockTags.f_144274_);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Forge's version asks the block below whether it can sustain this plant; this stub only
        // goes through m_6266_.
        return m_6266_(level.m_8055_(pos.m_7495_()), level, pos.m_7495_());
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }
}

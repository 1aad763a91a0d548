// Stand-in for Minecraft's net.minecraft.world.level.block.LeavesBlock (leaves with their distance to a log and persistence).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LeavesBlock extends Block {
    public static final IntegerProperty DISTANCE = IntegerProperty.m_61631_("distance", 1, 7);
    public static final BooleanProperty PERSISTENT = BooleanProperty.m_61465_("persistent");

    public LeavesBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(DISTANCE, 7).m_61124_(PERSISTENT, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Minecraft's leaves also carry a waterlogged property; here only distance and persistence
        // exist.
        builder.m_61104_(DISTANCE, PERSISTENT);
    }
}

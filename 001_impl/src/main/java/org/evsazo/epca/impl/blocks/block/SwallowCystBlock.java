/*
 * Ties the swallow cyst block to its block entity: the EntityBlock hook m_142194_ makes a fresh
 * SwallowCystBlockEntity for the given position and state.
 */
package org.evsazo.epca.impl.blocks.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.evsazo.epca.impl.blocks.entity.SwallowCystBlockEntity;

/**
 * 吞噬囊方块：持有其 GeckoLib 方块实体
 */
public class SwallowCystBlock extends Block implements EntityBlock {
    public SwallowCystBlock(Properties properties) {
        super(properties);
    }

    /**
     * A new entity is made on each call; it looks up its own type from ModBlockEntities, so this
     * method passes only position and state.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SwallowCystBlockEntity(pos, state);
    }
}

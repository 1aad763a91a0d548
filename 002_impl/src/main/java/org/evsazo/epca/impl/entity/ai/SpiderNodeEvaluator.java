/*
 * Keeps FlyNodeEvaluator's cell classification but turns BLOCKED cells whose block state passes
 * m_280296_() into WALKABLE, so paths can go through cells the parent rejects.
 */
package org.evsazo.epca.impl.entity.ai;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.FlyNodeEvaluator;

public class SpiderNodeEvaluator extends FlyNodeEvaluator {
    public BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        BlockPathTypes type = super.m_8086_(level, x, y, z);
        // 被阻挡的格子若方块状态满足条件，则视为可行走
        if (type == BlockPathTypes.BLOCKED) {
            // The block state is read only for BLOCKED cells. Other types return the parent's
            // result unchanged.
            BlockState state = level.m_8055_(pos);
            if (state.m_280296_()) {
                return BlockPathTypes.WALKABLE;
            }
        }
        return type;
    }
}

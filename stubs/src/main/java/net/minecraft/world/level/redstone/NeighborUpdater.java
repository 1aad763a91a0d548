// Stand-in for Minecraft's NeighborUpdater: tells blocks that a neighbour changed, queued so chains do not recurse.
package net.minecraft.world.level.redstone;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class NeighborUpdater {
    private final Level level;
    private final int maxChainedUpdates;
    private final Deque<Runnable> queue = new ArrayDeque<>();
    private boolean running;
    private int count;

    public NeighborUpdater(Level level, int maxChainedUpdates) {
        this.level = level;
        this.maxChainedUpdates = maxChainedUpdates;
    }

    public void m_214152_(BlockPos pos, Block block, @Nullable Direction skip) {
        // Neighbours are visited in Direction.values() order here, not in Minecraft's west, east,
        // down, up, north, south update order.
        for (Direction direction : Direction.values()) {
            if (direction != skip) {
                m_214026_(pos.m_121945_(direction), block, pos);
            }
        }
    }

    public void m_214026_(BlockPos pos, Block block, BlockPos fromPos) {
        enqueue(() -> {
            BlockState state = level.m_8055_(pos);
            state.m_60690_(level, pos, block, fromPos, false);
        });
    }

    public void m_213858_(BlockState state, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        enqueue(() -> state.m_60690_(level, pos, block, fromPos, isMoving));
    }

    private void enqueue(Runnable update) {
        if (count >= maxChainedUpdates) {
            return;
        }
        count++;
        // Updates run first in first out here, so follow-ups wait behind queued siblings.
        // Minecraft runs them depth first, and treats a negative limit as unlimited.
        queue.add(update);
        if (running) {
            return;
        }
        running = true;
        try {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        } finally {
            running = false;
            count = 0;
            queue.clear();
        }
    }
}

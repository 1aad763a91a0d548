// Stand-in for Minecraft's LevelWriter (changing blocks and adding entities).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public interface LevelWriter {
    boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursion);

    default boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return m_6933_(pos, state, flags, 512);
    }

    boolean m_7471_(BlockPos pos, boolean isMoving);

    default boolean m_46961_(BlockPos pos, boolean drop) {
        return m_7740_(pos, drop, null, 512);
    }

    boolean m_7740_(BlockPos pos, boolean drop, @Nullable Entity breaker, int recursion);

    default boolean m_7967_(Entity entity) {
        return false;
    }
}

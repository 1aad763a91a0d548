// Stand-in for Minecraft's LevelTickAccess (scheduling ticks for blocks or fluids of a level).
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public interface LevelTickAccess<T> {
    void m_183393_(ScheduledTick<T> tick);

    boolean m_183582_(BlockPos pos, T type);

    int m_183574_();

    boolean m_183588_(BlockPos pos, T type);
}

// Stand-in for Minecraft's ScheduledTick (a block or fluid tick due at a game time).
package net.minecraft.world.ticks;

import java.util.Comparator;

import net.minecraft.core.BlockPos;

public record ScheduledTick<T>(T f_193376_, BlockPos f_193377_, long f_193378_, TickPriority f_193379_, long f_193380_) {
    static final Comparator<ScheduledTick<?>> ORDER = Comparator.<ScheduledTick<?>>comparingLong(ScheduledTick::f_193378_)
            .thenComparing(ScheduledTick::f_193379_)
            .thenComparingLong(ScheduledTick::f_193380_);

    public ScheduledTick(T type, BlockPos pos, long triggerTick, long subTickOrder) {
        this(type, pos, triggerTick, TickPriority.NORMAL, subTickOrder);
    }
}

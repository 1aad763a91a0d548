// Stand-in for Minecraft's LevelTicks (pending ticks of a level by chunk; runs the due ones in order).
package net.minecraft.world.ticks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.LongPredicate;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.ChunkPos;

public class LevelTicks<T> implements LevelTickAccess<T> {
    private final LongPredicate tickCheck;
    private final Map<Long, LevelChunkTicks<T>> containers = new HashMap<>();
    private final List<ScheduledTick<T>> running = new ArrayList<>();

    /**
     * The profiler supplier is ignored here, while Minecraft uses it to record profiling sections
     * while ticking.
     */
    public LevelTicks(LongPredicate tickCheck, Supplier<ProfilerFiller> profiler) {
        this.tickCheck = tickCheck;
    }

    public void m_193231_(ChunkPos pos, LevelChunkTicks<T> ticks) {
        containers.put(pos.m_45588_(), ticks);
    }

    // a tick in a chunk that has no container is dropped, as for an unloaded chunk
    @Override
    public void m_183393_(ScheduledTick<T> tick) {
        LevelChunkTicks<T> container = containers.get(ChunkPos.m_151388_(tick.f_193377_()));
        if (container != null) {
            container.m_193183_(tick);
        }
    }

    @Override
    public boolean m_183582_(BlockPos pos, T type) {
        LevelChunkTicks<T> container = containers.get(ChunkPos.m_151388_(pos));
        return container != null && container.m_193179_(pos, type);
    }

    @Override
    public int m_183574_() {
        return containers.values().stream().mapToInt(LevelChunkTicks::m_193174_).sum();
    }

    @Override
    public boolean m_183588_(BlockPos pos, T type) {
        return running.stream().anyMatch(t -> t.f_193377_().equals(pos) && t.f_193376_().equals(type));
    }

    public void m_193226_(long gameTime, int maxTicks, BiConsumer<BlockPos, T> ticker) {
        List<ScheduledTick<T>> due = new ArrayList<>();
        for (Map.Entry<Long, LevelChunkTicks<T>> entry : new ArrayList<>(containers.entrySet())) {
            if (tickCheck.test(entry.getKey())) {
                due.addAll(entry.getValue().takeDue(gameTime));
            }
        }
        due.sort(ScheduledTick.ORDER);
        running.addAll(due.subList(0, Math.min(maxTicks, due.size())));
        for (ScheduledTick<T> tick : due.subList(maxTicks < due.size() ? maxTicks : due.size(), due.size())) {
            m_183393_(tick);
        }
        try {
            while (!running.isEmpty()) {
                ScheduledTick<T> tick = running.remove(0);
                ticker.accept(tick.f_193377_(), tick.f_193376_());
            }
        } finally {
            running.clear();
        }
    }
}

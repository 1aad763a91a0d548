// Stand-in for Minecraft's LevelChunkTicks (the pending ticks of one chunk; one per position and type).
package net.minecraft.world.ticks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;

import net.minecraft.core.BlockPos;

public class LevelChunkTicks<T> {
    private final PriorityQueue<ScheduledTick<T>> queue = new PriorityQueue<>(ScheduledTick.ORDER);
    private final Set<List<Object>> scheduled = new HashSet<>();

    public void m_193183_(ScheduledTick<T> tick) {
        if (scheduled.add(List.of(tick.f_193377_(), tick.f_193376_()))) {
            queue.add(tick);
        }
    }

    public boolean m_193179_(BlockPos pos, T type) {
        return scheduled.contains(List.of(pos, type));
    }

    public int m_193174_() {
        return queue.size();
    }

    List<ScheduledTick<T>> takeDue(long gameTime) {
        List<ScheduledTick<T>> due = new ArrayList<>();
        while (!queue.isEmpty() && queue.peek().f_193378_() <= gameTime) {
            ScheduledTick<T> tick = queue.poll();
            scheduled.remove(List.of(tick.f_193377_(), tick.f_193376_()));
            due.add(tick);
        }
        return due;
    }
}

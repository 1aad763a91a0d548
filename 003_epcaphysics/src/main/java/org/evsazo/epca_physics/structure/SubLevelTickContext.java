/*
 * Tracks which sub-level, if any, is being ticked, through one static volatile slot that also
 * records the owning thread. Callers push a context around sub-level work and pop it with the
 * value push returned, which lets contexts nest. Lookups hand the context only to its owner thread
 * and, through activeFor, only for its own real level. The withoutContext helpers and onRealWorld
 * clear the slot for the length of an action so that code can reach the real world.
 */
package org.evsazo.epca_physics.structure;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

import org.jetbrains.annotations.Nullable;

public final class SubLevelTickContext {

    private static volatile SubLevelTickContext active;

    private final SubLevel subLevel;
    private final SubLevelLevel view;
    private final ServerLevel realLevel;
    private final Thread owner;

    private SubLevelTickContext(SubLevelLevel view, Thread owner) {
        this.view = view;
        this.subLevel = view.subLevel();
        this.realLevel = view.realLevel();
        this.owner = owner;
    }

    public static SubLevelTickContext push(SubLevelLevel view) {
        SubLevelTickContext previous = active;
        // One slot is shared by all threads; the owner check in active is what keeps other threads
        // from seeing this context.
        active = new SubLevelTickContext(view, Thread.currentThread());
        return previous;
    }

    /**
     * Must receive the value that the matching push returned; passing null clears the slot
     * entirely.
     */
    public static void pop(SubLevelTickContext previous) {
        active = previous;
    }

    @Nullable
    public static SubLevelTickContext active() {
        SubLevelTickContext context = active;
        if (context != null && context.owner == Thread.currentThread()) {
            return context;
        }
        return null;
    }

    @Nullable
    public static SubLevelTickContext activeFor(@Nullable Level level) {
        SubLevelTickContext context = active();
        if (context != null && context.realLevel == level) {
            return context;
        }
        return null;
    }

    public static boolean isSubLevel(LevelReader reader) {
        if (reader instanceof SubLevelLevel) {
            return true;
        }
        // A real Level counts as a sub-level only while its own context is active on the calling
        // thread.
        return reader instanceof Level level && activeFor(level) != null;
    }

    public SubLevel subLevel() {
        return subLevel;
    }

    public SubLevelLevel view() {
        return view;
    }

    public ServerLevel realLevel() {
        return realLevel;
    }

    public BlockPos toWorld(BlockPos local) {
        return view.toWorld(local);
    }

    public <T> T withoutContext(Supplier<T> action) {
        SubLevelTickContext previous = active;
        active = null;
        try {
            return action.get();
        } finally {
            active = previous;
        }
    }

    public void runWithoutContext(Runnable action) {
        withoutContext(() -> {
            action.run();
            return null;
        });
    }

    public static <T> T onRealWorld(Supplier<T> action) {
        // Unlike withoutContext this method is static and skips the swap when nothing is active.
        // Both restore the earlier value in finally, even if the action throws.
        SubLevelTickContext context = active;
        if (context == null) {
            return action.get();
        }
        active = null;
        try {
            return action.get();
        } finally {
            active = context;
        }
    }

    public static final class UnsafeWorldAccessException extends RuntimeException {
        public UnsafeWorldAccessException(String message) {
            super(message);
        }
    }
}

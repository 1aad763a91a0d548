// Stand-in for Minecraft's GameEvent (vibration-style world events; recorded only).
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class GameEvent {
    public static final GameEvent f_157794_ = new GameEvent("block_destroy");
    public static final GameEvent f_157797_ = new GameEvent("block_place");
    private final String name;

    /**
     * Minecraft's GameEvent also has a notification radius; here only a name.
     */
    public GameEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public record Context(@Nullable Entity f_223711_, @Nullable BlockState f_223712_) {
    }
}

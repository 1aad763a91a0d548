// Stand-in for Minecraft's MinMaxBounds (a range with optional ends).
package net.minecraft.advancements.critereon;

import org.jetbrains.annotations.Nullable;

public abstract class MinMaxBounds {
    public record Ints(@Nullable Integer min, @Nullable Integer max) {
        public static Ints m_55386_(int min) {
            return new Ints(min, null);
        }
    }
}

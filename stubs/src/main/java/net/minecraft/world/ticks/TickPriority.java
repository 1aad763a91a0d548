// Stand-in for Minecraft's TickPriority (order of ticks due in the same game tick).
package net.minecraft.world.ticks;

public enum TickPriority {
    EXTREMELY_HIGH, VERY_HIGH, HIGH, NORMAL, LOW, VERY_LOW, EXTREMELY_LOW
}

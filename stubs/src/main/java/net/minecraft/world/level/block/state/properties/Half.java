// Stand-in for Minecraft's Half block-state value (stair halves).
package net.minecraft.world.level.block.state.properties;

public enum Half {
    TOP, BOTTOM
}

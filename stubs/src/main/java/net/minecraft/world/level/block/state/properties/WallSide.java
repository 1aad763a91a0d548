// Stand-in for Minecraft's WallSide block-state value (wall side heights).
package net.minecraft.world.level.block.state.properties;

public enum WallSide {
    NONE, LOW, TALL
}

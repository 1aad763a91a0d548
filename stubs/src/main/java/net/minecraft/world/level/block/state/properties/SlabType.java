// Stand-in for Minecraft's SlabType block-state value (slab halves).
package net.minecraft.world.level.block.state.properties;

public enum SlabType {
    TOP, BOTTOM, DOUBLE
}

// Stand-in for Minecraft's DimensionType (a dimension's height range).
package net.minecraft.world.level.dimension;

public record DimensionType(int f_156647_, int f_156648_) {
    public static final DimensionType OVERWORLD = new DimensionType(-64, 384);
}

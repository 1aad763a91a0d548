// Stand-in for Minecraft's PlacedFeature (a world-gen feature with its placement; none are generated here).
package net.minecraft.world.level.levelgen.placement;

public class PlacedFeature {
}

// Stand-in for Minecraft's ConfiguredWorldCarver (a cave carver; none are run here).
package net.minecraft.world.level.levelgen.carver;

public class ConfiguredWorldCarver<C> {
}

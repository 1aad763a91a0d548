// Stand-in for Minecraft's AmbientMoodSettings (a biome's cave-mood sound settings).
package net.minecraft.world.level.biome;

public record AmbientMoodSettings(String sound, int tickDelay, int blockSearchExtent, double soundPositionOffset) {
    public static final AmbientMoodSettings f_47387_ = new AmbientMoodSettings("ambient.cave", 6000, 8, 2.0D);
}

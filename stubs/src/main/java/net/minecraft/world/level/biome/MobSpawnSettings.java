// Stand-in for Minecraft's MobSpawnSettings (which mobs spawn naturally in a biome; no natural spawning runs here).
package net.minecraft.world.level.biome;

public class MobSpawnSettings {
    public static final MobSpawnSettings EMPTY = new MobSpawnSettings();

    public static class Builder {
        public MobSpawnSettings m_48381_() {
            return new MobSpawnSettings();
        }
    }
}

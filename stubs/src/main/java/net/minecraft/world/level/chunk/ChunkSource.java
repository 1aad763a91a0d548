// Stand-in for Minecraft's ChunkSource (the level's chunks; every chunk counts as loaded here).
package net.minecraft.world.level.chunk;

public class ChunkSource {
    public boolean m_5563_(int chunkX, int chunkZ) {
        return true;
    }

    public String m_6754_() {
        return "stand-in chunks";
    }
}

// Stand-in for Minecraft's ChunkSource (the level's chunks; every chunk counts as loaded here).
package net.minecraft.world.level.chunk;

public class ChunkSource {
    public String m_6754_() {
        return "stand-in chunks";
    }
}

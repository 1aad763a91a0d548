// Stand-in for Minecraft's LevelData (a level's clock and spawn).
package net.minecraft.world.level.storage;

public interface LevelData {
    long m_6793_();
}

// Stand-in for Minecraft's WritableLevelData (level data whose clock the server advances).
package net.minecraft.world.level.storage;

public interface WritableLevelData extends LevelData {
    void setGameTime(long time);
}

// Stand-in for Minecraft's PrimaryLevelData (the world's saved clock).
package net.minecraft.world.level.storage;

public class PrimaryLevelData implements WritableLevelData {
    private long gameTime;

    @Override
    public long m_6793_() {
        return gameTime;
    }

    @Override
    public void setGameTime(long time) {
        gameTime = time;
    }
}

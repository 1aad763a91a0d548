// Stand-in for Minecraft's ClientLevel (the level a client shows): it ticks its entities and removes them as the server says.
package net.minecraft.client.multiplayer;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.WritableLevelData;

public class ClientLevel extends Level {
    public ClientLevel(WritableLevelData levelData, ResourceKey<Level> dimension, Holder<DimensionType> dimensionType) {
        super(levelData, dimension, RegistryAccess.BUILTIN, dimensionType, () -> InactiveProfiler.f_18554_, true, false, 0L, 1000000);
    }

    public void m_104804_() {
        for (Entity entity : allEntities()) {
            if (!entity.m_213877_()) {
                entity.m_146867_();
                entity.f_19797_++;
                entity.m_8119_();
            }
        }
    }

    // the server said the entity is gone
    public void m_171642_(int id, Entity.RemovalReason reason) {
        Entity entity = m_6815_(id);
        if (entity != null) {
            entity.m_142467_(reason);
            entity.m_142036_();
        }
    }
}

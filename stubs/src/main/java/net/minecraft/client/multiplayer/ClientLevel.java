// Stand-in for Minecraft's ClientLevel (the level a client shows).
package net.minecraft.client.multiplayer;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.WritableLevelData;

public class ClientLevel extends Level {
    public ClientLevel(WritableLevelData levelData, ResourceKey<Level> dimension, Holder<DimensionType> dimensionType) {
        super(levelData, dimension, RegistryAccess.BUILTIN, dimensionType, () -> InactiveProfiler.f_18554_, true, false, 0L, 1000000);
    }
}

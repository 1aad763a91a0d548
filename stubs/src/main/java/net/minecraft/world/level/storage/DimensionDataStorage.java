// Stand-in for Minecraft's DimensionDataStorage (a level's SavedData by name: read from its data folder, written back on save).
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    // the data folders of the world: what a server saved is read back by the next server of this process
    private static final Map<String, CompoundTag> FILES = new ConcurrentHashMap<>();
    private final String folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(String folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        SavedData data = cache.get(name);
        if (data == null) {
            CompoundTag saved = FILES.get(folder + "/" + name + ".dat");
            data = saved != null ? load.apply(saved.m_6426_()) : create.get();
            cache.put(name, data);
        }
        return (T) data;
    }

    public void m_78151_() {
        cache.forEach((name, data) -> {
            if (data.m_77764_()) {
                FILES.put(folder + "/" + name + ".dat", data.m_7176_(new CompoundTag()));
                data.m_77760_(false);
            }
        });
    }
}

// Stand-in for Forge's RegistryManager: every registry of the running game, by key, in registration order.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public final class RegistryManager {
    private static final Map<ResourceKey<?>, MappedRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    private RegistryManager() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> MappedRegistry<T> get(ResourceKey<? extends Registry<T>> key) {
        // Any unknown key creates a new empty registry here, while Forge only hands out registries
        // that already exist.
        return (MappedRegistry<T>) REGISTRIES.computeIfAbsent(key, k -> {
            String path = k.m_135782_().m_135815_();
            return new MappedRegistry<>((ResourceKey<? extends Registry<T>>) k, path.substring(path.lastIndexOf('/') + 1) + "s");
        });
    }

    public static synchronized List<MappedRegistry<?>> all() {
        return new ArrayList<>(REGISTRIES.values());
    }
}

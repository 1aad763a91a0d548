// Stand-in for Minecraft's net.minecraft.resources.ResourceKey (a registry entry's key: registry name + location).
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceKey<T> {
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");
    private static final Map<String, ResourceKey<?>> INTERNED = new ConcurrentHashMap<>();

    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> intern(ResourceLocation registryName, ResourceLocation location) {
        return (ResourceKey<T>) INTERNED.computeIfAbsent(registryName + " / " + location, k -> new ResourceKey<>(registryName, location));
    }

    // The registry key's own type (ResourceKey<Registry<X>>) is left to the caller's target type.
    public static <T> ResourceKey<T> m_135785_(ResourceKey<?> registryKey, ResourceLocation location) {
        return intern(registryKey.location, location);
    }

    public static <T> ResourceKey<T> m_135788_(ResourceLocation registryName) {
        return intern(ROOT, registryName);
    }

    public ResourceLocation m_135782_() {
        return location;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ResourceKey<?> k && registryName.equals(k.registryName) && location.equals(k.location);
    }

    @Override
    public int hashCode() {
        return 31 * registryName.hashCode() + location.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}

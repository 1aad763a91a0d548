// Stand-in for Forge's IForgeRegistry (Forge's view of a game registry).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceLocation getKey(V value);

    V getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    Collection<V> getValues();

    Set<ResourceLocation> getKeys();

    Set<Map.Entry<ResourceKey<V>, V>> getEntries();

    ResourceKey<? extends Registry<V>> getRegistryKey();
}

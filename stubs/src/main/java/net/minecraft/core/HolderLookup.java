// Stand-in for Minecraft's HolderLookup (registry access while building data; Provider: the game's registries; RegistryLookup: one registry's tags while the game runs).
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.tags.TagKey;

public interface HolderLookup<T> extends HolderGetter<T> {
    // the tag's entries, or nothing when no entry is in it
    Optional<HolderSet.Named<T>> m_254901_(TagKey<T> tag);

    interface Provider {
    }

    interface RegistryLookup<T> extends HolderLookup<T> {
    }
}

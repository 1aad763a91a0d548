// Stand-in for Minecraft's HolderLookup (a registry's entries and tags, looked up while the game runs).
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.tags.TagKey;

public interface HolderLookup<T> {
    // the tag's entries, or nothing when no entry is in it
    Optional<HolderSet.Named<T>> m_254901_(TagKey<T> tag);

    interface RegistryLookup<T> extends HolderLookup<T> {
    }
}

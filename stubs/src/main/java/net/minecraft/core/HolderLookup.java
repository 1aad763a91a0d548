// Stand-in for Minecraft's HolderLookup (registry access while building data; Provider: the game's registries).
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {
    interface Provider {
    }
}

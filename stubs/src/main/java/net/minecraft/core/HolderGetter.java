// Stand-in for Minecraft's HolderGetter (looks up registry entries while building data).
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface HolderGetter<T> {
    Optional<Holder<T>> m_254902_(ResourceKey<T> key);
}

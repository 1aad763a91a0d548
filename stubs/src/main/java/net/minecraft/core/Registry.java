// Stand-in for Minecraft's net.minecraft.core.Registry (id <-> value table of one kind of game object).
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    ResourceLocation m_7981_(T value);

    T m_7745_(ResourceLocation name);

    boolean m_7804_(ResourceLocation name);

    Set<ResourceLocation> m_6566_();

    boolean isInTag(TagKey<T> tag, T value);
}

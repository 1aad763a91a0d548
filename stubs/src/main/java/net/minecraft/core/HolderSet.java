// Stand-in for Minecraft's HolderSet (a set of registry entries; Named is a tag's).
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
    Stream<Holder<T>> m_203614_();

    record Named<T>(TagKey<T> key, List<Holder<T>> contents) implements HolderSet<T> {
        @Override
        public Stream<Holder<T>> m_203614_() {
            return contents.stream();
        }
    }
}

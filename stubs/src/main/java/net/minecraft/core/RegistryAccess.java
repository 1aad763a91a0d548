// Stand-in for Minecraft's RegistryAccess (access to the game's registries by key).
package net.minecraft.core;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.RegistryManager;

public interface RegistryAccess {
    RegistryAccess BUILTIN = new RegistryAccess() {
    };

    // the registry's entries in registration order, its tags read as MappedRegistry reads them
    @SuppressWarnings("unchecked")
    default <T> Optional<HolderLookup.RegistryLookup<T>> m_254861_(ResourceKey<? extends Registry<? extends T>> key) {
        MappedRegistry<T> registry = RegistryManager.get((ResourceKey<? extends Registry<T>>) key);
        // Always present here, with no check that the registry exists; the game's lookup is empty
        // for a registry it does not hold.
        return Optional.of(new HolderLookup.RegistryLookup<>() {
            @Override
            public Optional<Holder<T>> m_254902_(ResourceKey<T> entry) {
                return Optional.ofNullable(registry.m_7745_(entry.m_135782_())).map(Holder::m_205709_);
            }

            @Override
            public Optional<HolderSet.Named<T>> m_254901_(TagKey<T> tag) {
                List<Holder<T>> members = registry.getValues().stream().filter(v -> registry.isInTag(tag, v)).map(Holder::m_205709_).toList();
                return members.isEmpty() ? Optional.empty() : Optional.of(new HolderSet.Named<>(tag, members));
            }
        });
    }
}

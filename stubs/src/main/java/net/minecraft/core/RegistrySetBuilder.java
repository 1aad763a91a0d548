// Stand-in for Minecraft's RegistrySetBuilder (bootstraps that build data-driven registry entries, e.g. biomes).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<RegistryBootstrap<?>> bootstraps = new ArrayList<>();

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void m_254966_(BootstapContext<T> context);
    }

    public <T> RegistrySetBuilder m_254916_(ResourceKey<? extends Registry<T>> registry, RegistryBootstrap<T> bootstrap) {
        // The registry key is ignored, so all bootstraps share one map, unlike the game, which
        // keeps bootstraps per registry.
        bootstraps.add(bootstrap);
        return this;
    }

    // runs the bootstraps; a key may be registered once
    public Map<ResourceKey<?>, Object> build() {
        Map<ResourceKey<?>, Object> built = new LinkedHashMap<>();
        bootstraps.forEach(bootstrap -> run(bootstrap, built));
        return built;
    }

    @SuppressWarnings("unchecked")
    private static <T> void run(RegistryBootstrap<T> bootstrap, Map<ResourceKey<?>, Object> built) {
        bootstrap.m_254966_(new BootstapContext<>() {
            @Override
            public Holder<T> m_255272_(ResourceKey<T> key, T value) {
                if (built.putIfAbsent(key, value) != null) {
                    throw new IllegalStateException("Duplicate registration for " + key);
                }
                // This gives a direct holder; the game returns a reference holder.
                return Holder.m_205709_(value);
            }

            @Override
            public <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> registry) {
                return key -> Optional.ofNullable((S) built.get(key)).map(Holder::m_205709_);
            }
        });
    }
}

// Stand-in for Forge's DatapackBuiltinEntriesProvider (builds the given mods' data-driven registry entries and keeps them).
package net.minecraftforge.common.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;
    // the entries the last run built
    public final Map<ResourceKey<?>, Object> entries = new LinkedHashMap<>();

    /**
     * The output and registries are ignored and nothing is written to disk, unlike Forge, which
     * writes each entry as JSON into the pack.
     */
    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.builder = datapackEntriesBuilder;
        this.modIds = modIds;
    }

    @Override
    public void run() {
        entries.clear();
        builder.build().forEach((key, value) -> {
            if (modIds.contains(key.m_135782_().m_135827_())) {
                entries.put(key, value);
            }
        });
    }
}

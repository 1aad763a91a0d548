// Stand-in for Minecraft's LootTableProvider (builds the loot tables of its sub-providers and keeps them by id).
package net.minecraft.data.loot;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private final Set<ResourceLocation> requiredTables;
    private final List<SubProviderEntry> subProviders;
    // the tables the last run built
    public final Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();

    /**
     * The pack output is ignored.
     */
    public LootTableProvider(PackOutput output, Set<ResourceLocation> requiredTables, List<SubProviderEntry> subProviders) {
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
    }

    @Override
    public void run() {
        tables.clear();
        for (SubProviderEntry entry : subProviders) {
            entry.provider().get().m_245126_((id, table) -> {
                // Tables are kept in memory, without the validation pass the game runs before
                // writing them as JSON files.
                if (tables.put(id, table.m_79165_(entry.paramSet()).m_79167_()) != null) {
                    throw new IllegalStateException("Duplicate loot table " + id);
                }
            });
        }
        Set<ResourceLocation> missing = new HashSet<>(requiredTables);
        missing.removeAll(tables.keySet());
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing built-in loot tables: " + missing);
        }
    }

    public record SubProviderEntry(Supplier<LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}

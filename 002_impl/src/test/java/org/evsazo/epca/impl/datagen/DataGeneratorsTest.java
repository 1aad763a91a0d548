/*
 * Runs the data generators after a client-dist mod load, with output under target/generated. It
 * reads two providers by position: index 0 as LootTableData and index 1 as
 * DatapackBuiltinEntriesProvider, so their order in the generator matters. Every registered epca
 * block must have exactly the expected loot table: one roll behind an explosion condition. The
 * pool drops either the block itself, or the block when the tool matches an enchantment predicate
 * and otherwise 1 to 4 of a rubbish item. The datapack provider must hold only the parasite biome,
 * with the listed climate and colours.
 */
package org.evsazo.epca.impl.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.critereon.EnchantmentPredicate;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.MinMaxBounds;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.evsazo.epca.impl.datagen.gen.LootTableData;
import org.evsazo.epca.impl.world.biome.ParasiteBiome;
import org.junit.jupiter.api.Test;

class DataGeneratorsTest {
    @Test
    void aDataRunGivesEachEpcaBlockItsLootTableAndBuildsTheParasiteBiome() {
        ModLoader.load(Dist.CLIENT);
        DataGenerator generator = ModLoader.runData(Path.of("target", "generated"));
        LootTableData loot = (LootTableData) generator.providers.get(0);
        DatapackBuiltinEntriesProvider datapack = (DatapackBuiltinEntriesProvider) generator.providers.get(1);

        ResourceLocation rubbishId = new ResourceLocation("epca", "infested_rubbish");
        // The rubbish drop is epca:infested_rubbish when that item is registered and
        // Items.f_42329_ otherwise, so the expected tables follow whichever is present.
        Item rubbish = ForgeRegistries.ITEMS.containsKey(rubbishId) ? ForgeRegistries.ITEMS.getValue(rubbishId) : Items.f_42329_;
        List<Map.Entry<ResourceLocation, Block>> blocks = ForgeRegistries.BLOCKS.getKeys().stream()
                .filter(id -> id.m_135827_().equals("epca")).map(id -> Map.entry(id, ForgeRegistries.BLOCKS.getValue(id))).toList();
        assertFalse(blocks.isEmpty());
        // Together with the per-block lookups below, equal counts show that the provider made no
        // tables beyond those for blocks.
        assertEquals(blocks.size(), loot.tables.size()); // block tables only: no entity tables
        for (Map.Entry<ResourceLocation, Block> block : blocks) {
            // Tables are keyed epca:blocks/<block path>; a missing table comes back null and fails
            // the equality check below.
            LootTable table = loot.tables.get(new ResourceLocation("epca", "blocks/" + block.getKey().m_135815_()));
            LootItem self = new LootItem(block.getValue().m_5456_(), List.of(), List.of());
            // Blocks whose path is in this set of seven expect a plain self-drop. All other blocks
            // drop themselves when the tool's enchantment predicate for Enchantments.f_44985_
            // matches, and otherwise 1 to 4 of the rubbish item.
            LootPoolEntryContainer entry = Set.of("infested_remains_small", "infested_remains_medium", "infested_remains_large", "infested_residue",
                    "swallow_cyst", "packed_mud_pedestal", "packed_mud_altar_stone").contains(block.getKey().m_135815_()) ? self
                    : new AlternativesEntry(List.of(
                    new LootItem(self.item(), List.of(new MatchTool(new ItemPredicate(List.of(
                            new EnchantmentPredicate(Enchantments.f_44985_, MinMaxBounds.Ints.m_55386_(1)))))), List.of()),
                    new LootItem(rubbish, List.of(), List.of(new SetItemCountFunction(UniformGenerator.m_165780_(1.0F, 4.0F))))), List.of());
            // Every table shares one frame: the loot context set f_81421_ and a single pool
            // rolling a constant 1, gated by ExplosionCondition and holding the one entry. The
            // failure message names the block's id.
            assertEquals(new LootTable(LootContextParamSets.f_81421_, List.of(new LootPool(ConstantValue.m_165692_(1.0F),
                    List.of(new ExplosionCondition()), List.of(entry)))), table,
                    block.getKey()::toString);
        }

        Biome biome = (Biome) datapack.entries.get(ParasiteBiome.PARASITE_BIOME);
        assertTrue(biome.hasPrecipitation());
        assertEquals(0.5F, biome.temperature());
        assertEquals(0.2F, biome.downfall());
        assertEquals(0x2F0000, biome.specialEffects().fogColor());
        assertEquals(0xA60000, biome.specialEffects().waterColor());
        // Equal key sets show that the provider holds no entry besides the parasite biome.
        assertEquals(Set.of(ParasiteBiome.PARASITE_BIOME), datapack.entries.keySet());
    }
}

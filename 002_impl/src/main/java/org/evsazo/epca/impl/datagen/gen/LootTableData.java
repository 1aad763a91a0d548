/*
 * Generates loot tables for the mod's blocks during data generation, alongside an entity-loot
 * provider that produces nothing. The outer provider registers two sub-providers. The block one
 * walks the Forge block registry and keeps only entries in the "epca" namespace. Each kept block
 * is either passed to a single-argument helper, when its path is listed in DIRECT_DROP_SELF, or
 * paired with a table built by createStandardInfestedTable. getKnownBlocks repeats the same
 * namespace filter, so the blocks walked and the blocks reported stay the same set.
 */
package org.evsazo.epca.impl.datagen.gen;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.advancements.critereon.EnchantmentPredicate;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.MinMaxBounds;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTableData extends LootTableProvider {

    /**
     * Registry paths, without namespace, that skip the standard infested table; any "epca" block
     * not named here gets that table, so a new block meant to drop itself must be added here.
     */
    private static final Set<String> DIRECT_DROP_SELF = Set.of(
            "infested_remains_small",
            "infested_remains_medium",
            "infested_remains_large",
            "infested_residue",
            "swallow_cyst",
            "packed_mud_pedestal",
            "packed_mud_altar_stone"
    );

    public LootTableData(PackOutput output) {
        // An empty required-table set, plus two entries that each pair a sub-provider constructor
        // with a context parameter set.
        super(output, Set.of(), List.of(
                new LootTableProvider.SubProviderEntry(ModBlockLoot::new, LootContextParamSets.f_81421_),
                new LootTableProvider.SubProviderEntry(ModEntityLoot::new, LootContextParamSets.f_81415_)
        ));
    }

    public static class ModBlockLoot extends BlockLootSubProvider {
        protected ModBlockLoot() {
            super(Set.of(), FeatureFlags.f_244280_.m_247355_());
        }

        @Override
        protected void m_245660_() {
            for (Map.Entry<ResourceKey<Block>, Block> entry : ForgeRegistries.BLOCKS.getEntries()) {
                ResourceLocation key = entry.getKey().m_135782_();
                // Blocks from other namespaces are skipped; only the namespace is compared here,
                // so "epca:swallow_cyst" passes and is then matched by its path alone.
                if (!key.m_135827_().equals("epca")) continue;

                Block block = entry.getValue();
                String name = key.m_135815_();

                if (DIRECT_DROP_SELF.contains(name)) {
                    this.m_245724_(block);
                    continue;
                }

                this.m_247577_(block, createStandardInfestedTable(block));
            }
        }

        private LootTable.Builder createStandardInfestedTable(Block block) {
            // Looked up while generating; when the lookup yields null because the item is absent,
            // a fixed vanilla item takes its place so the table still has a drop.
            Item rubbish = ForgeRegistries.ITEMS.getValue(new ResourceLocation("epca", "infested_rubbish"));
            if (rubbish == null) rubbish = Items.f_42329_;

            // One roll, dropped only if the explosion check passes. The alternatives entry yields
            // its first child whose conditions hold: the block itself when the tool carries the
            // given enchantment at level 1 or higher, otherwise 1 to 4 of the rubbish item. A tool
            // without that enchantment therefore always gives rubbish, never the block.
            return LootTable.m_79147_()
                    .m_79161_(LootPool.m_79043_()
                            .m_165133_(ConstantValue.m_165692_(1.0f))
                            .m_79080_(ExplosionCondition.m_81661_())
                            .m_79076_(AlternativesEntry.m_79395_(
                                    LootItem.m_79579_(block)
                                            .m_79080_(MatchTool.m_81997_(ItemPredicate.Builder.m_45068_()
                                                    .m_45071_(new EnchantmentPredicate(
                                                            Enchantments.f_44985_,
                                                            MinMaxBounds.Ints.m_55386_(1)))
                                            )),
                                    LootItem.m_79579_(rubbish).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 4.0f)))
                            ))
                    );
        }

        @Override
        protected Iterable<Block> getKnownBlocks() {
            // Mirrors the namespace filter in the generating loop; if the two filters diverge, the
            // blocks the provider expects tables for and the tables actually made no longer match.
            return ForgeRegistries.BLOCKS.getEntries().stream()
                    .filter(e -> e.getKey().m_135782_().m_135827_().equals("epca"))
                    .map(Map.Entry::getValue)
                    .collect(Collectors.toList());
        }
    }

    public static class ModEntityLoot extends EntityLootSubProvider {
        protected ModEntityLoot() {
            super(FeatureFlags.f_244280_.m_247355_());
        }

        @Override
        public void m_246942_() {
            // 无生物掉落
        }

        @Override
        protected Stream<EntityType<?>> getKnownEntityTypes() {
            // Kept empty together with the empty generator above, so no entity type is expected to
            // have a table.
            return Stream.empty();
        }
    }
}

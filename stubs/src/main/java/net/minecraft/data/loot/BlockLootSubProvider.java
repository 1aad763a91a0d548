// Stand-in for Minecraft's BlockLootSubProvider (block loot tables: each known block must get exactly one).
package net.minecraft.data.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Set<Item> explosionResistant;
    private final Map<ResourceLocation, LootTable.Builder> map = new HashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {
        // The feature set is dropped here; the game keeps it to skip blocks outside the enabled
        // features.
        this.explosionResistant = explosionResistant;
    }

    protected abstract void m_245660_();

    // Forge: the blocks that must each get a table
    protected Iterable<Block> getKnownBlocks() {
        return ForgeRegistries.BLOCKS.getValues();
    }

    // the block drops itself, if it survives the explosion (unless explosion resistant)
    protected void m_245724_(Block block) {
        LootPool.Builder pool = LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F)).m_79076_(LootItem.m_79579_(block));
        m_247577_(block, LootTable.m_79147_().m_79161_(explosionResistant.contains(block.m_5456_()) ? pool : pool.m_79080_(ExplosionCondition.m_81661_())));
    }

    protected void m_247577_(Block block, LootTable.Builder table) {
        map.put(lootTable(block), table);
    }

    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        m_245660_();
        for (Block block : getKnownBlocks()) {
            ResourceLocation id = lootTable(block);
            LootTable.Builder table = map.remove(id);
            // Here every known block needs a table, while the game skips blocks whose loot table
            // is the empty one.
            if (table == null) {
                throw new IllegalStateException("No loot table " + id + " for block " + ForgeRegistries.BLOCKS.getKey(block));
            }
            output.accept(id, table);
        }
        if (!map.isEmpty()) {
            throw new IllegalStateException("Loot tables left over for no block: " + map.keySet());
        }
    }

    private static ResourceLocation lootTable(Block block) {
        ResourceLocation name = ForgeRegistries.BLOCKS.getKey(block);
        return new ResourceLocation(name.m_135827_(), "blocks/" + name.m_135815_());
    }
}

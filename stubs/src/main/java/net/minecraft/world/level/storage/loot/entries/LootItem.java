// Stand-in for Minecraft's LootItem (an entry giving one item, changed by its functions).
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Minecraft's LootItem also has weight and quality; this stub keeps neither.
 */
public record LootItem(Item item, List<LootItemCondition> conditions, List<LootItemFunction> functions) implements LootPoolEntryContainer {
    public static Builder m_79579_(ItemLike item) {
        return new Builder(item.m_5456_());
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final Item item;
        private final List<LootItemFunction> functions = new ArrayList<>();

        Builder(Item item) {
            this.item = item;
        }

        public Builder m_79078_(LootItemFunction.Builder function) {
            functions.add(function.m_7453_());
            return this;
        }

        @Override
        protected Builder m_6897_() {
            return this;
        }

        @Override
        public LootItem m_7512_() {
            return new LootItem(item, List.copyOf(conditions), List.copyOf(functions));
        }
    }
}

// Stand-in for Minecraft's AlternativesEntry (the first of its children whose conditions hold).
package net.minecraft.world.level.storage.loot.entries;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public record AlternativesEntry(List<LootPoolEntryContainer> children, List<LootItemCondition> conditions) implements LootPoolEntryContainer {
    public static Builder m_79395_(LootPoolEntryContainer.Builder<?>... children) {
        return new Builder(children);
    }

    /**
     * Minecraft's builder also has otherwise() to add a child later; this one takes children only
     * up front.
     */
    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final LootPoolEntryContainer.Builder<?>[] children;

        Builder(LootPoolEntryContainer.Builder<?>[] children) {
            this.children = children;
        }

        @Override
        protected Builder m_6897_() {
            return this;
        }

        @Override
        public AlternativesEntry m_7512_() {
            return new AlternativesEntry(Arrays.stream(children).map(LootPoolEntryContainer.Builder::m_7512_).toList(), List.copyOf(conditions));
        }
    }
}

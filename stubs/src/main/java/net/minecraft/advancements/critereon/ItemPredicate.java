// Stand-in for Minecraft's ItemPredicate (conditions on an item stack; here its enchantments).
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub keeps only enchantment conditions, while Minecraft's predicate also tests items, tags,
 * count, durability, potion and NBT.
 */
public record ItemPredicate(List<EnchantmentPredicate> enchantments) {
    public static class Builder {
        private final List<EnchantmentPredicate> enchantments = new ArrayList<>();

        public static Builder m_45068_() {
            return new Builder();
        }

        public Builder m_45071_(EnchantmentPredicate enchantment) {
            enchantments.add(enchantment);
            return this;
        }

        public ItemPredicate m_45077_() {
            return new ItemPredicate(List.copyOf(enchantments));
        }
    }
}

// Stand-in for Minecraft's EnchantmentPredicate (an enchantment and the levels of it that match).
package net.minecraft.advancements.critereon;

import net.minecraft.world.item.enchantment.Enchantment;

public record EnchantmentPredicate(Enchantment enchantment, MinMaxBounds.Ints level) {
}

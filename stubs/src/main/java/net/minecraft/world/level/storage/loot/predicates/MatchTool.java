// Stand-in for Minecraft's MatchTool (holds when the tool used matches the item predicate).
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.advancements.critereon.ItemPredicate;

public record MatchTool(ItemPredicate predicate) implements LootItemCondition {
    public static LootItemCondition.Builder m_81997_(ItemPredicate.Builder predicate) {
        return () -> new MatchTool(predicate.m_45077_());
    }
}

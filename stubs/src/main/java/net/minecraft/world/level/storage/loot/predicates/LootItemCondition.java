// Stand-in for Minecraft's LootItemCondition (a condition on a loot pool or entry).
package net.minecraft.world.level.storage.loot.predicates;

public interface LootItemCondition {
    interface Builder {
        LootItemCondition m_6409_();
    }
}

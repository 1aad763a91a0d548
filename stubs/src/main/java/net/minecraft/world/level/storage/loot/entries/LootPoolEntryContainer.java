// Stand-in for Minecraft's LootPoolEntryContainer (a pool entry and the conditions it is subject to).
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface LootPoolEntryContainer {
    List<LootItemCondition> conditions();

    abstract class Builder<T extends Builder<T>> {
        protected final List<LootItemCondition> conditions = new ArrayList<>();

        public T m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.m_6409_());
            return m_6897_();
        }

        protected abstract T m_6897_();

        public abstract LootPoolEntryContainer m_7512_();
    }
}

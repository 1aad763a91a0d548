// Stand-in for Minecraft's LootTable (its pools, for one context kind; kept as built, not rolled here).
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public record LootTable(LootContextParamSet paramSet, List<LootPool> pools) {
    public static Builder m_79147_() {
        return new Builder();
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();
        /**
         * This stays null unless set, while Minecraft's builder defaults to the all-parameters
         * set.
         */
        private LootContextParamSet paramSet;

        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool.m_79082_());
            return this;
        }

        public Builder m_79165_(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public LootTable m_79167_() {
            return new LootTable(paramSet, List.copyOf(pools));
        }
    }
}

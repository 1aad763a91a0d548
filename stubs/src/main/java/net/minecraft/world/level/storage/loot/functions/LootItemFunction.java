// Stand-in for Minecraft's LootItemFunction (changes the stack an entry gives).
package net.minecraft.world.level.storage.loot.functions;

public interface LootItemFunction {
    interface Builder {
        LootItemFunction m_7453_();
    }
}

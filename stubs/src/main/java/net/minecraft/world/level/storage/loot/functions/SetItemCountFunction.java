// Stand-in for Minecraft's SetItemCountFunction (sets the stack's count from a number provider).
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public record SetItemCountFunction(NumberProvider value) implements LootItemFunction {
    public static LootItemFunction.Builder m_165412_(NumberProvider value) {
        return () -> new SetItemCountFunction(value);
    }
}

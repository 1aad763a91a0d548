// Stand-in for Minecraft's LootContextParamSets (the vanilla loot context kinds the code names).
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81421_ = new LootContextParamSet("block");
    public static final LootContextParamSet f_81415_ = new LootContextParamSet("entity");
}

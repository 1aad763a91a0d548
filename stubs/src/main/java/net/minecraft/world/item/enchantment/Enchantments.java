// Stand-in for Minecraft's Enchantments (the vanilla enchantments the project names).
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    public static final Enchantment f_44977_ = register("sharpness", 5);
    public static final Enchantment f_44978_ = register("smite", 5);
    public static final Enchantment f_44979_ = register("bane_of_arthropods", 5);
    public static final Enchantment f_44981_ = register("fire_aspect", 2);
    public static final Enchantment f_44985_ = register("silk_touch", 1);
    public static final Enchantment f_44986_ = register("unbreaking", 3);
    public static final Enchantment f_44955_ = register("loyalty", 3);
    public static final Enchantment f_44962_ = register("mending", 1);

    private static Enchantment register(String name, int maxLevel) {
        // This stub's Enchantment constructor discards maxLevel; vanilla enchantments each report
        // their own maximum level.
        return ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(name), new Enchantment(maxLevel));
    }
}

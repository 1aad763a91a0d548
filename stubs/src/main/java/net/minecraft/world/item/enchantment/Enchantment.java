// Stand-in for Minecraft's Enchantment (an enchantment kind with its maximum level).
package net.minecraft.world.item.enchantment;

public class Enchantment {
    /**
     * The maximum level is dropped in this stub; Minecraft's enchantments each report their own.
     */
    public Enchantment(int maxLevel) {
    }
}

// Stand-in for Minecraft's Bootstrap: creates the vanilla registries' contents before the mods load.
package net.minecraft.server;

import java.util.List;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public class Bootstrap {
    public static synchronized void m_135870_() {
        // Only forces these classes to initialize, whereas Minecraft's bootstrap also registers
        // built-ins and redirects System.out.
        for (Class<?> holder : List.of(Blocks.class, Fluids.class, Items.class, MobEffects.class, Enchantments.class, EntityType.class)) {
            try {
                Class.forName(holder.getName(), true, holder.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

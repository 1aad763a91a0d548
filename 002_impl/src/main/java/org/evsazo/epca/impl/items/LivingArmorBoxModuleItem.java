/*
 * Abstract base for module items whose tooltip is built from five parts that each subclass
 * supplies. One part is a description key given as a string, wrapped by Component.m_237115_. The
 * other four are finished components, so subclasses handle their own formatting and any
 * translation.
 */
package org.evsazo.epca.impl.items;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A module of the living armor box: its hover text is the module's description, then its defense, attack,
 * energy (biomass) and special lines.
 */
public abstract class LivingArmorBoxModuleItem extends Item {
    public LivingArmorBoxModuleItem(Properties properties) {
        super(properties);
    }

    public abstract String getModuleDescriptionId();

    protected abstract Component getDefenseDescription();

    protected abstract Component getAttackDescription();

    protected abstract Component getEnergyConsumptionDescription();

    protected abstract Component getSpecialDescription();

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_(getModuleDescriptionId()));
        tooltip.add(getDefenseDescription());
        tooltip.add(getAttackDescription());
        tooltip.add(getEnergyConsumptionDescription());
        tooltip.add(getSpecialDescription());
    }
}

/*
 * Armor module item that fills in the tooltip hooks of LivingArmorBoxModuleItem: one description
 * key plus four translatable lines, each built from a fixed key and a single argument.
 */
package org.evsazo.epca.impl.items.item;

import net.minecraft.network.chat.Component;

import org.evsazo.epca.impl.items.LivingArmorBoxModuleItem;

public class InstinctModuleI extends LivingArmorBoxModuleItem {
    public InstinctModuleI(Properties properties) {
        super(properties);
    }
    
    @Override
    public String getModuleDescriptionId() {
        return "tooltip.epca.module_description";
    }
    
    @Override
    protected Component getDefenseDescription() {
        return Component.m_237110_("tooltip.epca.defense", " ");
    }
    
    @Override
    protected Component getAttackDescription() {
        // Only the attack line gets the "█" argument; defense, biomass and negative get a single
        // space.
        return Component.m_237110_("tooltip.epca.attack", "█");
    }
    
    @Override
    protected Component getEnergyConsumptionDescription() {
        return Component.m_237110_("tooltip.epca.biomass", " ");
    }
    
    @Override
    protected Component getSpecialDescription() {
        return Component.m_237110_("tooltip.epca.negative", " ");
    }
}

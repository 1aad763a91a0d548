/*
 * Adds one localized tooltip line on the client for items registered in ItemProficiencyManager.
 * The line shows the stored proficiency, the configured maximum and the current damage bonus. It
 * reads values and never changes the stack.
 */
package org.evsazo.epca.impl.events;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.evsazo.epca.impl.data.ItemProficiencyManager;
import org.evsazo.epca.impl.util.ItemProficiencyNBT;

@Mod.EventBusSubscriber(modid = "epca", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ProficiencyTooltipHandler {

    /**
     * 在物品 Tooltip 显示熟练度信息
     * 包括：当前进度 & 当前伤害增幅
     */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {

        ItemStack stack = event.getItemStack();
        // Stacks for which m_41619_ is true get no line.
        if (stack.m_41619_()) return;

        // 1. 检查是否绑定了熟练度系统
        String itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
        if (!ItemProficiencyManager.hasProficiency(itemId)) {
            return;
        }

        // 2. 获取当前熟练度
        int current = ItemProficiencyNBT.getProficiency(stack);
        int max = ItemProficiencyManager.getMaxProficiency(itemId);
        // The shown bonus is bonusPercent * current / max, so 50 of 100 with a 20% maximum shows
        // 10.0. It is not clamped, so proficiency above max shows more than bonusPercent.
        float bonusPercent = ItemProficiencyManager.getMaxDamageBonusPercent(itemId);

        // 3. 当前实际增幅（线性成长）
        float currentBonus = bonusPercent * ((float) current / max);

        // 4. 显示到 Tooltip（支持本地化）
        Component text = Component.m_237110_(
                "tooltip.epca.item_proficiency",
                current,
                max,
                String.format("%.1f", currentBonus)
        );

        // Appended after the lines already present, with current, max and the one-decimal bonus
        // string as the translation arguments.
        event.getToolTip().add(text);
    }
}

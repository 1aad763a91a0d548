/*
 * Scales the damage that players deal with items registered in ItemProficiencyManager and raises
 * the proficiency stored on those items. onLivingHurt multiplies each hit by a multiplier based on
 * the item's current proficiency. It then adds the scaled damage to damageCounter, keyed by player
 * and item id, and turns each full 20 points into one proficiency point. onLivingDeath grants a
 * flat 5 points per kill. Both pass through addProficiencyToItem, which writes through
 * ItemProficiencyNBT.
 */
package org.evsazo.epca.impl.events;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.evsazo.epca.impl.data.ItemProficiencyManager;
import org.evsazo.epca.impl.util.ItemProficiencyNBT;

@Mod.EventBusSubscriber(modid = "epca", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ProficiencyEventHandler {

    /**
     * Logs only when a hit's damage is actually changed by a non-1.0 multiplier.
     */
    private static final Logger LOGGER = LogManager.getLogger("ItemProficiency");

    /**
     * 玩家伤害累计映射
     * Map<playerUUID, Map<itemId, cumulativeDamage>>
     * 用于累计伤害，达到20点后增加熟练度
     */
    private static final Map<String, Map<String, Float>> damageCounter = new HashMap<>();

    /**
     * 为物品增加熟练度（静默，无提示）
     */
    private static void addProficiencyToItem(ItemStack stack, int amount) {
        // Repeats the callers' registration check, so a direct call with an unregistered item
        // changes nothing.
        if (stack.m_41619_()) {
            return;
        }
        String itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
        if (!ItemProficiencyManager.hasProficiency(itemId)) {
            return;
        }

        // 增加熟练度（静默，不显示提示）
        ItemProficiencyNBT.addProficiency(stack, amount);
    }

    /**
     * 玩家攻击造成伤害时，
     * 累计伤害，每达到20点 +1 熟练度。
     * 同时根据当前熟练度应用对应的伤害倍率。
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        float original = event.getAmount();

        // Zero or negative damage skips both the multiplier and the accumulation.
        if (original <= 0) return;

        if (source.m_7639_() instanceof Player player) {

            ItemStack weapon = player.m_21205_();
            if (weapon.m_41619_()) return;

            String itemId = ForgeRegistries.ITEMS.getKey(weapon.m_41720_()).toString();
            if (!ItemProficiencyManager.hasProficiency(itemId)) return;

            // 应用伤害倍率（根据当前熟练度）
            int proficiency = ItemProficiencyNBT.getProficiency(weapon);
            // With a multiplier of exactly 1.0 the event amount is left as it was.
            float multiplier = ItemProficiencyManager.getDamageMultiplier(itemId, proficiency);
            float newAmount = original * multiplier;

            // 应用新的伤害值
            if (multiplier != 1.0f) {
                LOGGER.info("Damage multiplier: {}x (proficiency={}) for {}: {} -> {}",
                        multiplier, proficiency, itemId, original, newAmount);
                event.setAmount(newAmount);
            }

            // Counters are keyed by the player UUID string and then by item id, so every stack of
            // the same item shares one counter. Entries are only added or overwritten here.
            String playerKey = player.m_20148_().toString();

            // 为该玩家创建累计映射（如果不存在）
            Map<String, Float> playerDamageMap = damageCounter.computeIfAbsent(playerKey, k -> new HashMap<>());

            // 获取当前物品的累计伤害
            float cumulative = playerDamageMap.getOrDefault(itemId, 0f);

            // 累加当前伤害
            cumulative += newAmount;

            // 计算可以增加的熟练度次数（每20伤害 +1）
            int toAdd = (int) (cumulative / 20f);

            // 如果达到阈值，增加熟练度
            if (toAdd > 0) {
                // The accumulation uses the scaled newAmount. For example, 15 stored plus a
                // 12-point hit gives 27, so toAdd is 1 and 7 is kept; a total of 45 gives 2 points
                // and keeps 5.
                addProficiencyToItem(weapon, toAdd);

                // 减去已增加的熟练度对应的伤害值，保留余数
                cumulative -= toAdd * 20;
            }

            // 更新累计伤害
            playerDamageMap.put(itemId, cumulative);
        }
    }

    /**
     * 生物被玩家击杀 → +5 熟练度
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Unlike onLivingHurt, this handler returns when the f_46443_ flag of the dying entity's
        // level is set.
        if (event.getEntity().m_9236_().f_46443_) return;
        DamageSource source = event.getSource();

        if (source.m_7639_() instanceof Player player) {

            ItemStack weapon = player.m_21205_();

            if (weapon.m_41619_()) return;

            String itemId = ForgeRegistries.ITEMS.getKey(weapon.m_41720_()).toString();
            // The kill bonus does not touch damageCounter, so the killing blow still counts toward
            // the damage total in onLivingHurt.
            if (!ItemProficiencyManager.hasProficiency(itemId)) return;

            // 击杀奖励：+5 熟练度
            addProficiencyToItem(weapon, 5);
        }
    }
}

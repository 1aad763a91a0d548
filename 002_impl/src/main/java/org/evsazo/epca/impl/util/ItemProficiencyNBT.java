/*
 * Stores a per-item proficiency integer under one key in an ItemStack's NBT, capped by a per-item
 * maximum that ItemProficiencyManager looks up by registry id. Reads go through getProficiency,
 * which treats a missing tag or key as 0. Writes go through setProficiency, which clamps the value
 * and deletes the key instead of storing a non-positive value. addProficiency and getProgress are
 * both built on these two.
 */
package org.evsazo.epca.impl.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.evsazo.epca.impl.data.ItemProficiencyManager;

/**
 * 物品自定义属性NBT工具类
 * 用于读取/修改物品NBT中的属性值
 */
public class ItemProficiencyNBT {
    
    /**
     * Single NBT key shared by every method here, so reads, writes and removal always touch the
     * same entry.
     */
    private static final String TAG_PROFICIENCY = "weapon_proficiency";
    
    /**
     * 获取物品的当前熟练度
     * @param stack 物品堆
     * @return 当前熟练度
     */
    public static int getProficiency(ItemStack stack) {
        // An empty stack has no proficiency and reports 0 without touching NBT.
        if (stack.m_41619_()) {
            return 0;
        }
        
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return 0;
        }
        
        // A stack whose tag lacks this key reads as 0, so a stack that was never written and one
        // that was cleared look the same.
        return tag.m_128451_(TAG_PROFICIENCY);
    }
    
    /**
     * 设置物品的熟练度 超过最大值时自动封顶
     * @param stack 物品堆
     * @param proficiency 新的熟练度值
     */
    public static void setProficiency(ItemStack stack, int proficiency) {
        if (stack.m_41619_()) {
            return;
        }
        
        // 获取该物品的最大熟练度
        String itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
        // Only an upper bound is applied: with a max of 100, a request of 150 is stored as 100.
        int maxProficiency = ItemProficiencyManager.getMaxProficiency(itemId);
        
        // 如果超出最大值，设置为最大值
        int clampedProficiency = Math.min(proficiency, maxProficiency);
        
        // 如果熟练度为0或负数，移除该属性
        if (clampedProficiency <= 0) {
            // Non-positive results are never stored; for example, current 3 plus an amount of -5
            // gives -2, and the key is removed.
            removeProficiency(stack);
            return;
        }
        
        // Creates the compound tag if the stack has none, so the first write works on a bare
        // stack.
        stack.m_41784_().m_128405_(TAG_PROFICIENCY, clampedProficiency);
    }
    
    /**
     * 增加物品的熟练度
     * @param stack 物品堆
     * @param amount 增加的数量（可以为负）
     */
    public static void addProficiency(ItemStack stack, int amount) {
        if (amount == 0) {
            return;
        }
        
        int current = getProficiency(stack);
        // Routing the sum through setProficiency means additions are capped at the item's max and
        // drops to zero or below clear the key.
        setProficiency(stack, current + amount);
    }
    
    /**
     * 移除物品的熟练度属性
     * @param stack 物品堆
     */
    public static void removeProficiency(ItemStack stack) {
        if (stack.m_41619_()) {
            return;
        }
        
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TAG_PROFICIENCY)) {
            tag.m_128473_(TAG_PROFICIENCY);
            
            // 如果标签为空，移除整个标签
            if (tag.m_128456_()) {
                // Drops the now-empty compound so a stack with no other data does not carry an
                // empty tag.
                stack.m_41751_(null);
            }
        }
    }
    
    /**
     * 计算熟练度的进度 (0.0 ~ 1.0)
     * @param stack 物品堆
     * @return 熟练度进度
     */
    public static float getProgress(ItemStack stack) {
        int current = getProficiency(stack);
        String itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
        int max = ItemProficiencyManager.getMaxProficiency(itemId);
        
        // Guards the division below against a zero or negative max.
        if (max <= 0) {
            return 0.0f;
        }
        
        // For example, 25 out of a max of 100 gives 0.25.
        return (float) current / max;
    }
}

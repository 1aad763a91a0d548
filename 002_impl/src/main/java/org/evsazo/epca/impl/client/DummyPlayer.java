/*
 * Client player entity whose equipment comes from a caller-supplied array instead of real
 * inventory slots. Every equipment getter reads through m_6844_, which maps each slot to an array
 * index. updateInventory swaps in a new array.
 */
package org.evsazo.epca.impl.client;

import com.mojang.authlib.GameProfile;

import java.util.Arrays;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class DummyPlayer extends AbstractClientPlayer {

    /**
     * The order is mainhand, offhand, head, chest, legs, feet. The array may be shorter than six
     * or contain nulls.
     */
    private ItemStack[] inventory;

    public DummyPlayer(ClientLevel level, GameProfile profile, ItemStack[] inventory) {
        super(level, profile);
        this.inventory = inventory;
    }


    /**
     * Later lookups read the new array. A null array would make m_6844_ throw at inventory.length.
     */
    public void updateInventory(ItemStack[] newInventory){
        this.inventory = newInventory;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        int index = switch (slot) {
            case MAINHAND -> 0;
            case OFFHAND -> 1;
            case HEAD -> 2;
            case CHEST -> 3;
            case LEGS -> 4;
            case FEET -> 5;
            // Any other slot maps to -1, which fails the range check below and yields f_41583_.
            default -> -1;
        };

        // For example, a two-element array returns f_41583_ for HEAD, because index 2 is out of
        // range.
        if (index >= 0 && index < inventory.length && inventory[index] != null) {
            return inventory[index];
        }

        return ItemStack.f_41583_;
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        // The list runs feet to head, and each entry is resolved through m_6844_.
        return Arrays.asList(
                m_6844_(EquipmentSlot.FEET),
                m_6844_(EquipmentSlot.LEGS),
                m_6844_(EquipmentSlot.CHEST),
                m_6844_(EquipmentSlot.HEAD)
        );
    }


    @Override
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    @Override
    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }
}

/*
 * Temporarily swaps a weapon into the local player's selected hotbar slot while they hold a
 * DimensionalWeaponBox, then puts the box back. setTemporaryWeapon saves a copy of the box and its
 * slot in static fields and starts a 30-tick countdown. The box is restored when the countdown
 * ends, when the player selects another slot, or on opening a non-inventory container,
 * right-clicking, respawning, changing dimension or logging out. tryRestore writes the box back
 * only if the slot still holds the tagged temporary stack, while forceRestore writes it
 * unconditionally. Because all state is static, only one swap is tracked at a time, and register
 * must be called before any of this runs.
 */
package org.evsazo.epca.impl.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.evsazo.epca.impl.items.item.DimensionalWeaponBox;

@OnlyIn(Dist.CLIENT)
public class ClientWeaponEquipHandler {

    /**
     * Client ticks left in the swap; 0 means no countdown is running.
     */
    private static int remainTicks = 0;
    /**
     * Saved copy of the box; empty means no swap, which makes both restore methods return early.
     */
    private static ItemStack originalStack = ItemStack.f_41583_;
    /**
     * Hotbar index that received the weapon, or -1 when unset.
     */
    private static int originalSlot = -1;
    /**
     * Guard that makes a nested restore call do nothing.
     */
    private static boolean isRestoring = false;


    /**
     * Does nothing unless the main hand holds a box. An active swap is restored first so the
     * earlier box is not lost. The weapon copy is tagged weapon_box_temp so later checks can tell
     * it apart from real items.
     */
    public static void setTemporaryWeapon(ItemStack weapon) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        ItemStack mainHand = player.m_21205_();
        if (!(mainHand.m_41720_() instanceof DimensionalWeaponBox)) {
            return;
        }

        if (remainTicks > 0) {
            forceRestore();
        }

        originalSlot = player.m_150109_().f_35977_;
        originalStack = mainHand.m_41777_();

        ItemStack tempWeapon = weapon.m_41777_();
        tempWeapon.m_41784_().m_128379_("weapon_box_temp", true);
        player.m_150109_().m_6836_(originalSlot, tempWeapon);

        remainTicks = 30;
    }


    /**
     * If the player has moved or replaced the temporary stack, only the saved state is dropped, so
     * a real item in that slot is never overwritten.
     */
    private static void tryRestore() {
        if (isRestoring) return;
        if (originalStack.m_41619_()) return;

        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        if (originalSlot == -1 || originalSlot >= player.m_150109_().m_6643_()) {
            clearState();
            return;
        }

        ItemStack current = player.m_150109_().m_8020_(originalSlot);
        if (isTemporaryWeapon(current)) {
            forceRestore();
        } else {
            clearState();
        }
    }

    /**
     * The finally block clears the state and resets the guard even if writing the slot throws.
     */
    public static void forceRestore() {
        if (isRestoring) return;
        if (originalStack.m_41619_()) {
            clearState();
            return;
        }

        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        isRestoring = true;
        try {
            if (originalSlot != -1 && originalSlot < player.m_150109_().m_6643_()) {
                player.m_150109_().m_6836_(originalSlot, originalStack);
            }
        } finally {
            clearState();
            isRestoring = false;
        }
    }

    private static void clearState() {
        originalStack = ItemStack.f_41583_;
        originalSlot = -1;
        remainTicks = 0;
    }

    private static boolean isTemporaryWeapon(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41782_() && stack.m_41783_().m_128471_("weapon_box_temp");
    }

    /**
     * Scans slots in index order and returns the first box found, or the empty stack if there is
     * none.
     */
    public static ItemStack findWeaponBox(Player player) {
        for (int i = 0; i< player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41720_() instanceof DimensionalWeaponBox) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    public static void forceRestorePublic() {
        forceRestore();
    }


    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acts once per tick, in the end phase.
        if (event.phase != TickEvent.Phase.END) return;

        // For example, a countdown set to 30 reaches 0 on the 30th end phase, and that triggers
        // the restore.
        if (remainTicks > 0) {
            remainTicks--;
            if (remainTicks == 0) {
                forceRestore();
            }
        }

        Player player = Minecraft.m_91087_().f_91074_;
        // A tagged weapon can still be in hand with no countdown running, for example after the
        // state was cleared. If restoring does not replace it, the selected slot is emptied so the
        // temporary weapon is removed.
        if (player != null && isTemporaryWeapon(player.m_21205_())) {
            if (remainTicks == 0) {
                forceRestore();
                if (isTemporaryWeapon(player.m_21205_())) {
                    player.m_150109_().m_6836_(player.m_150109_().f_35977_, ItemStack.f_41583_);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Handles only the client-side copy of the local player.
        if (!event.player.m_9236_().f_46443_) return;
        if (event.player != Minecraft.m_91087_().f_91074_) return;

        if (remainTicks > 0) {

            int currentSlot = event.player.m_150109_().f_35977_;

            // Switching hotbar slots ends the swap early.
            if (currentSlot != originalSlot) {
                forceRestore();
            }
        }
    }


    @SubscribeEvent
    public static void onOpenContainer(ScreenEvent.Opening event) {
        // The player's own inventory screen is excluded, so only other container screens end the
        // swap.
        if (event.getNewScreen() instanceof AbstractContainerScreen && !(event.getNewScreen() instanceof EffectRenderingInventoryScreen)) {
            tryRestore();
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (event.getEntity().m_9236_().f_46443_) {
            tryRestore();
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(ClientPlayerNetworkEvent.Clone event) {
        // Restores only if the old player was dead; other clones are handled by onDimensionChange.
        if (event.getOldPlayer().m_21224_()) {
            tryRestore();
        }
    }

    @SubscribeEvent
    public static void onClientDisconnect(ClientPlayerNetworkEvent.LoggingOut event) {
        forceRestore();
    }

    @SubscribeEvent
    public static void onDimensionChange(ClientPlayerNetworkEvent.Clone event) {
        // A different level on the new player means a dimension change.
        if (event.getOldPlayer().m_9236_() != event.getNewPlayer().m_9236_()) {
            tryRestore();
        }
    }

    public static ItemStack getOriginalStack() {
        return originalStack;
    }

    public static void register() {
        // Registering the class object subscribes its static handlers.
        MinecraftForge.EVENT_BUS.register(ClientWeaponEquipHandler.class);
    }

}

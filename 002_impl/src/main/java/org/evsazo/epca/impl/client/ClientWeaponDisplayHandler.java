/*
 * Client-only store of weapon stacks to display for each player, keyed by UUID. setDisplayWeapon
 * updates the shared static map and, when the UUID is the local player's, also sets
 * localDisplayWeapon and starts a 20-tick timer. register must run once so that onClientTick
 * receives ticks and can count that timer down.
 */
package org.evsazo.epca.impl.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class ClientWeaponDisplayHandler {

    /**
     * ConcurrentHashMap allows concurrent reads and writes, but it rejects null keys, so a null
     * playerId throws here.
     */
    private static final Map<UUID, ItemStack> playerDisplayWeapon = new ConcurrentHashMap<>();

    private static ItemStack localDisplayWeapon = ItemStack.f_41583_;
    /**
     * Counts down in client ticks. A value of 0 means no timer is running.
     */
    private static int displayTicks = 0;


    public static void setDisplayWeapon(UUID playerId, ItemStack weapon) {
        // When m_41619_() is true, the entry is removed rather than stored, so lookups fall back
        // to f_41583_.
        if (weapon.m_41619_()) {
            playerDisplayWeapon.remove(playerId);
        } else {
            playerDisplayWeapon.put(playerId, weapon.m_41777_());
        }

        // The null check skips this step while there is no local player. Only the local player's
        // own UUID restarts the timer.
        if (Minecraft.m_91087_().f_91074_ != null
                && Minecraft.m_91087_().f_91074_.m_20148_().equals(playerId)) {
            localDisplayWeapon = weapon.m_41777_();
            displayTicks = 20;
        }
    }

    public static ItemStack getDisplayWeaponForPlayer(UUID playerId) {
        return playerDisplayWeapon.getOrDefault(playerId, ItemStack.f_41583_);
    }


    /**
     * Each call registers a new instance, so calling it twice would decrement displayTicks twice
     * per tick.
     */
    public static void register() {
        MinecraftForge.EVENT_BUS.register(new ClientWeaponDisplayHandler());
    }


    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Counting only in the END phase gives one decrement per tick, so localDisplayWeapon
        // resets 20 ticks after being set.
        if (event.phase == TickEvent.Phase.END && displayTicks > 0) {
            displayTicks--;
            if (displayTicks == 0) {
                localDisplayWeapon = ItemStack.f_41583_;
            }
        }
    }

}

/*
 * Connects the physics mod to Forge. The constructor registers this instance's event handlers, the
 * command listener and the network packets. Sub-levels are stepped once per server tick. Session
 * events drive sync: joining sends sub-level data to the player, leaving calls forgetSyncedTo on
 * every sub-level, and changing dimension does both in turn.
 */
package org.evsazo.epca_physics;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.evsazo.epca_physics.command.PhysicsCommands;
import org.evsazo.epca_physics.network.NetworkHandler;
import org.evsazo.epca_physics.network.SubLevelSyncPacket;
import org.evsazo.epca_physics.structure.SubLevelManager;
import org.evsazo.epca_physics.structure.SubLevelRegistry;

@Mod(Epca_physics.MODID)
public class Epca_physics {
    public static final String MODID = "epca_physics";

    public Epca_physics() {
        FMLJavaModLoadingContext.get().getModEventBus();
        MinecraftForge.EVENT_BUS.register(this);

        MinecraftForge.EVENT_BUS.addListener(PhysicsCommands::onRegisterCommands);
        NetworkHandler.registerPackets();
    }

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        SubLevelManager.get(event.getServer());
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires in both START and END phases each tick, so without this check
        // tickAll would run twice per server tick.
        if (event.phase != TickEvent.Phase.END) return;
        SubLevelRegistry.tickAll(event.getServer());
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            SubLevelSyncPacket.sendAll(sp, sp.m_284548_());
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        SubLevelRegistry.all().forEach(subLevel -> subLevel.forgetSyncedTo(event.getEntity().m_20148_()));
    }

    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // Forgetting runs before sending, so the old records are cleared on every sub-level
            // before the player's current level is synced again.
            SubLevelRegistry.all().forEach(subLevel -> subLevel.forgetSyncedTo(sp.m_20148_()));
            SubLevelSyncPacket.sendAll(sp, sp.m_284548_());
        }
    }
}

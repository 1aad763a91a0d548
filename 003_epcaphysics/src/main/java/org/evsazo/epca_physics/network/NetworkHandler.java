/*
 * Sets up the mod's single Forge SimpleChannel and registers the five sub-level packet types on
 * it, each with its encode, decode and handle methods.
 */
package org.evsazo.epca_physics.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    /**
     * Both version predicates below accept a peer only when its string equals this one, so
     * changing it stops builds with a different value from connecting on this channel.
     */
    private static final String PROTOCOL_VERSION = "2.0";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("epca_physics", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    private static int id = 0;

    /**
     * Discriminators come from call order: sync 0, pose 1, dig 2, break 3, place 4. Reordering
     * these calls changes each packet's wire id, and because id is never reset, a second call
     * would continue numbering from 5.
     */
    public static void registerPackets() {
        INSTANCE.registerMessage(id++, SubLevelSyncPacket.class,
                SubLevelSyncPacket::encode,
                SubLevelSyncPacket::decode,
                SubLevelSyncPacket::handle);
        INSTANCE.registerMessage(id++, SubLevelPosePacket.class,
                SubLevelPosePacket::encode,
                SubLevelPosePacket::decode,
                SubLevelPosePacket::handle);
        INSTANCE.registerMessage(id++, SubLevelDigPacket.class,
                SubLevelDigPacket::encode,
                SubLevelDigPacket::decode,
                SubLevelDigPacket::handle);
        INSTANCE.registerMessage(id++, SubLevelBreakPacket.class,
                SubLevelBreakPacket::encode,
                SubLevelBreakPacket::decode,
                SubLevelBreakPacket::handle);
        INSTANCE.registerMessage(id++, SubLevelPlacePacket.class,
                SubLevelPlacePacket::encode,
                SubLevelPlacePacket::decode,
                SubLevelPlacePacket::handle);
    }
}

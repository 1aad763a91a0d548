/*
 * Carries a client request, handled on the server, that names a sub-level block and one of its
 * faces. The handler only checks that a sender exists, then passes id, offset and face to
 * SubLevelRegistry.interactHeldBlock.
 */
package org.evsazo.epca_physics.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.evsazo.epca_physics.structure.SubLevelRegistry;

public class SubLevelPlacePacket {
    private final UUID subLevelId;
    private final BlockPos offset;
    private final Direction face;

    public SubLevelPlacePacket(UUID subLevelId, BlockPos offset, Direction face) {
        this.subLevelId = subLevelId;
        this.offset = offset;
        this.face = face;
    }

    public static void encode(SubLevelPlacePacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.subLevelId);
        buf.m_130064_(msg.offset);
        // The face is sent as its enum ordinal, so the order of the Direction constants must match
        // on both sides.
        buf.m_130130_(msg.face.ordinal());
    }

    public static SubLevelPlacePacket decode(FriendlyByteBuf buf) {
        UUID subLevelId = buf.m_130259_();
        BlockPos offset = buf.m_130135_();
        int faceIndex = buf.m_130242_();
        // An index outside the Direction range falls back to ordinal 0 instead of throwing; for
        // example, 9 decodes as Direction.values()[0].
        Direction face = Direction.values()[faceIndex >= 0 && faceIndex < Direction.values().length ? faceIndex : 0];
        return new SubLevelPlacePacket(subLevelId, offset, face);
    }

    public static void handle(SubLevelPlacePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }
            SubLevelRegistry.interactHeldBlock(player, msg.subLevelId, msg.offset, msg.face);
        });
        ctx.get().setPacketHandled(true);
    }
}

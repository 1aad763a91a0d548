/*
 * Carries a client request, handled on the server, to start or stop mining one block of a
 * sub-level. handle looks up the sub-level by id and checks that a block exists at the offset and
 * is within reach of the sender before forwarding a start to SubLevelRegistry.startMining. A
 * missing or out-of-reach block ends in stopMining, as a stop request does. An unknown sender or
 * sub-level just drops the request.
 */
package org.evsazo.epca_physics.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

import org.evsazo.epca_physics.structure.SubLevel;
import org.evsazo.epca_physics.structure.SubLevelRegistry;

public class SubLevelDigPacket {
    /**
     * This is the reach limit in blocks, and the handler compares against its square, 64.0.
     */
    private static final double MAX_DIG_DISTANCE = 8.0;

    private final UUID subLevelId;
    private final BlockPos offset;
    private final boolean start;

    public SubLevelDigPacket(UUID subLevelId, BlockPos offset, boolean start) {
        this.subLevelId = subLevelId;
        this.offset = offset;
        this.start = start;
    }

    public static void encode(SubLevelDigPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.subLevelId);
        buf.m_130064_(msg.offset);
        buf.writeBoolean(msg.start);
    }

    public static SubLevelDigPacket decode(FriendlyByteBuf buf) {
        return new SubLevelDigPacket(buf.m_130259_(), buf.m_130135_(), buf.readBoolean());
    }

    public static void handle(SubLevelDigPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }
            SubLevel subLevel = SubLevelRegistry.byId(msg.subLevelId);
            if (subLevel == null) {
                return;
            }
            SubLevel.BlockEntry block = subLevel.entryAt(msg.offset);
            if (block == null) {
                SubLevelRegistry.stopMining(player, subLevel);
                return;
            }
            Vec3 center = subLevel.localToWorld(block.localCenter());
            // The block centre is first converted from sub-level local space to world space. With
            // the limit of 8.0, an m_82557_ result of 81 exceeds 64 and cancels mining instead of
            // starting it.
            if (player.m_146892_().m_82557_(center) > MAX_DIG_DISTANCE * MAX_DIG_DISTANCE) {
                SubLevelRegistry.stopMining(player, subLevel);
                return;
            }
            if (msg.start) {
                SubLevelRegistry.startMining(player, subLevel, msg.offset);
            } else {
                SubLevelRegistry.stopMining(player, subLevel);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}

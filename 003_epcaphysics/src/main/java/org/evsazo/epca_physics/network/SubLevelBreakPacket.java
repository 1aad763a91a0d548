/*
 * Carries a block-breaking update for one block of a sub-level to the client, where handle queues
 * it onto the main thread for SubLevelClientCache.applyBreak.
 */
package org.evsazo.epca_physics.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.evsazo.epca_physics.client.SubLevelClientCache;

public class SubLevelBreakPacket {
    private final UUID subLevelId;
    private final BlockPos offset;
    private final int stage;
    private final boolean removed;

    public SubLevelBreakPacket(UUID subLevelId, BlockPos offset, int stage, boolean removed) {
        this.subLevelId = subLevelId;
        this.offset = offset;
        this.stage = stage;
        this.removed = removed;
    }

    public static void encode(SubLevelBreakPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.subLevelId);
        buf.m_130064_(msg.offset);
        // The stage is written shifted up by one and decode subtracts the same one, so a stage of
        // -1 is written as 0 and read back as -1. Encode and decode must change together.
        buf.m_130130_(msg.stage + 1);
        buf.writeBoolean(msg.removed);
    }

    public static SubLevelBreakPacket decode(FriendlyByteBuf buf) {
        UUID subLevelId = buf.m_130259_();
        BlockPos offset = buf.m_130135_();
        int stage = buf.m_130242_() - 1;
        boolean removed = buf.readBoolean();
        return new SubLevelBreakPacket(subLevelId, offset, stage, removed);
    }

    public static void handle(SubLevelBreakPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // setPacketHandled marks the packet as consumed right away, while the cache update itself
        // runs later, when the queued work executes.
        ctx.get().enqueueWork(() -> SubLevelClientCache.applyBreak(msg.subLevelId, msg.offset, msg.stage, msg.removed));
        ctx.get().setPacketHandled(true);
    }
}

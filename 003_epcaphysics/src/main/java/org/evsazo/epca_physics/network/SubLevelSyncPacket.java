/*
 * Sends a sub-level's full contents from server to client: its id, dimension, origin, mass and
 * every block with its state and block-entity tag. On the client, SubLevelClientCache.accept
 * stores them. send records each recipient as synced on the SubLevel, and
 * SubLevelPosePacket.sendNearby checks that record to decide whether a full sync must come before
 * a pose. Recipients are chosen by a 256-block radius.
 */
package org.evsazo.epca_physics.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import org.evsazo.epca_physics.client.SubLevelClientCache;
import org.evsazo.epca_physics.structure.SubLevel;
import org.evsazo.epca_physics.structure.SubLevelRegistry;

/**
 * 子结构完整同步包：生成时或进入跟踪范围时发送。
 */
public class SubLevelSyncPacket {
    private final UUID subLevelId;
    private final ResourceLocation dimension;
    private final double originX;
    private final double originY;
    private final double originZ;
    private final float mass;
    private final List<SubLevelClientCache.Entry> blocks;

    public SubLevelSyncPacket(UUID subLevelId, ResourceLocation dimension, double originX, double originY, double originZ,
                              float mass, List<SubLevelClientCache.Entry> blocks) {
        this.subLevelId = subLevelId;
        this.dimension = dimension;
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.mass = mass;
        this.blocks = blocks;
    }

    public static void send(ServerPlayer player, SubLevel subLevel) {
        // Each SubLevel.BlockEntry is copied into a client cache Entry that holds only offset,
        // state and tag, so the packet carries no SubLevel objects.
        List<SubLevelClientCache.Entry> entries = new ArrayList<>(subLevel.size());
        for (SubLevel.BlockEntry entry : subLevel.blocks()) {
            entries.add(new SubLevelClientCache.Entry(entry.offset(), entry.state(), entry.beTag()));
        }
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                new SubLevelSyncPacket(subLevel.id(), subLevel.dimension().m_135782_(),
                        subLevel.position().f_82479_, subLevel.position().f_82480_, subLevel.position().f_82481_,
                        (float) subLevel.totalMass(), entries));
        // The player is recorded as synced right after sending, so the next
        // SubLevelPosePacket.sendNearby for them sends only a pose.
        subLevel.markSyncedTo(player.m_20148_());
    }

    public static void sendNearby(ServerLevel level, SubLevel subLevel) {
        double range = 256.0;
        double rangeSq = range * range;
        Vec3 pos = subLevel.position();
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_20238_(pos) > rangeSq) {
                continue;
            }
            send(player, subLevel);
        }
    }

    /**
     * Removal is sent as an ordinary sync packet with an empty block list, so recipients see the
     * same id with no blocks. The dimension falls back to the level's own when the sub-level has
     * none, and unlike send, this does not touch the synced set.
     */
    public static void sendRemovalNearby(ServerLevel level, SubLevel subLevel) {
        double range = 256.0;
        double rangeSq = range * range;
        Vec3 pos = subLevel.position();
        ResourceLocation dimension = subLevel.dimension() == null
                ? level.m_46472_().m_135782_()
                : subLevel.dimension().m_135782_();
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_20238_(pos) > rangeSq) {
                continue;
            }
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                    new SubLevelSyncPacket(subLevel.id(), dimension,
                            pos.f_82479_, pos.f_82480_, pos.f_82481_,
                            (float) subLevel.totalMass(), new ArrayList<>()));
        }
    }

    /**
     * Checks one player against every sub-level registered under the level's key and sends a full
     * sync for each one whose m_20238_ value is at most 65536.
     */
    public static void sendAll(ServerPlayer player, ServerLevel level) {
        for (SubLevel subLevel : SubLevelRegistry.inLevel(level.m_46472_())) {
            if (player.m_20238_(subLevel.position()) <= 256.0 * 256.0) {
                send(player, subLevel);
            }
        }
    }

    public static void sendPose(ServerLevel level, SubLevel subLevel) {
        SubLevelPosePacket.sendNearby(level, subLevel);
    }

    /**
     * Unlike the other packets, encode and handle are instance methods. The method references in
     * NetworkHandler still fit the registration because the message object becomes the receiver.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(subLevelId);
        buf.m_130085_(dimension);
        buf.writeDouble(originX);
        buf.writeDouble(originY);
        buf.writeDouble(originZ);
        buf.writeFloat(mass);
        // The block count is written before the entries so decode knows how many offset, state id
        // and tag triples to read. The state is sent as the integer from Block.m_49956_ and turned
        // back through Block.m_49803_, so both sides must agree on that numbering.
        buf.m_130130_(blocks.size());
        for (SubLevelClientCache.Entry entry : blocks) {
            buf.m_130064_(entry.offset());
            buf.m_130130_(Block.m_49956_(entry.state()));
            buf.m_130079_(entry.beTag());
        }
    }

    public static SubLevelSyncPacket decode(FriendlyByteBuf buf) {
        UUID subLevelId = buf.m_130259_();
        ResourceLocation dimension = buf.m_130281_();
        double originX = buf.readDouble();
        double originY = buf.readDouble();
        double originZ = buf.readDouble();
        float mass = buf.readFloat();
        int size = buf.m_130242_();
        List<SubLevelClientCache.Entry> blocks = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            BlockPos offset = buf.m_130135_();
            BlockState state = Block.m_49803_(buf.m_130242_());
            CompoundTag beTag = buf.m_130260_();
            blocks.add(new SubLevelClientCache.Entry(offset, state, beTag));
        }
        return new SubLevelSyncPacket(subLevelId, dimension, originX, originY, originZ, mass, blocks);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The cache update is queued onto the main thread, and the list decoded for this packet is
        // passed on as it is.
        ctx.get().enqueueWork(() -> SubLevelClientCache.accept(subLevelId, dimension,
                new Vec3(originX, originY, originZ), mass, blocks));
        ctx.get().setPacketHandled(true);
    }
}

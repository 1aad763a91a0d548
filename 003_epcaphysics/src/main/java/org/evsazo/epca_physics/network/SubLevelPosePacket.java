/*
 * Streams a sub-level's current world position and rotation to players within 256 blocks. On the
 * client, each update is handed to SubLevelClientCache.applyPose on the main thread. Before
 * sending a pose, sendNearby makes sure each recipient has received the full structure through
 * SubLevelSyncPacket.send. That call marks the player as synced, so later calls send only poses.
 */
package org.evsazo.epca_physics.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import org.joml.Quaternionf;
import org.evsazo.epca_physics.client.SubLevelClientCache;
import org.evsazo.epca_physics.structure.SubLevel;

/**
 * 高频位姿包：只发送世界位置与旋转，用 double + float 四元数保持大坐标精度。
 */
public class SubLevelPosePacket {
    private final UUID subLevelId;
    private final double x;
    private final double y;
    private final double z;
    private final float qx;
    private final float qy;
    private final float qz;
    private final float qw;

    public SubLevelPosePacket(UUID subLevelId, double x, double y, double z, float qx, float qy, float qz, float qw) {
        this.subLevelId = subLevelId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.qx = qx;
        this.qy = qy;
        this.qz = qz;
        this.qw = qw;
    }

    public static void sendNearby(ServerLevel level, SubLevel subLevel) {
        double range = 256.0;
        // 256 squared is 65536, and players whose m_20238_ value for the structure position
        // exceeds that are skipped.
        double rangeSq = range * range;
        // Position and rotation are read once before the loop, so every recipient of this call
        // gets the same pose.
        Vec3 pos = subLevel.position();
        Quaternionf q = subLevel.rotation();
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_20238_(pos) > rangeSq) {
                continue;
            }
            // The full sync goes out before the pose on the same channel, so the block data for
            // this id is sent ahead of its first pose.
            if (!subLevel.isSyncedTo(player.m_20148_())) {
                SubLevelSyncPacket.send(player, subLevel);
            }
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                    new SubLevelPosePacket(subLevel.id(), pos.f_82479_, pos.f_82480_, pos.f_82481_,
                            q.x, q.y, q.z, q.w));
        }
    }

    public static void encode(SubLevelPosePacket msg, FriendlyByteBuf buf) {
        // The field order here is the wire format: the id, three doubles, then the quaternion as
        // x, y, z, w floats. decode must read them in the same order.
        buf.m_130077_(msg.subLevelId);
        buf.writeDouble(msg.x);
        buf.writeDouble(msg.y);
        buf.writeDouble(msg.z);
        buf.writeFloat(msg.qx);
        buf.writeFloat(msg.qy);
        buf.writeFloat(msg.qz);
        buf.writeFloat(msg.qw);
    }

    public static SubLevelPosePacket decode(FriendlyByteBuf buf) {
        return new SubLevelPosePacket(buf.m_130259_(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat());
    }

    public static void handle(SubLevelPosePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> SubLevelClientCache.applyPose(msg.subLevelId, msg.x, msg.y, msg.z,
                msg.qx, msg.qy, msg.qz, msg.qw));
        ctx.get().setPacketHandled(true);
    }
}

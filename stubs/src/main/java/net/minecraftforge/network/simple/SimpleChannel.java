// Stand-in for Forge's SimpleChannel: packets are encoded, decoded on the other side and handled there, all in this process.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(index, encoder, decoder, handler));
    }

    // server to client: each target player's client receives the decoded packet; the client of this process (a
    // dedicated server has none) handles those sent to the player it plays as
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players()) {
            Object received = transfer(message);
            player.packets.add(received);
            if (FMLEnvironment.dist.isClient() && playsAs(player)) {
                handle(received, null);
            }
        }
    }

    private static boolean playsAs(ServerPlayer player) {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        return local != null && local.m_20148_().equals(player.m_20148_());
    }

    // client to server: from this process's client, as its player on the server
    public <M> void sendToServer(M message) {
        receive(Minecraft.m_91087_().serverPlayer, message);
    }

    // client to server: what the player's connection does when the packet arrives
    public <M> void receive(ServerPlayer sender, M message) {
        handle(transfer(message), sender);
    }

    @SuppressWarnings("unchecked")
    private <M> M transfer(M message) {
        Message<M> type = (Message<M>) messages.get(message.getClass());
        if (type == null) {
            throw new IllegalArgumentException("Channel " + name + " has no packet " + message.getClass().getName());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(type.index());
        type.encoder().accept(message, buf);
        int index = buf.m_130242_();
        Message<M> decoding = (Message<M>) messages.values().stream().filter(m -> m.index() == index).findFirst().orElseThrow();
        return decoding.decoder().apply(buf);
    }

    @SuppressWarnings("unchecked")
    private <M> void handle(M message, @Nullable ServerPlayer sender) {
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        ((Message<M>) messages.get(message.getClass())).handler().accept(message, () -> context);
    }
}

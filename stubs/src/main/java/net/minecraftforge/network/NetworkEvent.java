// Stand-in for Forge's NetworkEvent: the context a received packet is handled in.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class NetworkEvent {
    public static class Context {
        @Nullable
        private final ServerPlayer sender;

        public Context(@Nullable ServerPlayer sender) {
            this.sender = sender;
        }

        // on the server the work runs on the server thread, at the start of its next tick; on a client at once
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            return CompletableFuture.runAsync(work, sender == null ? Runnable::run : sender.f_8924_::execute);
        }

        @Nullable
        public ServerPlayer getSender() {
            return sender;
        }

        // nothing else would handle the packet here
        public void setPacketHandled(boolean handled) {
        }
    }
}

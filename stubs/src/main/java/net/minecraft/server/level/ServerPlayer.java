// Stand-in for Minecraft's ServerPlayer (a connected player on the server, with its game mode).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSource;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player implements CommandSource {
    public final MinecraftServer f_8924_;
    private GameType gameMode = GameType.SURVIVAL;
    // the packets this player's client received from the server, decoded
    public final List<Object> packets = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, level.m_220360_(), 0.0F, profile);
        this.f_8924_ = server;
        gameMode.m_46398_(m_150110_());
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public boolean m_143403_(GameType mode) {
        // Switches the mode and its abilities without posting Forge's game-mode change event or
        // sending packets, both of which Minecraft's Forge server player does.
        if (mode == gameMode) {
            return false;
        }
        gameMode = mode;
        mode.m_46398_(m_150110_());
        return true;
    }

    @Override
    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }

    @Override
    public void m_213846_(Component message) {
        super.m_213846_(message);
    }

    @Override
    public boolean m_6999_() {
        return true;
    }

    @Override
    public boolean m_7028_() {
        return true;
    }
}

// Stand-in for Minecraft's dedicated server start: loads the mods, starts a flat overworld, ticks 20 times a second, runs console commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public class Main {
    public static void main(String[] args) {
        // The arguments are never read, unlike Minecraft's server Main, which parses options such
        // as nogui and the world name.
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer();
        server.start();
        System.out.println("Done! Loaded mods " + ModLoader.mods().keySet() + "; type a command, \"stop\" ends the server");
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String command = line.trim();
                    if (!command.isEmpty()) {
                        server.execute(() -> server.m_129892_().m_230957_(server.m_129893_(), command));
                    }
                }
            } catch (IOException e) {
                System.err.println("Console closed: " + e.getMessage());
            }
            server.execute(() -> server.m_7570_(false));
        }, "Server console handler");
        console.setDaemon(true);
        console.start();
        server.runLoop();
        server.m_7041_();
        System.out.println("Stopped the server");
    }
}

// Stand-in for Minecraft's ResourceProvider (where resources such as shader files are read from; nothing is read here).
package net.minecraft.server.packs.resources;

public interface ResourceProvider {
}

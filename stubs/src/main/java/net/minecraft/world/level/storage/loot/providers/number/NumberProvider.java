// Stand-in for Minecraft's NumberProvider (a number a loot table rolls: constant, uniform...).
package net.minecraft.world.level.storage.loot.providers.number;

public interface NumberProvider {
}

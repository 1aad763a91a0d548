// Stand-in for Minecraft's MapItemSavedData (a map item's data; kept by id, never drawn).
package net.minecraft.world.level.saveddata.maps;

public class MapItemSavedData {
}

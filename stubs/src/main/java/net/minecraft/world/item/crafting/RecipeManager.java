// Stand-in for Minecraft's RecipeManager (no recipes are loaded here).
package net.minecraft.world.item.crafting;

public class RecipeManager {
}

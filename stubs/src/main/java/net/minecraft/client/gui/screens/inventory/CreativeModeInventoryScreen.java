// Stand-in for Minecraft's CreativeModeInventoryScreen (the creative inventory with its tabs).
package net.minecraft.client.gui.screens.inventory;

public class CreativeModeInventoryScreen extends EffectRenderingInventoryScreen {
}

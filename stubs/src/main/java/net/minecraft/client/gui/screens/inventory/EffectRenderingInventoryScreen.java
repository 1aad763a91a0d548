// Stand-in for Minecraft's EffectRenderingInventoryScreen (the player's own inventory screens, showing effects beside them).
package net.minecraft.client.gui.screens.inventory;

public abstract class EffectRenderingInventoryScreen extends AbstractContainerScreen {
}

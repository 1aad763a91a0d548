// Stand-in for Minecraft's AbstractContainerScreen (a screen showing a menu's slots).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;

public abstract class AbstractContainerScreen extends Screen {
}

// Stand-in for Minecraft's Font: glyphs are not drawn here, so it keeps the texts it is asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class Font {
    public final List<Component> drawn = new ArrayList<>();
}

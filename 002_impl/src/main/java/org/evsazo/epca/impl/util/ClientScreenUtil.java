/*
 * Opens the note screen from client code.
 */
package org.evsazo.epca.impl.util;

import net.minecraft.client.Minecraft;

import org.evsazo.epca.impl.gui.menus.EPCANoteScreen;

/**
 * 客户端屏幕工具类
 * 仅在客户端调用，用于打开GUI
 */
public class ClientScreenUtil {

    /**
     * 打开笔记界面
     */
    public static void openNoteScreen() {
        // Each call builds a new EPCANoteScreen rather than reusing an old one.
        Minecraft.m_91087_().m_91152_(new EPCANoteScreen());
    }
}

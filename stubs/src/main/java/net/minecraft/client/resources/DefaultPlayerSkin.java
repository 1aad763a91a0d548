// Stand-in for Minecraft's DefaultPlayerSkin: the skin a profile id has by default (Steve wide, Alex slim).
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    private static final ResourceLocation STEVE = new ResourceLocation("textures/entity/steve.png");
    private static final ResourceLocation ALEX = new ResourceLocation("textures/entity/alex.png");

    public static ResourceLocation m_118626_() {
        return STEVE;
    }

    public static ResourceLocation m_118627_(UUID id) {
        return slim(id) ? ALEX : STEVE;
    }

    public static String m_118629_(UUID id) {
        return slim(id) ? "slim" : "default";
    }

    private static boolean slim(UUID id) {
        return (id.hashCode() & 1) == 1;
    }
}

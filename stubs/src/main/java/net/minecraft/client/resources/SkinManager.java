// Stand-in for Minecraft's SkinManager: hands out, on the client thread, the skin the session service holds for a profile.
package net.minecraft.client.resources;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class SkinManager {
    // what the session service would answer for each profile id
    public final Map<UUID, MinecraftProfileTexture> sessionSkins = new ConcurrentHashMap<>();

    public void m_118817_(GameProfile profile, SkinTextureCallback callback, boolean requireSecure) {
        MinecraftProfileTexture skin = sessionSkins.get(profile.getId());
        if (skin != null) {
            Minecraft.m_91087_().execute(() -> callback.m_118856_(MinecraftProfileTexture.Type.SKIN, new ResourceLocation("skins/" + skin.getHash()), skin));
        }
    }

    @FunctionalInterface
    public interface SkinTextureCallback {
        void m_118856_(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture texture);
    }
}

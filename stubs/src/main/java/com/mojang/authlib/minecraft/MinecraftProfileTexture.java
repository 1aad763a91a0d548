// Stand-in for Mojang's authlib MinecraftProfileTexture: a profile's skin or cape file.
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
    private final String url;

    public MinecraftProfileTexture(String url) {
        this.url = url;
    }

    public String getHash() {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public enum Type {
        SKIN, CAPE, ELYTRA
    }
}

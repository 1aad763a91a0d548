// Stand-in for Mojang's authlib MinecraftProfileTexture: a profile's skin or cape file.
package com.mojang.authlib.minecraft;

import java.util.Map;

public class MinecraftProfileTexture {
    private final String url;
    private final Map<String, String> metadata;

    public MinecraftProfileTexture(String url) {
        this(url, null);
    }

    public MinecraftProfileTexture(String url, Map<String, String> metadata) {
        this.url = url;
        this.metadata = metadata;
    }

    public String getHash() {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    // "model" is "slim" for a slim skin
    public String getMetadata(String key) {
        return metadata == null ? null : metadata.get(key);
    }

    public enum Type {
        SKIN, CAPE, ELYTRA
    }
}

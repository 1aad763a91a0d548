// Stand-in for Mojang's authlib GameProfile (a player's id; the name is not read here).
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile {
    private final UUID id;

    public GameProfile(UUID id, String name) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }
}

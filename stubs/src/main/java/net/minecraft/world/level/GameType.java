// Stand-in for Minecraft's GameType (survival, creative, adventure, spectator).
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    /**
     * Flying itself is left untouched here; Minecraft also turns it on for spectator and off for
     * survival and adventure.
     */
    public void m_46398_(Abilities abilities) {
        abilities.f_35937_ = this == CREATIVE;
        abilities.f_35934_ = this == CREATIVE || this == SPECTATOR;
        abilities.f_35936_ = this == CREATIVE || this == SPECTATOR;
        abilities.f_146793_ = this == SURVIVAL || this == CREATIVE;
    }
}

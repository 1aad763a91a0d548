// Stand-in for Minecraft's DamageSources (factory of the usual damage sources).
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class DamageSources {
    /**
     * The registries are ignored; each call builds a new source named by its message id, whereas
     * Minecraft looks the damage type up in the registry.
     */
    public DamageSources(RegistryAccess registries) {
    }

    public DamageSource m_269264_() {
        return new DamageSource("generic", null, null);
    }

    public DamageSource m_269425_() {
        return new DamageSource("magic", null, null);
    }

    public DamageSource m_269387_() {
        return new DamageSource("onFire", null, null);
    }

    public DamageSource m_269036_(@Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(causing != null && direct != null ? "explosion.player" : "explosion", direct, causing);
    }

    public DamageSource m_269418_(Entity direct, @Nullable Entity causing) {
        return new DamageSource("trident", direct, causing);
    }

    public DamageSource m_269075_(Player attacker) {
        return new DamageSource("player", attacker, attacker);
    }
}

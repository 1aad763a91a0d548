// Stand-in for Minecraft's ParticleOptions (a particle to spawn; recorded, never drawn).
package net.minecraft.core.particles;

public interface ParticleOptions {
}

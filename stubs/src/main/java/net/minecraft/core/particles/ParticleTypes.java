// Stand-in for Minecraft's ParticleTypes (the vanilla particle kinds the project spawns).
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123759_ = new SimpleParticleType("poof");
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("explosion");
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>("item");
}

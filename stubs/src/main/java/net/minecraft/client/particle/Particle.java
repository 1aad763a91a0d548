// Stand-in for Minecraft's Particle: a position and a motion in a client level.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.f_107208_ = level;
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
    }

    public Particle m_107268_(float power) {
        f_107215_ *= power;
        f_107216_ = (f_107216_ - 0.1D) * power + 0.1D;
        f_107217_ *= power;
        return this;
    }

    public Particle m_6569_(float scale) {
        // This stub ignores the argument, while Minecraft's particle changes its size from it.
        return this;
    }
}

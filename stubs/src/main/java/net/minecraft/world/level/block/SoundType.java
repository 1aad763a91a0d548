// Stand-in for Minecraft's SoundType (the sound set of a block; names only, nothing is played).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_56736_ = new SoundType("wood");
    public static final SoundType f_56739_ = new SoundType("gravel");
    public static final SoundType f_56740_ = new SoundType("grass");
    public static final SoundType f_56746_ = new SoundType("sand");
    public static final SoundType f_56747_ = new SoundType("snow");
    public static final SoundType f_56761_ = new SoundType("nether_wart");

    private final String name;

    public SoundType(String name) {
        this.name = name;
    }

    // each of the sound types above plays at volume 1 and pitch 1
    public float m_56773_() {
        return 1.0F;
    }

    public float m_56774_() {
        return 1.0F;
    }

    public SoundEvent m_56778_() {
        return SoundEvent.m_262824_(new ResourceLocation("block." + name + ".hit"));
    }

    @Override
    public String toString() {
        return "SoundType{" + name + "}";
    }
}

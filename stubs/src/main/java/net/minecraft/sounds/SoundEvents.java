// Stand-in for Minecraft's SoundEvents (the vanilla sounds the project plays).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12520_ = create("item.trident.throw");
    public static final SoundEvent f_12609_ = create("entity.zombie.infect");
    public static final SoundEvent f_144140_ = create("block.bone_block.break");

    private static SoundEvent create(String name) {
        // Sounds are not put in a registry here, unlike Minecraft, which registers each one it
        // creates.
        return SoundEvent.m_262824_(new ResourceLocation(name));
    }
}

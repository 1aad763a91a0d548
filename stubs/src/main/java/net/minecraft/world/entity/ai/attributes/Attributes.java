// Stand-in for Minecraft's Attributes (the vanilla attributes the project names).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Attributes {
    /**
     * Both are plain attributes without a default value or bounds, unlike Minecraft's ranged ones.
     */
    public static final Attribute f_22281_ = register("generic.attack_damage");
    public static final Attribute f_22283_ = register("generic.attack_speed");

    private static Attribute register(String name) {
        return ForgeRegistries.ATTRIBUTES.register(new ResourceLocation(name), new Attribute("attribute.name." + name));
    }
}

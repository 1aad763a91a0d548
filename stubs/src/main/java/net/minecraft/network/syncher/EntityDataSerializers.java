// Stand-in for Minecraft's EntityDataSerializers (the kinds of synced entity values).
package net.minecraft.network.syncher;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    /**
     * The bodies are empty here; the game's serializers each write, read and copy their values.
     */
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<ItemStack> f_135033_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Direction> f_135040_ = new EntityDataSerializer<>() {
    };
}

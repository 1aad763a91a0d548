// Stand-in for Minecraft's Items: the vanilla items the project names, and a block item for each vanilla block.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42127_ = register("barrier", new BlockItem(Blocks.f_50375_, new Item.Properties()));
    public static final Item f_42329_ = register("dirt", new BlockItem(Blocks.f_50493_, new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));

    static {
        List<Block> without = List.of(Blocks.f_50016_, Blocks.f_50375_, Blocks.f_50493_, Blocks.f_49990_, Blocks.f_49991_, Blocks.f_50083_, Blocks.f_50084_);
        for (Block block : new ArrayList<>(ForgeRegistries.BLOCKS.getValues())) {
            ResourceLocation name = ForgeRegistries.BLOCKS.getKey(block);
            if (name.m_135827_().equals("minecraft") && !without.contains(block)) {
                // Every block item here is a plain BlockItem stacking to 64; in Minecraft some,
                // such as beds, stack to 1.
                register(name.m_135815_(), new BlockItem(block, new Item.Properties()));
            }
        }
    }

    private static Item register(String name, Item item) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
    }
}

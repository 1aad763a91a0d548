// Stand-in for Minecraft's net.minecraft.tags.BlockTags (the vanilla block tags the project reads; contents in data/minecraft/tags/blocks).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13090_ = create("planks");
    public static final TagKey<Block> f_13106_ = create("logs");
    public static final TagKey<Block> f_13097_ = create("wooden_slabs");
    public static final TagKey<Block> f_13096_ = create("wooden_stairs");
    public static final TagKey<Block> f_13098_ = create("wooden_fences");
    public static final TagKey<Block> f_13095_ = create("wooden_doors");
    public static final TagKey<Block> f_13102_ = create("wooden_trapdoors");
    public static final TagKey<Block> f_13092_ = create("wooden_buttons");
    public static final TagKey<Block> f_13100_ = create("wooden_pressure_plates");
    public static final TagKey<Block> f_13104_ = create("fence_gates");
    public static final TagKey<Block> f_13035_ = create("leaves");
    public static final TagKey<Block> f_13089_ = create("wool");
    public static final TagKey<Block> f_215838_ = create("wool_carpets");
    public static final TagKey<Block> f_13061_ = create("base_stone_overworld");
    public static final TagKey<Block> f_13062_ = create("base_stone_nether");
    public static final TagKey<Block> f_144274_ = create("dirt");
    public static final TagKey<Block> f_13029_ = create("sand");
    public static final TagKey<Block> f_13091_ = create("stone_bricks");
    public static final TagKey<Block> f_279568_ = create("stone_ore_replaceables");
    public static final TagKey<Block> f_13101_ = create("walls");
    public static final TagKey<Block> f_13031_ = create("slabs");
    public static final TagKey<Block> f_13030_ = create("stairs");
    public static final TagKey<Block> f_13032_ = create("terracotta");
    public static final TagKey<Block> f_13079_ = create("ice");
    public static final TagKey<Block> f_13081_ = create("wall_post_override");

    private BlockTags() {
    }

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.BLOCK, new ResourceLocation(name));
    }
}

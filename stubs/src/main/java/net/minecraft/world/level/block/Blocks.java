// Stand-in for Minecraft's Blocks: the vanilla blocks the project and the stand-in world use.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new AirBlock(Properties.m_284310_().m_60910_().m_60996_()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F).m_60999_()));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));
    public static final Block DIRT = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56739_)));
    public static final Block f_50546_ = register("coarse_dirt", new Block(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56739_)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.m_284310_().m_60978_(0.6F).m_60918_(SoundType.f_56740_)));
    public static final Block f_49992_ = register("sand", new Block(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56746_)));
    public static final Block f_49994_ = register("gravel", new Block(Properties.m_284310_().m_60978_(0.6F).m_60918_(SoundType.f_56739_)));
    public static final Block f_50705_ = register("oak_planks", new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_)));
    public static final Block f_49999_ = register("oak_log", new Block(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_)));
    public static final Block f_50011_ = register("oak_wood", new Block(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_)));
    public static final Block f_50398_ = register("oak_slab", new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_)));
    public static final Block f_50086_ = register("oak_stairs", new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_)));
    public static final Block f_50191_ = register("vine", new Block(Properties.m_284310_().m_60910_().m_60977_().m_60978_(0.2F).m_278166_(PushReaction.DESTROY)));
    public static final Block f_50083_ = register("fire", new Block(Properties.m_284310_().m_60910_().m_60966_().m_278166_(PushReaction.DESTROY)));
    public static final Block f_50084_ = register("soul_fire", new Block(Properties.m_284310_().m_60910_().m_60966_().m_278166_(PushReaction.DESTROY)));
    public static final Block f_50125_ = register("snow", new Block(Properties.m_284310_().m_60977_().m_60978_(0.1F).m_60918_(SoundType.f_56747_)));
    public static final Block f_50127_ = register("snow_block", new Block(Properties.m_284310_().m_60978_(0.2F).m_60918_(SoundType.f_56747_)));
    public static final Block f_50075_ = register("iron_block", new Block(Properties.m_284310_().m_60913_(5.0F, 6.0F).m_60999_()));
    public static final Block f_50074_ = register("gold_block", new Block(Properties.m_284310_().m_60913_(3.0F, 6.0F).m_60999_()));
    public static final Block f_50721_ = register("netherite_block", new Block(Properties.m_284310_().m_60913_(50.0F, 1200.0F).m_60999_()));
    public static final Block f_152504_ = register("copper_block", new Block(Properties.m_284310_().m_60913_(3.0F, 6.0F).m_60999_()));
    public static final Block f_152571_ = register("cut_copper", new Block(Properties.m_284310_().m_60913_(3.0F, 6.0F).m_60999_()));
    public static final Block f_50183_ = register("iron_bars", new Block(Properties.m_284310_().m_60913_(5.0F, 6.0F).m_60955_()));
    public static final Block f_50322_ = register("anvil", new Block(Properties.m_284310_().m_60913_(5.0F, 1200.0F)));
    public static final Block f_50571_ = register("hay_block", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_256831_ = register("bamboo_block", new Block(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_)));
    public static final Block BARRIER = register("barrier", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.8F).m_60955_()));
    public static final Block WATER = register("water", new LiquidBlock(() -> Fluids.f_76193_, Properties.m_284310_().m_60910_().m_60978_(100.0F).m_280658_()));
    public static final Block LAVA = register("lava", new LiquidBlock(() -> Fluids.f_76195_, Properties.m_284310_().m_60910_().m_60978_(100.0F).m_280658_()));

    private static <T extends Block> T register(String name, T block) {
        return ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
    }
}

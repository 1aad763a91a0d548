/*
 * Registers the mod's blocks in the "epca" namespace through one deferred register. Most entries
 * go through copy, which takes three things: a constructor that accepts Properties, a vanilla
 * block to build those Properties from, and a flag that adds the m_60977_ call. plain gives the
 * remains, nethersea brand and packed mud blocks one shared property chain, and the three vein
 * plants share veinPlant's bush. These fields only queue suppliers. No block is built until the
 * register is attached to the mod bus and the block registry event fires, and only then do the
 * RegistryObject fields resolve.
 */
package org.evsazo.epca.impl.blocks;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.evsazo.epca.impl.blocks.block.InfestedChiseledRedSandstone;
import org.evsazo.epca.impl.blocks.block.InfestedChiseledSandstone;
import org.evsazo.epca.impl.blocks.block.InfestedChiseledStoneBricks;
import org.evsazo.epca.impl.blocks.block.InfestedCoalOre;
import org.evsazo.epca.impl.blocks.block.InfestedCobblestone;
import org.evsazo.epca.impl.blocks.block.InfestedCobblestoneSlab;
import org.evsazo.epca.impl.blocks.block.InfestedCobblestoneStairs;
import org.evsazo.epca.impl.blocks.block.InfestedCrackedStoneBricks;
import org.evsazo.epca.impl.blocks.block.InfestedCutSandstone;
import org.evsazo.epca.impl.blocks.block.InfestedCutSandstoneSlab;
import org.evsazo.epca.impl.blocks.block.InfestedDiamondOre;
import org.evsazo.epca.impl.blocks.block.InfestedDirt0;
import org.evsazo.epca.impl.blocks.block.InfestedDirt1;
import org.evsazo.epca.impl.blocks.block.InfestedDirt2;
import org.evsazo.epca.impl.blocks.block.InfestedEmeraldOre;
import org.evsazo.epca.impl.blocks.block.InfestedGoldOre;
import org.evsazo.epca.impl.blocks.block.InfestedInfestedChiseledStoneBricks;
import org.evsazo.epca.impl.blocks.block.InfestedInfestedCobblestone;
import org.evsazo.epca.impl.blocks.block.InfestedInfestedCrackedStoneBricks;
import org.evsazo.epca.impl.blocks.block.InfestedInfestedStone;
import org.evsazo.epca.impl.blocks.block.InfestedInfestedStoneBricks;
import org.evsazo.epca.impl.blocks.block.InfestedIronOre;
import org.evsazo.epca.impl.blocks.block.InfestedLapisOre;
import org.evsazo.epca.impl.blocks.block.InfestedPlanks;
import org.evsazo.epca.impl.blocks.block.InfestedPlanksSlab;
import org.evsazo.epca.impl.blocks.block.InfestedPlanksStairs;
import org.evsazo.epca.impl.blocks.block.InfestedPolishedStone;
import org.evsazo.epca.impl.blocks.block.InfestedPolishedStoneSlab;
import org.evsazo.epca.impl.blocks.block.InfestedPolishedStoneStairs;
import org.evsazo.epca.impl.blocks.block.InfestedRedstoneOre;
import org.evsazo.epca.impl.blocks.block.InfestedResidue;
import org.evsazo.epca.impl.blocks.block.InfestedSand;
import org.evsazo.epca.impl.blocks.block.InfestedSandstone;
import org.evsazo.epca.impl.blocks.block.InfestedSandstoneSlab;
import org.evsazo.epca.impl.blocks.block.InfestedSandstoneStairs;
import org.evsazo.epca.impl.blocks.block.InfestedSandstoneWall;
import org.evsazo.epca.impl.blocks.block.InfestedSmoothSandstone;
import org.evsazo.epca.impl.blocks.block.InfestedSmoothSandstoneSlab;
import org.evsazo.epca.impl.blocks.block.InfestedSmoothSandstoneStairs;
import org.evsazo.epca.impl.blocks.block.InfestedSnow;
import org.evsazo.epca.impl.blocks.block.InfestedSnowBlock;
import org.evsazo.epca.impl.blocks.block.InfestedStone;
import org.evsazo.epca.impl.blocks.block.InfestedStoneBricks;
import org.evsazo.epca.impl.blocks.block.InfestedStoneBricksSlab;
import org.evsazo.epca.impl.blocks.block.InfestedStoneBricksStairs;
import org.evsazo.epca.impl.blocks.block.InfestedStoneSlab;
import org.evsazo.epca.impl.blocks.block.InfestedStoneStairs;
import org.evsazo.epca.impl.blocks.block.InfestedStoneWall;
import org.evsazo.epca.impl.blocks.block.InfestedStrippedLog;
import org.evsazo.epca.impl.blocks.block.InfestedStrippedWood;
import org.evsazo.epca.impl.blocks.block.InfestedWood;
import org.evsazo.epca.impl.blocks.block.SwallowCystBlock;

/**
 * The mod's blocks. Each infested block takes the properties of the vanilla block it infests;
 * the ones that spread on random ticks get random ticks.
 */
public class ModBlocks {
    /**
     * Has to stay above every other field. Static fields initialise top to bottom and each field
     * below calls BLOCKS.register during class loading, so moving this line lower would leave
     * BLOCKS null when the first copy runs.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "epca");

    /**
     * INFESTED_DIRT0 copies f_50546_, while the other three dirts copy f_50493_. Dirt1 and dirt2
     * take the random-tick flag but dirt0 and dirt3 do not.
     */
    public static final RegistryObject<Block> INFESTED_DIRT0 = copy("infested_dirt0", InfestedDirt0::new, Blocks.f_50546_, false);
    public static final RegistryObject<Block> INFESTED_DIRT1 = copy("infested_dirt1", InfestedDirt1::new, Blocks.f_50493_, true);
    public static final RegistryObject<Block> INFESTED_DIRT2 = copy("infested_dirt2", InfestedDirt2::new, Blocks.f_50493_, true);
    /**
     * A bare Block with no class of its own, so it cannot implement InfestedBlockInterface; this
     * is why veinPlant tests for it by identity.
     */
    public static final RegistryObject<Block> INFESTED_DIRT3 = copy("infested_dirt3", Block::new, Blocks.f_50493_, false);
    public static final RegistryObject<Block> INFESTED_SAND = copy("infested_sand", InfestedSand::new, Blocks.f_49992_, false);
    /**
     * With the flag true, copy applies m_60977_ to the copied Properties before InfestedStone's
     * constructor sees them. The stairs, slab and wall after it keep the flag false.
     */
    public static final RegistryObject<Block> INFESTED_STONE = copy("infested_stone", InfestedStone::new, Blocks.f_50069_, true);
    public static final RegistryObject<Block> INFESTED_STONE_STAIRS = copy("infested_stone_stairs", InfestedStoneStairs::new, Blocks.f_50635_, false);
    public static final RegistryObject<Block> INFESTED_STONE_SLAB = copy("infested_stone_slab", InfestedStoneSlab::new, Blocks.f_50404_, false);
    public static final RegistryObject<Block> INFESTED_STONE_WALL = copy("infested_stone_wall", InfestedStoneWall::new, Blocks.f_50069_, false);
    public static final RegistryObject<Block> INFESTED_COBBLESTONE = copy("infested_cobblestone", InfestedCobblestone::new, Blocks.f_50652_, true);
    public static final RegistryObject<Block> INFESTED_COBBLESTONE_STAIRS = copy("infested_cobblestone_stairs", InfestedCobblestoneStairs::new, Blocks.f_50157_, false);
    public static final RegistryObject<Block> INFESTED_COBBLESTONE_SLAB = copy("infested_cobblestone_slab", InfestedCobblestoneSlab::new, Blocks.f_50409_, false);
    /**
     * Unlike the stone and sandstone walls, the cobblestone and stone brick walls are built as
     * vanilla WallBlock rather than a mod subclass.
     */
    public static final RegistryObject<Block> INFESTED_COBBLESTONE_WALL = copy("infested_cobblestone_wall", WallBlock::new, Blocks.f_50274_, false);
    /**
     * The full stone brick, cracked brick, chiseled brick and polished stone blocks all take the
     * random-tick flag; none of their stairs, slabs or walls do.
     */
    public static final RegistryObject<Block> INFESTED_STONE_BRICKS = copy("infested_stone_bricks", InfestedStoneBricks::new, Blocks.f_50222_, true);
    public static final RegistryObject<Block> INFESTED_STONE_BRICKS_STAIRS = copy("infested_stone_bricks_stairs", InfestedStoneBricksStairs::new, Blocks.f_50194_, false);
    public static final RegistryObject<Block> INFESTED_STONE_BRICKS_SLAB = copy("infested_stone_bricks_slab", InfestedStoneBricksSlab::new, Blocks.f_50411_, false);
    public static final RegistryObject<Block> INFESTED_STONE_BRICKS_WALL = copy("infested_stone_bricks_wall", WallBlock::new, Blocks.f_50609_, false);
    public static final RegistryObject<Block> INFESTED_CRACKED_STONE_BRICKS = copy("infested_cracked_stone_bricks", InfestedCrackedStoneBricks::new, Blocks.f_50224_, true);
    public static final RegistryObject<Block> INFESTED_CHISELED_STONE_BRICKS = copy("infested_chiseled_stone_bricks", InfestedChiseledStoneBricks::new, Blocks.f_50225_, true);
    public static final RegistryObject<Block> INFESTED_POLISHED_STONE = copy("infested_polished_stone", InfestedPolishedStone::new, Blocks.f_50470_, true);
    public static final RegistryObject<Block> INFESTED_POLISHED_STONE_STAIRS = copy("infested_polished_stone_stairs", InfestedPolishedStoneStairs::new, Blocks.f_50470_, false);
    public static final RegistryObject<Block> INFESTED_POLISHED_STONE_SLAB = copy("infested_polished_stone_slab", InfestedPolishedStoneSlab::new, Blocks.f_50405_, false);
    /**
     * No sandstone entry, including the red sandstone one, takes the random-tick flag.
     */
    public static final RegistryObject<Block> INFESTED_SANDSTONE = copy("infested_sandstone", InfestedSandstone::new, Blocks.f_50062_, false);
    public static final RegistryObject<Block> INFESTED_SANDSTONE_STAIRS = copy("infested_sandstone_stairs", InfestedSandstoneStairs::new, Blocks.f_50263_, false);
    public static final RegistryObject<Block> INFESTED_SANDSTONE_SLAB = copy("infested_sandstone_slab", InfestedSandstoneSlab::new, Blocks.f_50406_, false);
    public static final RegistryObject<Block> INFESTED_SANDSTONE_WALL = copy("infested_sandstone_wall", InfestedSandstoneWall::new, Blocks.f_50613_, false);
    public static final RegistryObject<Block> INFESTED_CHISELED_SANDSTONE = copy("infested_chiseled_sandstone", InfestedChiseledSandstone::new, Blocks.f_50063_, false);
    public static final RegistryObject<Block> INFESTED_CHISELED_RED_SANDSTONE = copy("infested_chiseled_red_sandstone", InfestedChiseledRedSandstone::new, Blocks.f_50395_, false);
    public static final RegistryObject<Block> INFESTED_SMOOTH_SANDSTONE = copy("infested_smooth_sandstone", InfestedSmoothSandstone::new, Blocks.f_50471_, false);
    public static final RegistryObject<Block> INFESTED_SMOOTH_SANDSTONE_STAIRS = copy("infested_smooth_sandstone_stairs", InfestedSmoothSandstoneStairs::new, Blocks.f_50636_, false);
    public static final RegistryObject<Block> INFESTED_SMOOTH_SANDSTONE_SLAB = copy("infested_smooth_sandstone_slab", InfestedSmoothSandstoneSlab::new, Blocks.f_50649_, false);
    public static final RegistryObject<Block> INFESTED_CUT_SANDSTONE = copy("infested_cut_sandstone", InfestedCutSandstone::new, Blocks.f_50064_, false);
    public static final RegistryObject<Block> INFESTED_CUT_SANDSTONE_SLAB = copy("infested_cut_sandstone_slab", InfestedCutSandstoneSlab::new, Blocks.f_50407_, false);
    /**
     * INFESTED_LOG is a vanilla RotatedPillarBlock without the flag. The wood and stripped wood
     * entries take the flag, and the stripped log does not.
     */
    public static final RegistryObject<Block> INFESTED_LOG = copy("infested_log", RotatedPillarBlock::new, Blocks.f_49999_, false);
    public static final RegistryObject<Block> INFESTED_WOOD = copy("infested_wood", InfestedWood::new, Blocks.f_50011_, true);
    public static final RegistryObject<Block> INFESTED_STRIPPED_LOG = copy("infested_stripped_log", InfestedStrippedLog::new, Blocks.f_50010_, false);
    public static final RegistryObject<Block> INFESTED_STRIPPED_WOOD = copy("infested_stripped_wood", InfestedStrippedWood::new, Blocks.f_50044_, true);
    public static final RegistryObject<Block> INFESTED_PLANKS = copy("infested_planks", InfestedPlanks::new, Blocks.f_50705_, false);
    public static final RegistryObject<Block> INFESTED_PLANKS_STAIRS = copy("infested_planks_stairs", InfestedPlanksStairs::new, Blocks.f_50086_, false);
    public static final RegistryObject<Block> INFESTED_PLANKS_SLAB = copy("infested_planks_slab", InfestedPlanksSlab::new, Blocks.f_50398_, false);
    /**
     * Both leaf entries are vanilla LeavesBlock; only the source block for their Properties
     * differs.
     */
    public static final RegistryObject<Block> INFESTED_LEAVES = copy("infested_leaves", LeavesBlock::new, Blocks.f_50050_, false);
    public static final RegistryObject<Block> INFESTED_FLOWERING_LEAVES = copy("infested_flowering_leaves", LeavesBlock::new, Blocks.f_152471_, false);
    public static final RegistryObject<Block> INFESTED_SNOW_BLOCK = copy("infested_snow_block", InfestedSnowBlock::new, Blocks.f_50127_, false);
    public static final RegistryObject<Block> INFESTED_SNOW = copy("infested_snow", InfestedSnow::new, Blocks.f_50125_, false);
    /**
     * The five infested_infested entries each copy a different source block, and none takes the
     * random-tick flag.
     */
    public static final RegistryObject<Block> INFESTED_INFESTED_STONE = copy("infested_infested_stone", InfestedInfestedStone::new, Blocks.f_50226_, false);
    public static final RegistryObject<Block> INFESTED_INFESTED_COBBLESTONE = copy("infested_infested_cobblestone", InfestedInfestedCobblestone::new, Blocks.f_50227_, false);
    public static final RegistryObject<Block> INFESTED_INFESTED_STONE_BRICKS = copy("infested_infested_stone_bricks", InfestedInfestedStoneBricks::new, Blocks.f_50176_, false);
    public static final RegistryObject<Block> INFESTED_INFESTED_CRACKED_STONE_BRICKS = copy("infested_infested_cracked_stone_bricks", InfestedInfestedCrackedStoneBricks::new, Blocks.f_50178_, false);
    public static final RegistryObject<Block> INFESTED_INFESTED_CHISELED_STONE_BRICKS = copy("infested_infested_chiseled_stone_bricks", InfestedInfestedChiseledStoneBricks::new, Blocks.f_50179_, false);
    /**
     * Built as a vanilla VineBlock, so only the copied Properties set it apart.
     */
    public static final RegistryObject<Block> INFESTED_VINE = copy("infested_vine", VineBlock::new, Blocks.f_50191_, false);
    /**
     * The three remains blocks, like the two nethersea brand and two packed mud entries below, are
     * bare Blocks from plain with no source block to copy.
     */
    public static final RegistryObject<Block> INFESTED_REMAINS_SMALL = plain("infested_remains_small");
    public static final RegistryObject<Block> INFESTED_REMAINS_MEDIUM = plain("infested_remains_medium");
    public static final RegistryObject<Block> INFESTED_REMAINS_LARGE = plain("infested_remains_large");
    /**
     * Registered with InfestedResidue's no-argument constructor, so its Properties come from that
     * class rather than from copy or plain.
     */
    public static final RegistryObject<Block> INFESTED_RESIDUE = BLOCKS.register("infested_residue", InfestedResidue::new);
    /**
     * All three vein plants reach veinPlant through copy's Function parameter, so each becomes its
     * own instance of the same anonymous BushBlock subclass, with Properties taken from its own
     * source block.
     */
    public static final RegistryObject<Block> INFESTED_VEIN_GRASS = copy("infested_vein_grass", ModBlocks::veinPlant, Blocks.f_50034_, false);
    public static final RegistryObject<Block> INFESTED_VEIN_FERN = copy("infested_vein_fern", ModBlocks::veinPlant, Blocks.f_50035_, false);
    public static final RegistryObject<Block> INFESTED_VEIN_BUSH = copy("infested_vein_bush", ModBlocks::veinPlant, Blocks.f_50036_, false);
    /**
     * Every ore except copper takes the random-tick flag; INFESTED_COPPER_ORE is a bare Block over
     * f_152505_ with the flag false.
     */
    public static final RegistryObject<Block> INFESTED_COAL_ORE = copy("infested_coal_ore", InfestedCoalOre::new, Blocks.f_49997_, true);
    public static final RegistryObject<Block> INFESTED_COPPER_ORE = copy("infested_copper_ore", Block::new, Blocks.f_152505_, false);
    public static final RegistryObject<Block> INFESTED_IRON_ORE = copy("infested_iron_ore", InfestedIronOre::new, Blocks.f_49996_, true);
    public static final RegistryObject<Block> INFESTED_GOLD_ORE = copy("infested_gold_ore", InfestedGoldOre::new, Blocks.f_49995_, true);
    public static final RegistryObject<Block> INFESTED_LAPIS_ORE = copy("infested_lapis_ore", InfestedLapisOre::new, Blocks.f_50059_, true);
    public static final RegistryObject<Block> INFESTED_REDSTONE_ORE = copy("infested_redstone_ore", InfestedRedstoneOre::new, Blocks.f_50173_, true);
    public static final RegistryObject<Block> INFESTED_EMERALD_ORE = copy("infested_emerald_ore", InfestedEmeraldOre::new, Blocks.f_50264_, true);
    public static final RegistryObject<Block> INFESTED_DIAMOND_ORE = copy("infested_diamond_ore", InfestedDiamondOre::new, Blocks.f_50089_, true);
    /**
     * ModBlockEntities.SWALLOW_CYST builds its type from this object. Its property chain repeats
     * the one in plain, so editing only one of them makes the cyst and the plain blocks diverge.
     */
    public static final RegistryObject<Block> SWALLOW_CYST = BLOCKS.register("swallow_cyst",
            () -> new SwallowCystBlock(Properties.m_284310_().m_60913_(1.5F, 6.0F).m_60955_()));
    public static final RegistryObject<Block> INFESTED_NETHERSEA_BRAND_GROWN = plain("infested_nethersea_brand_grown");
    public static final RegistryObject<Block> INFESTED_NETHERSEA_BRAND_SOLID = plain("infested_nethersea_brand_solid");
    public static final RegistryObject<Block> PACKED_MUD_PEDESTAL = plain("packed_mud_pedestal");
    public static final RegistryObject<Block> PACKED_MUD_ALTAR_STONE = plain("packed_mud_altar_stone");

    /**
     * Queues a block whose Properties come from m_60926_ on the infests block. The Properties are
     * built inside the supplier, so only when the registry event runs it. Example:
     * copy("infested_coal_ore", InfestedCoalOre::new, Blocks.f_49997_, true) builds Properties
     * from f_49997_, applies m_60977_ because the flag is true, and passes the result to
     * InfestedCoalOre's constructor.
     */
    private static RegistryObject<Block> copy(String name, Function<Properties, ? extends Block> block, Block infests, boolean randomTicks) {
        return BLOCKS.register(name, () -> {
            Properties properties = Properties.m_60926_(infests);
            // With the flag false the Properties reach the constructor unchanged; with it true
            // they first pass through m_60977_, and that is the only difference the boolean makes.
            return block.apply(randomTicks ? properties.m_60977_() : properties);
        });
    }

    // vein plants grow on dirt and on infested ground
    private static Block veinPlant(Properties properties) {
        // Each call makes a new instance of one anonymous BushBlock subclass. The vein plant
        // entries pass this method as a reference matching copy's Function<Properties, ? extends
        // Block>.
        return new BushBlock(properties) {
            // Keeps whatever the parent's m_6266_ accepts and adds two more grounds, so a vein
            // plant is accepted on infested blocks where the parent alone would refuse.
            @Override
            protected boolean m_6266_(BlockState ground, BlockGetter level, BlockPos pos) {
                // The instanceof test covers every block class that implements
                // InfestedBlockInterface. INFESTED_DIRT3 needs its own identity test because it is
                // a bare Block. The get() happens when the check runs, not at class load, so the
                // dirt is registered by then.
                return super.m_6266_(ground, level, pos) || ground.m_60734_() instanceof InfestedBlockInterface || ground.m_60713_(INFESTED_DIRT3.get());
            }
        };
    }

    /**
     * Gives each remains, nethersea brand and packed mud block a bare Block with the fixed chain
     * m_284310_, m_60913_(1.5F, 6.0F), m_60955_, with no source block and no subclass.
     */
    private static RegistryObject<Block> plain(String name) {
        return BLOCKS.register(name, () -> new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F).m_60955_()));
    }
}

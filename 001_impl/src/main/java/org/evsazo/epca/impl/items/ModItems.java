/*
 * Declares every item in the epca namespace through one Forge DeferredRegister: each public field
 * holds a RegistryObject whose supplier builds the item only when that register fires, not when
 * the class loads. Three private helpers cover the common shapes: a bare Item, a BlockItem
 * wrapping a ModBlocks entry, and a ForgeSpawnEggItem for a ModEntities type. Items with their own
 * classes call ITEMS.register directly. Block items and eggs reach into ModBlocks and ModEntities,
 * and nothing in this class attaches ITEMS to an event bus, so that must be done elsewhere before
 * any field here resolves.
 */
package org.evsazo.epca.impl.items;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.evsazo.epca.impl.blocks.ModBlocks;
import org.evsazo.epca.impl.blocks.block.InfestedPlanks;
import org.evsazo.epca.impl.blocks.block.InfestedPlanksSlab;
import org.evsazo.epca.impl.blocks.block.InfestedPlanksStairs;
import org.evsazo.epca.impl.blocks.block.InfestedStrippedLog;
import org.evsazo.epca.impl.blocks.block.InfestedStrippedWood;
import org.evsazo.epca.impl.blocks.block.InfestedWood;
import org.evsazo.epca.impl.entity.ModEntities;
import org.evsazo.epca.impl.items.item.CopperSpear;
import org.evsazo.epca.impl.items.item.DimensionalWeaponBox;
import org.evsazo.epca.impl.items.item.GoldenSpear;
import org.evsazo.epca.impl.items.item.InfestedBone;
import org.evsazo.epca.impl.items.item.InfestedDiamond;
import org.evsazo.epca.impl.items.item.InfestedEmerald;
import org.evsazo.epca.impl.items.item.InfestedFlesh;
import org.evsazo.epca.impl.items.item.InfestedLapisLazuli;
import org.evsazo.epca.impl.items.item.InfestedNetherseaBrandMor;
import org.evsazo.epca.impl.items.item.InfestedRawCopper;
import org.evsazo.epca.impl.items.item.InfestedRawGold;
import org.evsazo.epca.impl.items.item.InfestedRawIron;
import org.evsazo.epca.impl.items.item.InfestedRedstone;
import org.evsazo.epca.impl.items.item.InfestedRubbish;
import org.evsazo.epca.impl.items.item.InfestedSlimeBall;
import org.evsazo.epca.impl.items.item.InfestedSlimeSpawnEgg;
import org.evsazo.epca.impl.items.item.InstinctModuleI;
import org.evsazo.epca.impl.items.item.IronSpear;

/**
 * The mod's items, in creative-tab order: materials and gear, spawn eggs, block items; then the spears.
 */
public class ModItems {
    /**
     * ITEMS must stay the first static field, because item(), block() and egg() read it while the
     * fields below initialize in textual order. A register declared after them would still be null
     * at that point and would throw NullPointerException when the class loads.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "epca");

    /**
     * Entries with a custom item class call ITEMS.register directly. The lambda delays
     * construction, so the InfestedBone constructor runs during registry events and not when
     * ModItems loads. BoneFragmentRenderer's texture constant names
     * textures/item/infested_bone.png, which uses the same base name as this id.
     */
    public static final RegistryObject<Item> INFESTED_BONE = ITEMS.register("infested_bone",
            () -> new InfestedBone(new Item.Properties()));
    /**
     * This is a hand-built BlockItem of the same shape block() produces.
     * ModBlocks.SWALLOW_CYST.get() sits inside the lambda because a RegistryObject holds its value
     * only after its registry has fired; calling it while the fields initialize would throw.
     */
    public static final RegistryObject<Item> SWALLOW_CYST = ITEMS.register("swallow_cyst",
            () -> new BlockItem(ModBlocks.SWALLOW_CYST.get(), new Item.Properties()));
    /**
     * Plain materials go through item(): a bare Item with default properties, so in code they
     * differ only by id. The id string is what the registry keys on, so renaming it creates a
     * different item rather than relabelling this one.
     */
    public static final RegistryObject<Item> PARASITE_VISCERA = item("parasite_viscera");
    public static final RegistryObject<Item> FINS_FIN = item("fins_fin");
    public static final RegistryObject<Item> DISEASED_HEART = item("diseased_heart");
    /**
     * Like every custom class in this list, InfestedSlimeBall receives a fresh Item.Properties
     * with nothing set, so any non-default settings can only come from inside that class.
     */
    public static final RegistryObject<Item> INFESTED_SLIME_BALL = ITEMS.register("infested_slime_ball", () -> new InfestedSlimeBall(new Item.Properties()));
    public static final RegistryObject<Item> WEIRD_MINCED_FLESH = item("weird_minced_flesh");
    public static final RegistryObject<Item> INFESTED_FLESH = ITEMS.register("infested_flesh", () -> new InfestedFlesh(new Item.Properties()));
    public static final RegistryObject<Item> RESHAPE_FLESH = item("reshape_flesh");
    public static final RegistryObject<Item> RESHAPE_SHELL = item("reshape_shell");
    public static final RegistryObject<Item> TWISTED_BONE = item("twisted_bone");
    public static final RegistryObject<Item> TIGHT_TENDONS = item("tight_tendons");
    public static final RegistryObject<Item> GASBAG_DEBRIS = item("gasbag_debris");
    public static final RegistryObject<Item> BECKON_MEMBRANE = item("beckon_membrane");
    public static final RegistryObject<Item> BLOODY_CLOCK = item("bloody_clock");
    public static final RegistryObject<Item> LIVING_ARMOR_BOX = item("living_armor_box");
    public static final RegistryObject<Item> FEEDING_MODULE_I = item("feeding_module_i");
    /**
     * Of the five module entries, only the instinct module has its own class; the feeding, flesh
     * armor, netherite and flight modules are bare items from item().
     */
    public static final RegistryObject<Item> INSTINCT_MODULE_I = ITEMS.register("instinct_module_i", () -> new InstinctModuleI(new Item.Properties()));
    public static final RegistryObject<Item> FLESH_ARMOR_MODULE_I = item("flesh_armor_module_i");
    public static final RegistryObject<Item> NETHERITE_MODULE_I = item("netherite_module_i");
    public static final RegistryObject<Item> FLIGHT_MODULE_I = item("flight_module_i");
    /**
     * The four living armor pieces and LIVING_AXE below are bare Item instances from item(), not
     * armor or tool classes, so this file gives them no behaviour beyond an id.
     */
    public static final RegistryObject<Item> LIVING_HELMET = item("living_helmet");
    public static final RegistryObject<Item> LIVING_CHESTPLATE = item("living_chestplate");
    public static final RegistryObject<Item> LIVING_LEGGINGS = item("living_leggings");
    public static final RegistryObject<Item> LIVING_BOOTS = item("living_boots");
    /**
     * The field name, the id and the class all differ here (WEAPON_BOX, weapon_box,
     * DimensionalWeaponBox); a lookup by id must use weapon_box.
     */
    public static final RegistryObject<Item> WEAPON_BOX = ITEMS.register("weapon_box", () -> new DimensionalWeaponBox(new Item.Properties()));
    public static final RegistryObject<Item> LIVING_AXE = item("living_axe");
    public static final RegistryObject<Item> INFESTED_RUBBISH = ITEMS.register("infested_rubbish", () -> new InfestedRubbish(new Item.Properties()));
    public static final RegistryObject<Item> INFESTED_STICK = item("infested_stick");
    public static final RegistryObject<Item> INFESTED_COAL = item("infested_coal");
    /**
     * Each infested raw metal and gem has its own class, while INFESTED_STICK and INFESTED_COAL
     * just above are bare items.
     */
    public static final RegistryObject<Item> INFESTED_RAW_COPPER = ITEMS.register("infested_raw_copper", () -> new InfestedRawCopper(new Item.Properties()));
    public static final RegistryObject<Item> INFESTED_RAW_IRON = ITEMS.register("infested_raw_iron", () -> new InfestedRawIron(new Item.Properties()));
    public static final RegistryObject<Item> INFESTED_RAW_GOLD = ITEMS.register("infested_raw_gold", () -> new InfestedRawGold(new Item.Properties()));
    public static final RegistryObject<Item> INFESTED_LAPIS_LAZULI = ITEMS.register("infested_lapis_lazuli", () -> new InfestedLapisLazuli(new Item.Properties()));
    public static final RegistryObject<Item> INFESTED_EMERALD = ITEMS.register("infested_emerald", () -> new InfestedEmerald(new Item.Properties()));
    public static final RegistryObject<Item> INFESTED_REDSTONE = ITEMS.register("infested_redstone", () -> new InfestedRedstone(new Item.Properties()));
    public static final RegistryObject<Item> INFESTED_DIAMOND = ITEMS.register("infested_diamond", () -> new InfestedDiamond(new Item.Properties()));
    /**
     * The nethersea brand material gets its own class, while the grown and solid nethersea brand
     * blocks further down are plain block items from block().
     */
    public static final RegistryObject<Item> INFESTED_NETHERSEA_BRAND_MOR = ITEMS.register("infested_nethersea_brand_mor", () -> new InfestedNetherseaBrandMor(new Item.Properties()));
    public static final RegistryObject<Item> KILL_STICK = item("kill_stick");
    public static final RegistryObject<Item> EPCA_NOTE = item("epca_note");
    /**
     * Spawn eggs come from egg(), and the id need not match the entity's name: buglin_spawn_egg
     * spawns ModEntities.CURBUG and rupter_spawn_egg spawns ModEntities.RIPPER. To trace an egg to
     * its mob, follow the ModEntities field, not the id.
     */
    public static final RegistryObject<Item> BUGLIN_SPAWN_EGG = egg("buglin_spawn_egg", ModEntities.CURBUG);
    public static final RegistryObject<Item> RUPTER_SPAWN_EGG = egg("rupter_spawn_egg", ModEntities.RIPPER);
    public static final RegistryObject<Item> MOZZIE_SPAWN_EGG = egg("mozzie_spawn_egg", ModEntities.MOZZIE);
    public static final RegistryObject<Item> FINS_SPAWN_EGG = egg("fins_spawn_egg", ModEntities.FINS);
    public static final RegistryObject<Item> LIGHT_CARRIER_SPAWN_EGG = egg("light_carrier_spawn_egg", ModEntities.LIGHT_CARRIER);
    public static final RegistryObject<Item> FLYING_CARRIER_SPAWN_EGG = egg("flying_carrier_spawn_egg", ModEntities.FLYING_CARRIER);
    /**
     * Small, medium and large incomplete forms each get their own egg and their own ModEntities
     * type, matching the three separate model classes with separate geometry, texture and
     * animation files.
     */
    public static final RegistryObject<Item> SMALL_INCOMPLETE_FORM_SPAWN_EGG = egg("small_incomplete_form_spawn_egg", ModEntities.SMALL_INCOMPLETE_FORM);
    public static final RegistryObject<Item> MEDIUM_INCOMPLETE_FORM_SPAWN_EGG = egg("medium_incomplete_form_spawn_egg", ModEntities.MEDIUM_INCOMPLETE_FORM);
    public static final RegistryObject<Item> LARGE_INCOMPLETE_FORM_SPAWN_EGG = egg("large_incomplete_form_spawn_egg", ModEntities.LARGE_INCOMPLETE_FORM);
    /**
     * Of the living flesh sizes, only LIVING_FLESH_SIZE0 gets an egg in this list.
     */
    public static final RegistryObject<Item> LIVING_FLESH_SIZE0_SPAWN_EGG = egg("living_flesh_size0_spawn_egg", ModEntities.LIVING_FLESH_SIZE0);
    /**
     * From here the infested mobs and their walking heads come in pairs of eggs, each passing its
     * own ModEntities type. INFESTED_ENDERMITE, INFESTED_SILVERFISH and the slime further down
     * have no head egg beside them.
     */
    public static final RegistryObject<Item> INFESTED_ZOMBIE_SPAWN_EGG = egg("infested_zombie_spawn_egg", ModEntities.INFESTED_ZOMBIE);
    public static final RegistryObject<Item> WALKING_ZOMBIE_HEAD_SPAWN_EGG = egg("walking_zombie_head_spawn_egg", ModEntities.WALKING_ZOMBIE_HEAD);
    public static final RegistryObject<Item> INFESTED_HUSK_SPAWN_EGG = egg("infested_husk_spawn_egg", ModEntities.INFESTED_HUSK);
    public static final RegistryObject<Item> WALKING_HUSK_HEAD_SPAWN_EGG = egg("walking_husk_head_spawn_egg", ModEntities.WALKING_HUSK_HEAD);
    public static final RegistryObject<Item> INFESTED_DROWNED_SPAWN_EGG = egg("infested_drowned_spawn_egg", ModEntities.INFESTED_DROWNED);
    public static final RegistryObject<Item> WALKING_DROWNED_HEAD_SPAWN_EGG = egg("walking_drowned_head_spawn_egg", ModEntities.WALKING_DROWNED_HEAD);
    public static final RegistryObject<Item> INFESTED_ZOMBIE_VILLAGER_SPAWN_EGG = egg("infested_zombie_villager_spawn_egg", ModEntities.INFESTED_ZOMBIE_VILLAGER);
    /**
     * Each walking head egg passes the head's own entity type, so using it creates the head on its
     * own, without its infested body.
     */
    public static final RegistryObject<Item> WALKING_ZOMBIE_VILLAGER_HEAD_SPAWN_EGG = egg("walking_zombie_villager_head_spawn_egg", ModEntities.WALKING_ZOMBIE_VILLAGER_HEAD);
    public static final RegistryObject<Item> INFESTED_VILLAGER_SPAWN_EGG = egg("infested_villager_spawn_egg", ModEntities.INFESTED_VILLAGER);
    public static final RegistryObject<Item> WALKING_VILLAGER_HEAD_SPAWN_EGG = egg("walking_villager_head_spawn_egg", ModEntities.WALKING_VILLAGER_HEAD);
    public static final RegistryObject<Item> INFESTED_PILLAGER_SPAWN_EGG = egg("infested_pillager_spawn_egg", ModEntities.INFESTED_PILLAGER);
    public static final RegistryObject<Item> WALKING_PILLAGER_HEAD_SPAWN_EGG = egg("walking_pillager_head_spawn_egg", ModEntities.WALKING_PILLAGER_HEAD);
    public static final RegistryObject<Item> INFESTED_VINDICATOR_SPAWN_EGG = egg("infested_vindicator_spawn_egg", ModEntities.INFESTED_VINDICATOR);
    public static final RegistryObject<Item> WALKING_VINDICATOR_HEAD_SPAWN_EGG = egg("walking_vindicator_head_spawn_egg", ModEntities.WALKING_VINDICATOR_HEAD);
    public static final RegistryObject<Item> INFESTED_PIG_SPAWN_EGG = egg("infested_pig_spawn_egg", ModEntities.INFESTED_PIG);
    public static final RegistryObject<Item> WALKING_PIG_HEAD_SPAWN_EGG = egg("walking_pig_head_spawn_egg", ModEntities.WALKING_PIG_HEAD);
    public static final RegistryObject<Item> INFESTED_SHEEP_SPAWN_EGG = egg("infested_sheep_spawn_egg", ModEntities.INFESTED_SHEEP);
    public static final RegistryObject<Item> WALKING_SHEEP_HEAD_SPAWN_EGG = egg("walking_sheep_head_spawn_egg", ModEntities.WALKING_SHEEP_HEAD);
    public static final RegistryObject<Item> INFESTED_COW_SPAWN_EGG = egg("infested_cow_spawn_egg", ModEntities.INFESTED_COW);
    public static final RegistryObject<Item> WALKING_COW_HEAD_SPAWN_EGG = egg("walking_cow_head_spawn_egg", ModEntities.WALKING_COW_HEAD);
    public static final RegistryObject<Item> INFESTED_WOLF_SPAWN_EGG = egg("infested_wolf_spawn_egg", ModEntities.INFESTED_WOLF);
    public static final RegistryObject<Item> WALKING_WOLF_HEAD_SPAWN_EGG = egg("walking_wolf_head_spawn_egg", ModEntities.WALKING_WOLF_HEAD);
    public static final RegistryObject<Item> INFESTED_CHICKEN_SPAWN_EGG = egg("infested_chicken_spawn_egg", ModEntities.INFESTED_CHICKEN);
    public static final RegistryObject<Item> WALKING_CHICKEN_HEAD_SPAWN_EGG = egg("walking_chicken_head_spawn_egg", ModEntities.WALKING_CHICKEN_HEAD);
    public static final RegistryObject<Item> INFESTED_ENDERMAN_SPAWN_EGG = egg("infested_enderman_spawn_egg", ModEntities.INFESTED_ENDERMAN);
    public static final RegistryObject<Item> WALKING_ENDERMAN_HEAD_SPAWN_EGG = egg("walking_enderman_head_spawn_egg", ModEntities.WALKING_ENDERMAN_HEAD);
    public static final RegistryObject<Item> INFESTED_ENDERMITE_SPAWN_EGG = egg("infested_endermite_spawn_egg", ModEntities.INFESTED_ENDERMITE);
    public static final RegistryObject<Item> INFESTED_SILVERFISH_SPAWN_EGG = egg("infested_silverfish_spawn_egg", ModEntities.INFESTED_SILVERFISH);
    /**
     * The slime egg skips egg() and passes no entity type or colour arguments here, unlike every
     * egg() entry around it; its construction is left entirely to InfestedSlimeSpawnEgg.
     */
    public static final RegistryObject<Item> INFESTED_SLIME_SPAWN_EGG = ITEMS.register("infested_slime_spawn_egg", () -> new InfestedSlimeSpawnEgg(new Item.Properties()));
    public static final RegistryObject<Item> INFESTED_SKELETON_SPAWN_EGG = egg("infested_skeleton_spawn_egg", ModEntities.INFESTED_SKELETON);
    public static final RegistryObject<Item> WALKING_SKELETON_HEAD_SPAWN_EGG = egg("walking_skeleton_head_spawn_egg", ModEntities.WALKING_SKELETON_HEAD);
    public static final RegistryObject<Item> RESHAPE_LONGARMS_SPAWN_EGG = egg("reshape_longarms_spawn_egg", ModEntities.RESHAPE_LONGARMS);
    public static final RegistryObject<Item> RESHAPE_YELLOWEYE_SPAWN_EGG = egg("reshape_yelloweye_spawn_egg", ModEntities.RESHAPE_YELLOWEYE);
    /**
     * The two beckon eggs also come from egg(), but their ids end in _spawn rather than _spawn_egg
     * and their field names drop EGG, so a match on the _spawn_egg suffix would miss them.
     */
    public static final RegistryObject<Item> STAGE_I_BECKON_SPAWN = egg("stage_i_beckon_spawn", ModEntities.STAGE_I_BECKON);
    public static final RegistryObject<Item> STAGE_II_BECKON_SPAWN = egg("stage_ii_beckon_spawn", ModEntities.STAGE_II_BECKON);
    /**
     * Block items come through block(). Each call passes the ModBlocks RegistryObject itself
     * rather than its value, so the block is read only when the item supplier runs. The item id
     * and the ModBlocks field are written separately, and nothing here checks that they agree.
     */
    public static final RegistryObject<Item> INFESTED_DIRT1 = block("infested_dirt1", ModBlocks.INFESTED_DIRT1);
    public static final RegistryObject<Item> INFESTED_SAND = block("infested_sand", ModBlocks.INFESTED_SAND);
    public static final RegistryObject<Item> INFESTED_STONE = block("infested_stone", ModBlocks.INFESTED_STONE);
    public static final RegistryObject<Item> INFESTED_STONE_STAIRS = block("infested_stone_stairs", ModBlocks.INFESTED_STONE_STAIRS);
    public static final RegistryObject<Item> INFESTED_STONE_SLAB = block("infested_stone_slab", ModBlocks.INFESTED_STONE_SLAB);
    public static final RegistryObject<Item> INFESTED_STONE_WALL = block("infested_stone_wall", ModBlocks.INFESTED_STONE_WALL);
    public static final RegistryObject<Item> INFESTED_COBBLESTONE = block("infested_cobblestone", ModBlocks.INFESTED_COBBLESTONE);
    public static final RegistryObject<Item> INFESTED_COBBLESTONE_STAIRS = block("infested_cobblestone_stairs", ModBlocks.INFESTED_COBBLESTONE_STAIRS);
    public static final RegistryObject<Item> INFESTED_COBBLESTONE_SLAB = block("infested_cobblestone_slab", ModBlocks.INFESTED_COBBLESTONE_SLAB);
    public static final RegistryObject<Item> INFESTED_COBBLESTONE_WALL = block("infested_cobblestone_wall", ModBlocks.INFESTED_COBBLESTONE_WALL);
    public static final RegistryObject<Item> INFESTED_STONE_BRICKS = block("infested_stone_bricks", ModBlocks.INFESTED_STONE_BRICKS);
    public static final RegistryObject<Item> INFESTED_STONE_BRICKS_STAIRS = block("infested_stone_bricks_stairs", ModBlocks.INFESTED_STONE_BRICKS_STAIRS);
    public static final RegistryObject<Item> INFESTED_STONE_BRICKS_SLAB = block("infested_stone_bricks_slab", ModBlocks.INFESTED_STONE_BRICKS_SLAB);
    public static final RegistryObject<Item> INFESTED_STONE_BRICKS_WALL = block("infested_stone_bricks_wall", ModBlocks.INFESTED_STONE_BRICKS_WALL);
    public static final RegistryObject<Item> INFESTED_CRACKED_STONE_BRICKS = block("infested_cracked_stone_bricks", ModBlocks.INFESTED_CRACKED_STONE_BRICKS);
    public static final RegistryObject<Item> INFESTED_CHISELED_STONE_BRICKS = block("infested_chiseled_stone_bricks", ModBlocks.INFESTED_CHISELED_STONE_BRICKS);
    public static final RegistryObject<Item> INFESTED_POLISHED_STONE = block("infested_polished_stone", ModBlocks.INFESTED_POLISHED_STONE);
    public static final RegistryObject<Item> INFESTED_POLISHED_STONE_STAIRS = block("infested_polished_stone_stairs", ModBlocks.INFESTED_POLISHED_STONE_STAIRS);
    public static final RegistryObject<Item> INFESTED_POLISHED_STONE_SLAB = block("infested_polished_stone_slab", ModBlocks.INFESTED_POLISHED_STONE_SLAB);
    public static final RegistryObject<Item> INFESTED_SANDSTONE = block("infested_sandstone", ModBlocks.INFESTED_SANDSTONE);
    public static final RegistryObject<Item> INFESTED_SANDSTONE_STAIRS = block("infested_sandstone_stairs", ModBlocks.INFESTED_SANDSTONE_STAIRS);
    public static final RegistryObject<Item> INFESTED_SANDSTONE_SLAB = block("infested_sandstone_slab", ModBlocks.INFESTED_SANDSTONE_SLAB);
    public static final RegistryObject<Item> INFESTED_SANDSTONE_WALL = block("infested_sandstone_wall", ModBlocks.INFESTED_SANDSTONE_WALL);
    public static final RegistryObject<Item> INFESTED_CHISELED_SANDSTONE = block("infested_chiseled_sandstone", ModBlocks.INFESTED_CHISELED_SANDSTONE);
    public static final RegistryObject<Item> INFESTED_CHISELED_RED_SANDSTONE = block("infested_chiseled_red_sandstone", ModBlocks.INFESTED_CHISELED_RED_SANDSTONE);
    public static final RegistryObject<Item> INFESTED_SMOOTH_SANDSTONE = block("infested_smooth_sandstone", ModBlocks.INFESTED_SMOOTH_SANDSTONE);
    public static final RegistryObject<Item> INFESTED_SMOOTH_SANDSTONE_STAIRS = block("infested_smooth_sandstone_stairs", ModBlocks.INFESTED_SMOOTH_SANDSTONE_STAIRS);
    public static final RegistryObject<Item> INFESTED_SMOOTH_SANDSTONE_SLAB = block("infested_smooth_sandstone_slab", ModBlocks.INFESTED_SMOOTH_SANDSTONE_SLAB);
    public static final RegistryObject<Item> INFESTED_CUT_SANDSTONE = block("infested_cut_sandstone", ModBlocks.INFESTED_CUT_SANDSTONE);
    public static final RegistryObject<Item> INFESTED_CUT_SANDSTONE_SLAB = block("infested_cut_sandstone_slab", ModBlocks.INFESTED_CUT_SANDSTONE_SLAB);
    public static final RegistryObject<Item> INFESTED_LOG = block("infested_log", ModBlocks.INFESTED_LOG);
    /**
     * The wood-family items use item classes nested in their block classes, such as
     * InfestedWood.InfestedWoodItem, instead of block(); INFESTED_LOG above and the leaves below
     * still get a plain BlockItem.
     */
    public static final RegistryObject<Item> INFESTED_WOOD = ITEMS.register("infested_wood",
            () -> new InfestedWood.InfestedWoodItem(ModBlocks.INFESTED_WOOD.get(), new Item.Properties()));
    public static final RegistryObject<Item> INFESTED_STRIPPED_LOG = ITEMS.register("infested_stripped_log",
            () -> new InfestedStrippedLog.InfestedStrippedLogItem(ModBlocks.INFESTED_STRIPPED_LOG.get(), new Item.Properties()));
    public static final RegistryObject<Item> INFESTED_STRIPPED_WOOD = ITEMS.register("infested_stripped_wood",
            () -> new InfestedStrippedWood.InfestedStrippedWoodItem(ModBlocks.INFESTED_STRIPPED_WOOD.get(), new Item.Properties()));
    public static final RegistryObject<Item> INFESTED_PLANKS = ITEMS.register("infested_planks",
            () -> new InfestedPlanks.InfestedPlanksItem(ModBlocks.INFESTED_PLANKS.get(), new Item.Properties()));
    public static final RegistryObject<Item> INFESTED_PLANKS_STAIRS = ITEMS.register("infested_planks_stairs",
            () -> new InfestedPlanksStairs.InfestedPlanksStairsItem(ModBlocks.INFESTED_PLANKS_STAIRS.get(), new Item.Properties()));
    public static final RegistryObject<Item> INFESTED_PLANKS_SLAB = ITEMS.register("infested_planks_slab",
            () -> new InfestedPlanksSlab.InfestedPlanksSlabItem(ModBlocks.INFESTED_PLANKS_SLAB.get(), new Item.Properties()));
    /**
     * Leaves, snow, vines, remains and vein plants all go through block(), so each gets a plain
     * BlockItem whatever class its block has.
     */
    public static final RegistryObject<Item> INFESTED_LEAVES = block("infested_leaves", ModBlocks.INFESTED_LEAVES);
    public static final RegistryObject<Item> INFESTED_FLOWERING_LEAVES = block("infested_flowering_leaves", ModBlocks.INFESTED_FLOWERING_LEAVES);
    public static final RegistryObject<Item> INFESTED_SNOW_BLOCK = block("infested_snow_block", ModBlocks.INFESTED_SNOW_BLOCK);
    public static final RegistryObject<Item> INFESTED_SNOW = block("infested_snow", ModBlocks.INFESTED_SNOW);
    /**
     * The infested_infested_ ids are separate from the infested_stone family above, and each pairs
     * with a ModBlocks field that has the same doubled name.
     */
    public static final RegistryObject<Item> INFESTED_INFESTED_STONE = block("infested_infested_stone", ModBlocks.INFESTED_INFESTED_STONE);
    public static final RegistryObject<Item> INFESTED_INFESTED_COBBLESTONE = block("infested_infested_cobblestone", ModBlocks.INFESTED_INFESTED_COBBLESTONE);
    public static final RegistryObject<Item> INFESTED_INFESTED_STONE_BRICKS = block("infested_infested_stone_bricks", ModBlocks.INFESTED_INFESTED_STONE_BRICKS);
    public static final RegistryObject<Item> INFESTED_INFESTED_CRACKED_STONE_BRICKS = block("infested_infested_cracked_stone_bricks", ModBlocks.INFESTED_INFESTED_CRACKED_STONE_BRICKS);
    public static final RegistryObject<Item> INFESTED_INFESTED_CHISELED_STONE_BRICKS = block("infested_infested_chiseled_stone_bricks", ModBlocks.INFESTED_INFESTED_CHISELED_STONE_BRICKS);
    public static final RegistryObject<Item> INFESTED_VINE = block("infested_vine", ModBlocks.INFESTED_VINE);
    public static final RegistryObject<Item> INFESTED_REMAINS_SMALL = block("infested_remains_small", ModBlocks.INFESTED_REMAINS_SMALL);
    public static final RegistryObject<Item> INFESTED_REMAINS_MEDIUM = block("infested_remains_medium", ModBlocks.INFESTED_REMAINS_MEDIUM);
    public static final RegistryObject<Item> INFESTED_REMAINS_LARGE = block("infested_remains_large", ModBlocks.INFESTED_REMAINS_LARGE);
    public static final RegistryObject<Item> INFESTED_RESIDUE = block("infested_residue", ModBlocks.INFESTED_RESIDUE);
    public static final RegistryObject<Item> INFESTED_VEIN_GRASS = block("infested_vein_grass", ModBlocks.INFESTED_VEIN_GRASS);
    public static final RegistryObject<Item> INFESTED_VEIN_FERN = block("infested_vein_fern", ModBlocks.INFESTED_VEIN_FERN);
    public static final RegistryObject<Item> INFESTED_VEIN_BUSH = block("infested_vein_bush", ModBlocks.INFESTED_VEIN_BUSH);
    /**
     * Each ore here is a plain BlockItem. The matching drops (INFESTED_COAL, the raw metals, the
     * gems) are separate items registered above, and nothing in this file links an ore to its
     * drop.
     */
    public static final RegistryObject<Item> INFESTED_COAL_ORE = block("infested_coal_ore", ModBlocks.INFESTED_COAL_ORE);
    public static final RegistryObject<Item> INFESTED_COPPER_ORE = block("infested_copper_ore", ModBlocks.INFESTED_COPPER_ORE);
    public static final RegistryObject<Item> INFESTED_IRON_ORE = block("infested_iron_ore", ModBlocks.INFESTED_IRON_ORE);
    public static final RegistryObject<Item> INFESTED_GOLD_ORE = block("infested_gold_ore", ModBlocks.INFESTED_GOLD_ORE);
    public static final RegistryObject<Item> INFESTED_LAPIS_ORE = block("infested_lapis_ore", ModBlocks.INFESTED_LAPIS_ORE);
    public static final RegistryObject<Item> INFESTED_REDSTONE_ORE = block("infested_redstone_ore", ModBlocks.INFESTED_REDSTONE_ORE);
    public static final RegistryObject<Item> INFESTED_EMERALD_ORE = block("infested_emerald_ore", ModBlocks.INFESTED_EMERALD_ORE);
    public static final RegistryObject<Item> INFESTED_DIAMOND_ORE = block("infested_diamond_ore", ModBlocks.INFESTED_DIAMOND_ORE);
    public static final RegistryObject<Item> INFESTED_NETHERSEA_BRAND_GROWN = block("infested_nethersea_brand_grown", ModBlocks.INFESTED_NETHERSEA_BRAND_GROWN);
    public static final RegistryObject<Item> INFESTED_NETHERSEA_BRAND_SOLID = block("infested_nethersea_brand_solid", ModBlocks.INFESTED_NETHERSEA_BRAND_SOLID);
    /**
     * Despite its name, acid_solution_bucket is a bare Item from item(), not a bucket class, and
     * it is declared among the block items.
     */
    public static final RegistryObject<Item> ACID_SOLUTION_BUCKET = item("acid_solution_bucket");
    public static final RegistryObject<Item> PACKED_MUD_PEDESTAL = block("packed_mud_pedestal", ModBlocks.PACKED_MUD_PEDESTAL);
    public static final RegistryObject<Item> PACKED_MUD_ALTAR_STONE = block("packed_mud_altar_stone", ModBlocks.PACKED_MUD_ALTAR_STONE);

    /**
     * The spears are the only entries whose Properties are changed before construction: each
     * chains m_41503_, with 250 for iron and copper and 32 for golden.
     */
    public static final RegistryObject<Item> IRON_SPEAR = ITEMS.register("iron_spear", () -> new IronSpear(new Item.Properties().m_41503_(250)));
    public static final RegistryObject<Item> GOLDEN_SPEAR = ITEMS.register("golden_spear", () -> new GoldenSpear(new Item.Properties().m_41503_(32)));
    public static final RegistryObject<Item> COPPER_SPEAR = ITEMS.register("copper_spear", () -> new CopperSpear(new Item.Properties().m_41503_(250)));

    /**
     * Registers a bare Item with fresh default properties under name. Each call adds a new entry,
     * and DeferredRegister.register rejects a name already in this register, which fails while
     * this class initializes.
     */
    private static RegistryObject<Item> item(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * Takes the RegistryObject rather than the Block, so block.get() runs inside the supplier
     * during item registration. Passing ModBlocks.X.get() as the argument instead would call get()
     * while the fields initialize and throw.
     */
    private static RegistryObject<Item> block(String name, RegistryObject<Block> block) {
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    // the mob is looked up when the egg is used: entity types register after items
    private static RegistryObject<Item> egg(String name, Supplier<? extends EntityType<? extends Mob>> type) {
        // The supplier is passed through without calling get(). Both colour arguments are the same
        // -1 for every egg made here, and each egg gets its own default Item.Properties.
        return ITEMS.register(name, () -> new ForgeSpawnEggItem(type, -1, -1, new Item.Properties()));
    }
}

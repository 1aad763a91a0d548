/*
 * Registers one creative-mode tab, main_tab in the epca namespace, through a DeferredRegister and
 * fills it with a fixed, ordered list of entries. The display lambda writes three groups in
 * sequence: materials and gear, then spawn eggs, then blocks. Each group opens with one header
 * stack followed by eight filler stacks named with the same category key, and the code's own
 * comments count those nine as one full row. Header and filler stacks come from the private
 * factory methods, which all build a stack of the same base item and mark it with NBT flags:
 * epca:no_border, a numbered epca:emptyN flag, and, on headers only, an int epca:category. Because
 * each entry's position depends on everything added before it, the order of calls inside the
 * lambda is the layout, and inserting or removing one item shifts every later slot.
 */
package org.evsazo.epca.impl.items;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every member is static, so the class is never instantiated; callers use CREATIVE_TABS,
 * EPCA_MAIN_TAB and the texture constants directly.
 */
public class ModCreativeTabs {

	/**
	 * The type parameter ties this register to creative tabs, and the second argument is the
	 * namespace, so the single entry below gets the id epca:main_tab. Under Forge's
	 * DeferredRegister contract the entry exists only once CREATIVE_TABS has been registered on
	 * the mod event bus, and calling EPCA_MAIN_TAB.get() before then fails.
	 */
	public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_,
			"epca");

	/**
	 * The outer supplier runs when the register fires, not when this field initializes. The stack
	 * supplier handed to the first builder call defers PARASITE_VISCERA.get() until that stack is
	 * actually asked for. Whenever the lambda passed to m_257501_ is invoked, it calls the
	 * factories again, so every separator stack is a new object on each run.
	 */
	public static final RegistryObject<CreativeModeTab> EPCA_MAIN_TAB = CREATIVE_TABS.register("main_tab",
			() -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModItems.PARASITE_VISCERA.get()))
					.m_257941_(Component.m_237115_("itemGroup.epca.main_tab")).m_257501_((params, output) -> {
						// 材料与装备分类：标题分隔符 + 8个空位
						output.m_246342_(createSeparatorMain("item.epca.category.materials_gear", 1));
						// Fillers 1 to 8 each set a different epca:emptyN flag, and the header
						// sets epca:empty0. The nine stacks therefore all have different tags,
						// even though they share one base item and one name. Reusing a number
						// inside a row would add two identical stacks.
						output.m_246342_(createSeparator1("item.epca.category.materials_gear"));
						output.m_246342_(createSeparator2("item.epca.category.materials_gear"));
						output.m_246342_(createSeparator3("item.epca.category.materials_gear"));
						output.m_246342_(createSeparator4("item.epca.category.materials_gear"));
						output.m_246342_(createSeparator5("item.epca.category.materials_gear"));
						output.m_246342_(createSeparator6("item.epca.category.materials_gear"));
						output.m_246342_(createSeparator7("item.epca.category.materials_gear"));
						output.m_246342_(createSeparator8("item.epca.category.materials_gear"));

						// ========== 实际物品 ==========
						// Materials & Gear
						output.m_246326_(ModItems.PARASITE_VISCERA.get());
						output.m_246326_(ModItems.FINS_FIN.get());
						output.m_246326_(ModItems.DISEASED_HEART.get());
						output.m_246326_(ModItems.INFESTED_SLIME_BALL.get());
						output.m_246326_(ModItems.INFESTED_BONE.get());
						output.m_246326_(ModItems.WEIRD_MINCED_FLESH.get());
						output.m_246326_(ModItems.INFESTED_FLESH.get());
						output.m_246326_(ModItems.RESHAPE_FLESH.get());
						output.m_246326_(ModItems.RESHAPE_SHELL.get());
						output.m_246326_(ModItems.TWISTED_BONE.get());
						output.m_246326_(ModItems.TIGHT_TENDONS.get());
						output.m_246326_(ModItems.GASBAG_DEBRIS.get());
						output.m_246326_(ModItems.BECKON_MEMBRANE.get());
						output.m_246326_(ModItems.BLOODY_CLOCK.get());
						output.m_246326_(ModItems.LIVING_ARMOR_BOX.get());
						output.m_246326_(ModItems.FEEDING_MODULE_I.get());
						output.m_246326_(ModItems.INSTINCT_MODULE_I.get());
						output.m_246326_(ModItems.FLESH_ARMOR_MODULE_I.get());
						output.m_246326_(ModItems.NETHERITE_MODULE_I.get());
						output.m_246326_(ModItems.FLIGHT_MODULE_I.get());
						output.m_246326_(ModItems.LIVING_HELMET.get());
						output.m_246326_(ModItems.LIVING_CHESTPLATE.get());
						output.m_246326_(ModItems.LIVING_LEGGINGS.get());
						output.m_246326_(ModItems.LIVING_BOOTS.get());
						output.m_246326_(ModItems.WEAPON_BOX.get());
						output.m_246326_(ModItems.LIVING_AXE.get());
						output.m_246326_(ModItems.INFESTED_RUBBISH.get());
						output.m_246326_(ModItems.INFESTED_STICK.get());
						output.m_246326_(ModItems.INFESTED_COAL.get());
						output.m_246326_(ModItems.INFESTED_RAW_COPPER.get());
						output.m_246326_(ModItems.INFESTED_RAW_IRON.get());
						output.m_246326_(ModItems.INFESTED_RAW_GOLD.get());
						output.m_246326_(ModItems.INFESTED_LAPIS_LAZULI.get());
						output.m_246326_(ModItems.INFESTED_EMERALD.get());
						output.m_246326_(ModItems.INFESTED_REDSTONE.get());
						output.m_246326_(ModItems.INFESTED_DIAMOND.get());
						output.m_246326_(ModItems.INFESTED_NETHERSEA_BRAND_MOR.get());

						// KILL_STICK and EPCA_NOTE bring the materials group to 39 entries, and
						// the six fillers below are sized against that count.
						output.m_246326_(ModItems.KILL_STICK.get());

						output.m_246326_(ModItems.EPCA_NOTE.get());

						// 补齐空位（6个）
						output.m_246342_(createSeparator9(""));
						output.m_246342_(createSeparator10(""));
						output.m_246342_(createSeparator11(""));
						output.m_246342_(createSeparator12(""));
						output.m_246342_(createSeparator13(""));
						output.m_246342_(createSeparator14(""));

						// ========== 生物蛋分类分隔符 ==========
						// 标题分隔符
						output.m_246342_(createSeparatorMain("item.epca.category.spawn_eggs", 0));
						// 8个空位（共9格）
						output.m_246342_(createSeparator1("item.epca.category.spawn_eggs"));
						output.m_246342_(createSeparator2("item.epca.category.spawn_eggs"));
						output.m_246342_(createSeparator3("item.epca.category.spawn_eggs"));
						output.m_246342_(createSeparator4("item.epca.category.spawn_eggs"));
						output.m_246342_(createSeparator5("item.epca.category.spawn_eggs"));
						output.m_246342_(createSeparator6("item.epca.category.spawn_eggs"));
						output.m_246342_(createSeparator7("item.epca.category.spawn_eggs"));
						output.m_246342_(createSeparator8("item.epca.category.spawn_eggs"));

						// Spawn Eggs
						output.m_246326_(ModItems.BUGLIN_SPAWN_EGG.get());
						output.m_246326_(ModItems.RUPTER_SPAWN_EGG.get());
						output.m_246326_(ModItems.MOZZIE_SPAWN_EGG.get());
						output.m_246326_(ModItems.FINS_SPAWN_EGG.get());
						output.m_246326_(ModItems.LIGHT_CARRIER_SPAWN_EGG.get());
						output.m_246326_(ModItems.FLYING_CARRIER_SPAWN_EGG.get());
						output.m_246326_(ModItems.SMALL_INCOMPLETE_FORM_SPAWN_EGG.get());
						output.m_246326_(ModItems.MEDIUM_INCOMPLETE_FORM_SPAWN_EGG.get());
						output.m_246326_(ModItems.LARGE_INCOMPLETE_FORM_SPAWN_EGG.get());
						output.m_246326_(ModItems.LIVING_FLESH_SIZE0_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_ZOMBIE_SPAWN_EGG.get());
						output.m_246326_(ModItems.WALKING_ZOMBIE_HEAD_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_HUSK_SPAWN_EGG.get());
						output.m_246326_(ModItems.WALKING_HUSK_HEAD_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_DROWNED_SPAWN_EGG.get());
						output.m_246326_(ModItems.WALKING_DROWNED_HEAD_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_ZOMBIE_VILLAGER_SPAWN_EGG.get());
						output.m_246326_(ModItems.WALKING_ZOMBIE_VILLAGER_HEAD_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_VILLAGER_SPAWN_EGG.get());
						output.m_246326_(ModItems.WALKING_VILLAGER_HEAD_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_PILLAGER_SPAWN_EGG.get());
						output.m_246326_(ModItems.WALKING_PILLAGER_HEAD_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_VINDICATOR_SPAWN_EGG.get());
						output.m_246326_(ModItems.WALKING_VINDICATOR_HEAD_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_PIG_SPAWN_EGG.get());
						output.m_246326_(ModItems.WALKING_PIG_HEAD_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_SHEEP_SPAWN_EGG.get());
						output.m_246326_(ModItems.WALKING_SHEEP_HEAD_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_COW_SPAWN_EGG.get());
						output.m_246326_(ModItems.WALKING_COW_HEAD_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_WOLF_SPAWN_EGG.get());
						output.m_246326_(ModItems.WALKING_WOLF_HEAD_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_CHICKEN_SPAWN_EGG.get());
						output.m_246326_(ModItems.WALKING_CHICKEN_HEAD_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_ENDERMAN_SPAWN_EGG.get());
						output.m_246326_(ModItems.WALKING_ENDERMAN_HEAD_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_ENDERMITE_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_SILVERFISH_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_SLIME_SPAWN_EGG.get());
						output.m_246326_(ModItems.INFESTED_SKELETON_SPAWN_EGG.get());
						output.m_246326_(ModItems.WALKING_SKELETON_HEAD_SPAWN_EGG.get());
						output.m_246326_(ModItems.RESHAPE_LONGARMS_SPAWN_EGG.get());
						output.m_246326_(ModItems.RESHAPE_YELLOWEYE_SPAWN_EGG.get());
						output.m_246326_(ModItems.STAGE_I_BECKON_SPAWN.get());
						output.m_246326_(ModItems.STAGE_II_BECKON_SPAWN.get());

						// ========== 方块分类分隔符 ==========
						// 标题分隔符
						output.m_246342_(createSeparatorMain("item.epca.category.blocks", 2));
						// 8个空位（共9格）
						output.m_246342_(createSeparator1("item.epca.category.blocks"));
						output.m_246342_(createSeparator2("item.epca.category.blocks"));
						output.m_246342_(createSeparator3("item.epca.category.blocks"));
						output.m_246342_(createSeparator4("item.epca.category.blocks"));
						output.m_246342_(createSeparator5("item.epca.category.blocks"));
						output.m_246342_(createSeparator6("item.epca.category.blocks"));
						output.m_246342_(createSeparator7("item.epca.category.blocks"));
						output.m_246342_(createSeparator8("item.epca.category.blocks"));

						// Blocks
						output.m_246326_(ModItems.INFESTED_DIRT1.get());
						output.m_246326_(ModItems.INFESTED_SAND.get());
						output.m_246326_(ModItems.INFESTED_STONE.get());
						output.m_246326_(ModItems.INFESTED_STONE_STAIRS.get());
						output.m_246326_(ModItems.INFESTED_STONE_SLAB.get());
						output.m_246326_(ModItems.INFESTED_STONE_WALL.get());
						output.m_246326_(ModItems.INFESTED_COBBLESTONE.get());
						output.m_246326_(ModItems.INFESTED_COBBLESTONE_STAIRS.get());
						output.m_246326_(ModItems.INFESTED_COBBLESTONE_SLAB.get());
						output.m_246326_(ModItems.INFESTED_COBBLESTONE_WALL.get());
						output.m_246326_(ModItems.INFESTED_STONE_BRICKS.get());
						output.m_246326_(ModItems.INFESTED_STONE_BRICKS_STAIRS.get());
						output.m_246326_(ModItems.INFESTED_STONE_BRICKS_SLAB.get());
						output.m_246326_(ModItems.INFESTED_STONE_BRICKS_WALL.get());
						output.m_246326_(ModItems.INFESTED_CRACKED_STONE_BRICKS.get());
						output.m_246326_(ModItems.INFESTED_CHISELED_STONE_BRICKS.get());
						output.m_246326_(ModItems.INFESTED_POLISHED_STONE.get());
						output.m_246326_(ModItems.INFESTED_POLISHED_STONE_STAIRS.get());
						output.m_246326_(ModItems.INFESTED_POLISHED_STONE_SLAB.get());
						output.m_246326_(ModItems.INFESTED_SANDSTONE.get());
						output.m_246326_(ModItems.INFESTED_SANDSTONE_STAIRS.get());
						output.m_246326_(ModItems.INFESTED_SANDSTONE_SLAB.get());
						output.m_246326_(ModItems.INFESTED_SANDSTONE_WALL.get());
						output.m_246326_(ModItems.INFESTED_CHISELED_SANDSTONE.get());
						output.m_246326_(ModItems.INFESTED_CHISELED_RED_SANDSTONE.get());
						output.m_246326_(ModItems.INFESTED_SMOOTH_SANDSTONE.get());
						output.m_246326_(ModItems.INFESTED_SMOOTH_SANDSTONE_STAIRS.get());
						output.m_246326_(ModItems.INFESTED_SMOOTH_SANDSTONE_SLAB.get());
						output.m_246326_(ModItems.INFESTED_CUT_SANDSTONE.get());
						output.m_246326_(ModItems.INFESTED_CUT_SANDSTONE_SLAB.get());
						output.m_246326_(ModItems.INFESTED_LOG.get());
						output.m_246326_(ModItems.INFESTED_WOOD.get());
						output.m_246326_(ModItems.INFESTED_STRIPPED_LOG.get());
						output.m_246326_(ModItems.INFESTED_STRIPPED_WOOD.get());
						output.m_246326_(ModItems.INFESTED_PLANKS.get());
						output.m_246326_(ModItems.INFESTED_PLANKS_STAIRS.get());
						output.m_246326_(ModItems.INFESTED_PLANKS_SLAB.get());
						output.m_246326_(ModItems.INFESTED_LEAVES.get());
						output.m_246326_(ModItems.INFESTED_FLOWERING_LEAVES.get());
						output.m_246326_(ModItems.INFESTED_SNOW_BLOCK.get());
						output.m_246326_(ModItems.INFESTED_SNOW.get());
						output.m_246326_(ModItems.INFESTED_INFESTED_STONE.get());
						output.m_246326_(ModItems.INFESTED_INFESTED_COBBLESTONE.get());
						output.m_246326_(ModItems.INFESTED_INFESTED_STONE_BRICKS.get());
						output.m_246326_(ModItems.INFESTED_INFESTED_CRACKED_STONE_BRICKS.get());
						output.m_246326_(ModItems.INFESTED_INFESTED_CHISELED_STONE_BRICKS.get());
						output.m_246326_(ModItems.INFESTED_VINE.get());
						output.m_246326_(ModItems.INFESTED_REMAINS_SMALL.get());
						output.m_246326_(ModItems.INFESTED_REMAINS_MEDIUM.get());
						output.m_246326_(ModItems.INFESTED_REMAINS_LARGE.get());
						output.m_246326_(ModItems.INFESTED_RESIDUE.get());
						output.m_246326_(ModItems.INFESTED_VEIN_GRASS.get());
						output.m_246326_(ModItems.INFESTED_VEIN_FERN.get());
						output.m_246326_(ModItems.INFESTED_VEIN_BUSH.get());
						output.m_246326_(ModItems.INFESTED_COAL_ORE.get());
						output.m_246326_(ModItems.INFESTED_COPPER_ORE.get());
						output.m_246326_(ModItems.INFESTED_IRON_ORE.get());
						output.m_246326_(ModItems.INFESTED_GOLD_ORE.get());
						output.m_246326_(ModItems.INFESTED_LAPIS_ORE.get());
						output.m_246326_(ModItems.INFESTED_REDSTONE_ORE.get());
						output.m_246326_(ModItems.INFESTED_EMERALD_ORE.get());
						output.m_246326_(ModItems.INFESTED_DIAMOND_ORE.get());
						output.m_246326_(ModItems.SWALLOW_CYST.get());
						output.m_246326_(ModItems.INFESTED_NETHERSEA_BRAND_GROWN.get());
						output.m_246326_(ModItems.INFESTED_NETHERSEA_BRAND_SOLID.get());

						output.m_246326_(ModItems.ACID_SOLUTION_BUCKET.get());
						output.m_246326_(ModItems.PACKED_MUD_PEDESTAL.get());
						output.m_246326_(ModItems.PACKED_MUD_ALTAR_STONE.get());

					}).m_257652_());

	/**
	 * 创建分类标题分隔符物品，带标题和分类ID
	 */
	private static ItemStack createSeparatorMain(String translationKey, int categoryId) {
		// Headers follow the same recipe as the fillers, plus an int epca:category stored exactly
		// as passed in. No range is checked, so any int is accepted, and the three call sites
		// supply 0, 1 and 2.
		ItemStack stack = new ItemStack(Items.f_42127_);
		// Component.m_237115_ wraps the key, and m_41714_ applies that Component to the stack. The
		// stack holds the key rather than resolved text, so the language file decides what the
		// player sees.
		stack.m_41714_(Component.m_237115_(translationKey));
		// CustomCreativeLock is written as an empty compound, so its presence alone is the marker.
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		// m_41784_ is called again for each flag, so all the flags land in the same stack's tag.
		// The booleans are only ever set to true in this class.
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty0", true);
		// This int is the only value that separates one header from another besides the
		// translation key.
		stack.m_41784_().m_128405_("epca:category", categoryId);
		return stack;
	}

	/**
	 * 创建空位分隔符
	 */
	private static ItemStack createSeparator1(String translationKey) {
		// Fillers repeat the header recipe without epca:category. Each later createSeparatorN
		// differs only in the N of its epca:emptyN flag.
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		// With the header's flag 0, the nine stacks of a header row carry flags 0 through 8, one
		// per slot.
		stack.m_41784_().m_128379_("epca:empty1", true);
		return stack;
	}

	/**
	 * 创建空位分隔符
	 */
	private static ItemStack createSeparator2(String translationKey) {
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty2", true);
		return stack;
	}

	/**
	 * 创建空位分隔符
	 */
	private static ItemStack createSeparator3(String translationKey) {
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty3", true);
		return stack;
	}

	private static ItemStack createSeparator4(String translationKey) {
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty4", true);
		return stack;
	}

	private static ItemStack createSeparator5(String translationKey) {
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty5", true);
		return stack;
	}

	private static ItemStack createSeparator6(String translationKey) {
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty6", true);
		return stack;
	}

	private static ItemStack createSeparator7(String translationKey) {
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty7", true);
		return stack;
	}

	private static ItemStack createSeparator8(String translationKey) {
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty8", true);
		return stack;
	}

	/**
	 * createSeparator9 through createSeparator14 serve as the six padding fillers after the
	 * materials group. Their numbers start above the header row's range, so padding never
	 * duplicates a header-row stack of the same group.
	 */
	private static ItemStack createSeparator9(String translationKey) {
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty9", true);
		return stack;
	}

	private static ItemStack createSeparator10(String translationKey) {
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty10", true);
		return stack;
	}

	private static ItemStack createSeparator11(String translationKey) {
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty11", true);
		return stack;
	}

	private static ItemStack createSeparator12(String translationKey) {
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty12", true);
		return stack;
	}

	private static ItemStack createSeparator13(String translationKey) {
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty13", true);
		return stack;
	}

	private static ItemStack createSeparator14(String translationKey) {
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty14", true);
		return stack;
	}

	private static ItemStack createSeparator15(String translationKey) {
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty15", true);
		return stack;
	}

	private static ItemStack createSeparator16(String translationKey) {
		ItemStack stack = new ItemStack(Items.f_42127_);
		stack.m_41714_(Component.m_237115_(translationKey));
		stack.m_41784_().m_128365_("CustomCreativeLock", new CompoundTag());
		stack.m_41784_().m_128379_("epca:no_border", true);
		stack.m_41784_().m_128379_("epca:empty16", true);
		return stack;
	}

	/**
	 * 分类图标资源路径
	 */
	public static final ResourceLocation CATEGORY_SPAWN_EGGS = new ResourceLocation("epca",
			"textures/gui/category_spawn_eggs.png");
	/**
	 * Each path is relative to the epca namespace, so by Minecraft's resource layout this one
	 * resolves under assets/epca/textures/gui.
	 */
	public static final ResourceLocation CATEGORY_MATERIALS_GEAR = new ResourceLocation("epca",
			"textures/gui/category_materials_gear.png");
	public static final ResourceLocation CATEGORY_BLOCKS = new ResourceLocation("epca",
			"textures/gui/category_blocks.png");
}

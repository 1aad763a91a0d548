/*
 * Loads the mods for a dedicated server, starts a server once in boot and keeps its level in the
 * static level field, which burnTime relies on. The first test looks up the epca main creative tab
 * in the registry and builds its display list. It then checks the list against a fixed layout:
 * separator rows of Items.f_42127_ stacks, checked by assertRow, with sections of mod items
 * between them whose first and last entries sit at fixed indexes. The second test registers one
 * anonymous smelting recipe and then uses burnTime to measure how long each fuel lasts in a
 * furnace.
 */
package org.evsazo.epca.impl.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModItemsTest {
    /**
     * Assigned only in boot and read by burnTime, so boot has to run before any test uses it.
     */
    static ServerLevel level;

    @BeforeAll
    static void boot() {
        // Order matters: the mods are loaded first, then the server is built and started, and only
        // then is its level read.
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer();
        server.start();
        level = server.m_129783_();
    }

    // a separator row: barriers flagged no_border and emptyN, named by the category key; the first also carries the category
    static void assertRow(List<ItemStack> list, int from, int firstEmpty, String name, Integer category) {
        // With a category the whole 9-slot row is checked; with a null category only the first 6
        // slots are, matching the 6-slot row counted in the list size. For example,
        // assertRow(list, 48, 9, "", null) checks indexes 48 to 53.
        for (int i = 0; i < 9 && (category != null || i < 6); i++) {
            ItemStack stack = list.get(from + i);
            CompoundTag tag = stack.m_41783_();
            assertSame(Items.f_42127_, stack.m_41720_());
            assertEquals(name, stack.m_41786_().getString());
            // firstEmpty offsets the numbered flag, so slot i must carry epca:empty(firstEmpty +
            // i). With firstEmpty 9 the flags run from epca:empty9 to epca:empty14, and every slot
            // also needs the CustomCreativeLock key and epca:no_border set.
            assertTrue(tag.m_128441_("CustomCreativeLock") && tag.m_128471_("epca:no_border") && tag.m_128471_("epca:empty" + (firstEmpty + i)));
            // The epca:category key must be on slot 0 only, and only when a category was passed;
            // every other slot must lack it.
            assertEquals(i == 0 && category != null, tag.m_128441_("epca:category"));
            if (i == 0 && category != null) {
                assertEquals(category, tag.m_128451_("epca:category"));
            }
        }
    }

    @Test
    void mainTabListsThreeCategoryRowsThenEveryItemOfEachSection() {
        // The registry lookup must return the very instance held by ModCreativeTabs, and the tab's
        // icon stack from m_40787_ must be PARASITE_VISCERA.
        CreativeModeTab tab = RegistryManager.get(Registries.f_279569_).m_7745_(new ResourceLocation("epca", "main_tab"));
        assertSame(ModCreativeTabs.EPCA_MAIN_TAB.get(), tab);
        assertSame(ModItems.PARASITE_VISCERA.get(), tab.m_40787_().m_41720_());
        // The contents are built by m_269498_ before m_260957_ reads them.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
        List<ItemStack> list = tab.m_260957_();
        // The layout by index: row 0–8, 39 items 9–47, a 6-slot row 48–53, row 54–62, 45 eggs
        // 63–107, row 108–116, and 68 blocks 117–184, for 185 in all.
        assertEquals(9 + 39 + 6 + 9 + 45 + 9 + 68, list.size());
        assertRow(list, 0, 0, "Materials & Gear", 1);
        assertRow(list, 48, 9, "", null);
        assertRow(list, 54, 0, "Spawn Eggs", 0);
        assertRow(list, 108, 0, "Blocks", 2);
        // Removing the 33 separator slots leaves 152 stacks, so a distinct count of 152 also means
        // that no item is listed twice.
        List<Item> items = list.stream().map(ItemStack::m_41720_).filter(item -> item != Items.f_42127_).toList();
        assertEquals(152, items.stream().distinct().count());
        items.forEach(item -> assertEquals("epca", ForgeRegistries.ITEMS.getKey(item).m_135827_()));
        // These asserts pin the first and last item of each section to the boundaries of the
        // layout.
        assertSame(ModItems.PARASITE_VISCERA.get(), list.get(9).m_41720_());
        assertSame(ModItems.EPCA_NOTE.get(), list.get(47).m_41720_());
        assertSame(ModItems.BUGLIN_SPAWN_EGG.get(), list.get(63).m_41720_());
        assertSame(ModItems.STAGE_II_BECKON_SPAWN.get(), list.get(107).m_41720_());
        assertSame(ModItems.INFESTED_DIRT1.get(), list.get(117).m_41720_());
        assertSame(ModItems.PACKED_MUD_ALTAR_STONE.get(), list.get(184).m_41720_());
    }

    // a furnace smelting iron ingots over two of the fuel: ticks until the second fuel is taken
    static int burnTime(Item fuel) {
        // A furnace with the state of Blocks.f_50016_, placed at BlockPos.f_121853_ and bound to
        // the shared level.
        AbstractFurnaceBlockEntity furnace = new FurnaceBlockEntity(BlockPos.f_121853_, Blocks.f_50016_.m_49966_());
        furnace.m_142339_(level);
        furnace.m_6836_(0, new ItemStack(Items.f_42416_, 64));
        // With two fuel items the slot empties only after the first item's burn has run out and
        // the second is taken. The returned tick is zero-based, so 300 means the slot was empty
        // after the 301st call.
        furnace.m_6836_(1, new ItemStack(fuel, 2));
        for (int tick = 0; tick < 1000; tick++) {
            AbstractFurnaceBlockEntity.m_155013_(level, BlockPos.f_121853_, Blocks.f_50016_.m_49966_(), furnace);
            if (furnace.m_8020_(1).m_41619_()) {
                return tick;
            }
        }
        // If 1000 ticks pass without the slot emptying, both fuel items must still be there, and
        // the method returns 0. A result of 0 therefore means the fuel never lit, not that it
        // burned for no time.
        assertEquals(2, furnace.m_8020_(1).m_41613_());
        return 0;
    }

    @Test
    void woodenInfestedBlockItemsBurnInAFurnaceForTheirTimes() {
        // Gives the recipe manager one recipe of RecipeType.f_44108_ that matches slot 0 holding
        // Items.f_42416_ and yields Items.f_42417_, so the furnace has something to smelt and
        // burns its fuel.
        level.m_7465_().m_44024_(List.of(new Recipe<Container>() {
            public boolean m_5818_(Container container, Level level) {
                return container.m_8020_(0).m_150930_(Items.f_42416_);
            }

            public ItemStack m_5874_(Container container, RegistryAccess access) {
                return new ItemStack(Items.f_42417_);
            }

            public RecipeType<?> m_6671_() {
                return RecipeType.f_44108_;
            }
        }));
        assertEquals(300, burnTime(ModItems.INFESTED_PLANKS.get()));
        // The log gives 0, which by burnTime's rule means it never lit and both logs stayed in the
        // fuel slot.
        assertEquals(0, burnTime(ModItems.INFESTED_LOG.get()));
    }
}

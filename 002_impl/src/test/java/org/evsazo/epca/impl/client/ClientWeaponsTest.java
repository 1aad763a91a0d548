/*
 * Tests the client weapon box swap. ClientWeaponEquipHandler.setTemporaryWeapon puts a weapon in
 * place of a held WEAPON_BOX and flags it with weapon_box_temp. The box returns after 30 client
 * ticks, on a change of selected slot, a right-click, a disconnect, an opened container screen, a
 * respawn or a change of dimension. The tests also check ClientWeaponDisplayHandler's per-player
 * display stacks, the equipment array of DummyPlayer and that BorderShaders.BORDER_SHADER is set.
 * The server starts once for the class, and join gives each test a newly joined LocalPlayer in
 * local.
 */
package org.evsazo.epca.impl.client;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;

import org.evsazo.epca.impl.client.rend.shader.BorderShaders;
import org.evsazo.epca.impl.items.ModItems;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientWeaponsTest {
    static MinecraftServer server;
    /**
     * Read once from the static accessor and shared by every test.
     */
    static Minecraft mc = Minecraft.m_91087_();
    /**
     * Set in join before each test, and read again after a respawn so that later calls act on the
     * current player.
     */
    LocalPlayer local;

    @BeforeAll
    static void boot() {
        ModLoader.load(Dist.CLIENT);
        server = new MinecraftServer();
        server.start();
    }

    @BeforeEach
    void join() {
        mc.join(server, new GameProfile(UUID.randomUUID(), "Alex"));
        local = mc.f_91074_;
    }

    // holding a weapon box in hotbar slot 2, which the box swaps for an iron spear
    void equip() {
        // Slot 2 is selected before the box is placed because the swap acts on the held stack; the
        // second test shows that a held item which is not a box is left alone.
        local.m_150109_().f_35977_ = 2;
        local.m_150109_().m_6836_(2, new ItemStack(ModItems.WEAPON_BOX.get()));
        ClientWeaponEquipHandler.setTemporaryWeapon(new ItemStack(ModItems.IRON_SPEAR.get()));
        // The held stack after the swap must carry the weapon_box_temp flag, which marks a weapon
        // that is only lent.
        assertTrue(local.m_21205_().m_41783_().m_128471_("weapon_box_temp"));
    }

    Item inSlot2() {
        return local.m_150109_().m_8020_(2).m_41720_();
    }

    @Test
    void theBoxHoldsTheWeaponFor30TicksAndEachPlayersDisplayedWeaponIsKept() {
        equip();
        // After 29 ticks the spear is still in place, and the 30th tick brings the box back, so
        // the hold lasts exactly 30 ticks from setTemporaryWeapon.
        for (int i = 0; i < 29; i++) {
            mc.tick();
        }
        assertSame(ModItems.IRON_SPEAR.get(), inSlot2());
        mc.tick();
        assertSame(ModItems.WEAPON_BOX.get(), inSlot2());

        UUID other = UUID.randomUUID();
        ItemStack spear = new ItemStack(ModItems.IRON_SPEAR.get());
        ClientWeaponDisplayHandler.setDisplayWeapon(other, spear);
        ClientWeaponDisplayHandler.setDisplayWeapon(local.m_20148_(), new ItemStack(Items.f_42416_));
        // setDisplayWeapon keeps a stack of its own: it is a different object from the one passed
        // in but holds the same item. Entries are kept per UUID, so setting the local player's
        // stack leaves the other player's alone.
        assertNotSame(spear, ClientWeaponDisplayHandler.getDisplayWeaponForPlayer(other));
        assertSame(ModItems.IRON_SPEAR.get(), ClientWeaponDisplayHandler.getDisplayWeaponForPlayer(other).m_41720_());
        assertSame(Items.f_42416_, ClientWeaponDisplayHandler.getDisplayWeaponForPlayer(local.m_20148_()).m_41720_());
        // Passing the empty stack leaves that player with an empty display stack rather than the
        // earlier spear.
        ClientWeaponDisplayHandler.setDisplayWeapon(other, ItemStack.f_41583_);
        assertTrue(ClientWeaponDisplayHandler.getDisplayWeaponForPlayer(other).m_41619_());
    }

    @Test
    void onlyABoxSwapsAndItComesBackWhenTheSlotChangesTheItemIsUsedOrThePlayerLogsOut() {
        // The item in slot 0 is held and is not a box, so setTemporaryWeapon must leave
        // Items.f_42329_ in hand.
        local.m_150109_().m_6836_(0, new ItemStack(Items.f_42329_));
        ClientWeaponEquipHandler.setTemporaryWeapon(new ItemStack(ModItems.IRON_SPEAR.get()));
        assertSame(Items.f_42329_, local.m_21205_().m_41720_());

        equip();
        // Moving the selection to slot 3 and ticking once puts the box back in slot 2.
        local.m_150109_().f_35977_ = 3;
        mc.tick();
        assertSame(ModItems.WEAPON_BOX.get(), inSlot2());

        equip();
        // Posting a right-click event for the local player on the Forge bus ends the swap at once,
        // with no tick needed.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(local));
        assertSame(ModItems.WEAPON_BOX.get(), inSlot2());

        equip();
        mc.disconnect();
        assertSame(ModItems.WEAPON_BOX.get(), inSlot2());
    }

    @Test
    void anotherPlayerOnAnotherSlotLeavesTheWeaponInHand() {
        // A second client player is added to the level, and the tick that follows must not end the
        // local player's swap.
        mc.f_91073_.m_7967_(new AbstractClientPlayer(mc.f_91073_, new GameProfile(UUID.randomUUID(), "Steve")) {});
        equip();
        mc.tick();
        assertSame(ModItems.IRON_SPEAR.get(), inSlot2());
    }

    @Test
    void openingAContainerBringsTheBoxBack() {
        equip();
        // the player's own inventory is no container the server opens
        mc.m_91152_(new CreativeModeInventoryScreen());
        // Opening the creative inventory screen keeps the spear, while the anonymous container
        // screen opened next brings the box back.
        assertSame(ModItems.IRON_SPEAR.get(), inSlot2());
        mc.m_91152_(new AbstractContainerScreen() {});
        assertSame(ModItems.WEAPON_BOX.get(), inSlot2());
        // The screen is cleared afterwards so that no screen stays open for later tests.
        mc.m_91152_(null);
    }

    @Test
    void aRespawnOrAChangeOfDimensionEndsTheSwap() {
        equip();
        // Health is set to zero before the respawn, and afterwards getOriginalStack must be empty,
        // so no original stack is kept for restoring.
        local.m_21153_(0.0F);
        mc.respawn(Level.f_46428_);
        assertTrue(ClientWeaponEquipHandler.getOriginalStack().m_41619_());

        local = mc.f_91074_;
        equip();
        // Respawning into Level.f_46429_ checks the change-of-dimension path in the same way.
        mc.respawn(Level.f_46429_);
        assertTrue(ClientWeaponEquipHandler.getOriginalStack().m_41619_());
    }

    @Test
    void theWeaponTakenBackInHandAfterTheSwapWasDroppedGoesAway() {
        equip();
        // the weapon is put aside and dirt used from the hand, which drops the swap; then the weapon is taken back
        ItemStack weapon = local.m_21205_();
        local.m_150109_().m_6836_(2, new ItemStack(Items.f_42329_));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(local));
        local.m_150109_().m_6836_(2, weapon);
        // One tick after the flagged weapon is put back in a slot whose swap has already ended,
        // the hand must be empty, so the stale temporary stack is removed.
        mc.tick();
        assertTrue(local.m_21205_().m_41619_());
    }

    @Test
    void aDummyPlayerWearsWhatItWasGivenAndTheBorderShaderIsRegistered() {
        ItemStack spear = new ItemStack(ModItems.IRON_SPEAR.get());
        ItemStack dirt = new ItemStack(Items.f_42329_);
        // The array is read in the order main hand, off hand, head. The null entry reads back as
        // an empty stack, and slots past the end of the array, such as feet, are empty.
        DummyPlayer dummy = new DummyPlayer(mc.f_91073_, new GameProfile(UUID.randomUUID(), "Model"),
                new ItemStack[]{spear, null, dirt});
        assertSame(spear, dummy.m_21205_());
        assertTrue(dummy.m_21206_().m_41619_());
        assertSame(dirt, dummy.m_6844_(EquipmentSlot.HEAD));
        assertTrue(dummy.m_6844_(EquipmentSlot.FEET).m_41619_());
        List<ItemStack> armour = new ArrayList<>();
        dummy.m_6168_().forEach(armour::add);
        // The head stack sits at index 3 of the armour iterable from m_6168_.
        assertSame(dirt, armour.get(3));
        // updateInventory reads a new array in the same order, so the spear, now second, ends up
        // in the off hand.
        dummy.updateInventory(new ItemStack[]{dirt, spear});
        assertSame(spear, dummy.m_21206_());

        assertNotNull(BorderShaders.BORDER_SHADER);
    }
}

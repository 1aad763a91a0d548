/*
 * Tests weapon proficiency, a count stored as weapon_proficiency in the held stack's tag. For
 * listed weapons it raises damage, grows with damage dealt and with kills, stops at 100 and shows
 * in the tooltip. holding logs in a new player with the stack in the main hand. hit damages a new
 * Ripper through the player's attack source and returns the health the Ripper lost. Items outside
 * the table must gain no tag, no bonus and no tooltip line.
 */
package org.evsazo.epca.impl.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.evsazo.epca.impl.entity.ModEntities;
import org.evsazo.epca.impl.items.ModItems;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProficiencyTest {
    static MinecraftServer server;

    @BeforeAll
    static void boot() {
        ModLoader.load(Dist.CLIENT);
        server = new MinecraftServer();
        server.start();
    }

    static ServerPlayer holding(ItemStack stack, int proficiency) {
        ServerPlayer player = server.login(new GameProfile(UUID.randomUUID(), "Steve"));
        // With 0 no tag is written at all, which lets the last test check that the ingot has no
        // tag.
        if (proficiency > 0) {
            stack.m_41784_().m_128405_("weapon_proficiency", proficiency);
        }
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return player;
    }

    // the player hits a fresh Ripper with the given health; returns the health it lost
    static float hit(ServerPlayer player, float health, float damage) {
        LivingEntity ripper = ModEntities.RIPPER.get().m_20615_(server.m_129783_());
        ripper.m_21153_(health);
        ripper.m_6469_(ripper.m_269291_().m_269075_(player), damage);
        // Health lost cannot exceed the starting health, so a lethal hit reads as the full amount:
        // 30 damage on 20 health returns 20.
        return health - ripper.m_21223_();
    }

    static int proficiency(ItemStack stack) {
        return stack.m_41784_().m_128451_("weapon_proficiency");
    }

    @Test
    void aTableWeaponHitsHarderWithProficiencyGainsItPer20DamageAndShowsIt() {
        ItemStack spear = new ItemStack(ModItems.IRON_SPEAR.get());
        ServerPlayer player = holding(spear, 40);
        assertEquals(12.0F, hit(player, 20, 10), 1.0E-4F); // 10 x (1 + 50% x 40/100)
        // After the first 12-damage hit the count is still 40, since less than 20 damage has been
        // dealt.
        assertEquals(40, proficiency(spear));
        assertEquals(12.0F, hit(player, 20, 10), 1.0E-4F); // 24 dealt in all: +1, 4 kept
        assertEquals(41, proficiency(spear));
        List<Component> tooltip = spear.m_41651_(player, TooltipFlag.f_256752_);
        // 41/100 of the 50% maximum gives 20.5%, shown on the second tooltip line.
        assertEquals("Proficiency: 41/100 (+20.5% damage)", tooltip.get(1).getString());
    }

    @Test
    void aKillAddsFiveAndProficiencyStopsAtTheItemsMax() {
        ItemStack spear = new ItemStack(ModItems.IRON_SPEAR.get());
        ServerPlayer player = holding(spear, 0);
        assertEquals(20.0F, hit(player, 20, 20), 1.0E-4F);
        assertEquals(6, proficiency(spear)); // 20 damage +1, the kill +5
        spear.m_41784_().m_128405_("weapon_proficiency", 99);
        // From 99, a 1-damage kill would add 5, yet the count stops at 100.
        hit(player, 1, 1);
        assertEquals(100, proficiency(spear));
        // With 8 damage and the full bonus, 8 × 1.5 = 12.
        assertEquals(12.0F, hit(player, 20, 8), 1.0E-4F); // the full 50% bonus
    }

    @Test
    void itemsOutsideTheTableAreUntouched() {
        ItemStack ingot = new ItemStack(Items.f_42416_);
        ServerPlayer player = holding(ingot, 0);
        assertEquals(10.0F, hit(player, 20, 10), 1.0E-4F);
        assertEquals(20.0F, hit(player, 20, 30), 1.0E-4F);
        assertNull(ingot.m_41783_());
        // The tooltip keeps a single line, with no proficiency line added.
        assertEquals(1, ingot.m_41651_(player, TooltipFlag.f_256752_).size());
    }
}

/*
 * Tests the mod's items on a started dedicated server whose level all tests share. Covered are
 * food effects, spawn-egg placement, a tooltip, spear attributes, wear, enchanting and repair, and
 * spear throwing with pick-up, including after a save and load. Helpers build each case: player
 * logs in a new player at y -60 holding a stack, and eat repeats a meal and counts the effects.
 * charge holds use for some ticks, releases and returns the thrown entity near the player. target
 * places an infested zombie, and ticks advances the server. Each test works at its own x, z spot.
 */
package org.evsazo.epca.impl.items.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

import org.evsazo.epca.impl.effects.ModEffects;
import org.evsazo.epca.impl.entity.ModEntities;
import org.evsazo.epca.impl.entity.entity.ThrownGoldenSpear;
import org.evsazo.epca.impl.entity.entity.ThrownIronSpear;
import org.evsazo.epca.impl.items.ModItems;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemsTest {
    static MinecraftServer server;
    static ServerLevel level;

    @BeforeAll
    static void boot() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        server = new MinecraftServer();
        server.start();
        level = server.m_129783_();
    }

    static ServerPlayer player(double x, double z, ItemStack held) {
        ServerPlayer player = server.login(new GameProfile(UUID.randomUUID(), "p"));
        player.m_6021_(x, -60, z);
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return player;
    }

    // eats the food a number of times; how often each effect came
    static int[] eat(RegistryObject<Item> food, int times, MobEffect... effects) {
        // One eater at -20, -20 with an empty hand is used for every meal in the run.
        ServerPlayer eater = player(-20, -20, ItemStack.f_41583_);
        int[] got = new int[effects.length];
        for (int i = 0; i < times; i++) {
            ItemStack stack = new ItemStack(food.get());
            eater.m_21008_(InteractionHand.MAIN_HAND, stack);
            // m_41682_ starts eating. After 31 ticks the stack is still whole and the next tick
            // consumes it, so each meal ends on the 32nd tick.
            stack.m_41682_(level, eater, InteractionHand.MAIN_HAND);
            for (int t = 0; t < 31; t++) {
                eater.m_8119_();
            }
            assertEquals(1, stack.m_41613_());
            eater.m_8119_();
            assertTrue(stack.m_41619_());
            for (int e = 0; e < effects.length; e++) {
                got[e] += eater.m_21195_(effects[e]) ? 1 : 0;
            }
        }
        return got;
    }

    @Test
    void infestedFleshGivesCothSevenInTenAndPoisonNineInTenNetherbrandCothSevenInTen() {
        int[] flesh = eat(ModItems.INFESTED_FLESH, 500, ModEffects.COTH.get(), MobEffects.f_19614_);
        // 500 meals at 7 in 10 should give about 350, hence the window of 310 to 390; poison at 9
        // in 10 should give about 450, within 425 to 475.
        assertTrue(flesh[0] > 310 && flesh[0] < 390, "COTH " + flesh[0]);
        assertTrue(flesh[1] > 425 && flesh[1] < 475, "poison " + flesh[1]);
        int[] brand = eat(ModItems.INFESTED_NETHERSEA_BRAND_MOR, 500, ModEffects.COTH.get(), MobEffects.f_19614_);
        assertTrue(brand[0] > 310 && brand[0] < 390, "COTH " + brand[0]);
        // The netherbrand gives the first effect at the same rate but never poison.
        assertEquals(0, brand[1]);
    }

    static Set<Mob> mobsAt(BlockPos pos) {
        return new HashSet<>(level.m_45976_(Mob.class, new AABB(pos)));
    }

    @Test
    void infestedSlimeEggSpawnsSize0Size1OrSize3OnTheClickedFaceAndUsesAnEggOutsideCreative() {
        // The clicked block is at y -61 and the face is UP, so every mob must appear in the block
        // above, centred at 20.5, -60, 20.5.
        BlockPos grass = new BlockPos(20, -61, 20);
        ServerPlayer player = player(20, 18, new ItemStack(ModItems.INFESTED_SLIME_SPAWN_EGG.get(), 64));
        Set<EntityType<?>> kinds = new HashSet<>();
        for (int i = 0; i < 30; i++) {
            player.m_21205_().m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.f_82478_, Direction.UP, grass, false)));
        }
        for (Mob slime : mobsAt(grass.m_7494_())) {
            kinds.add(slime.m_6095_());
            assertEquals(new Vec3(20.5, -60, 20.5), slime.m_20182_());
        }
        // Over 30 uses all three sizes must appear and no other type, and every use must add one
        // mob.
        assertEquals(Set.of(ModEntities.INFESTED_SLIME_SIZE0.get(), ModEntities.INFESTED_SLIME_SIZE1.get(), ModEntities.INFESTED_SLIME_SIZE3.get()), kinds);
        assertEquals(30, mobsAt(grass.m_7494_()).size());
        // 64 - 30 = 34, so each use outside creative costs one egg.
        assertEquals(34, player.m_21205_().m_41613_());

        BlockPos stone = new BlockPos(20, -60, 24);
        level.m_7731_(stone, Blocks.f_50069_.m_49966_(), 3);
        // In creative, a use on the NORTH face of the block at z 24 costs no egg and spawns at y
        // -60 in the neighbouring block given by m_122012_.
        player.m_143403_(GameType.CREATIVE);
        player.m_21205_().m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.f_82478_, Direction.NORTH, stone, false)));
        assertEquals(34, player.m_21205_().m_41613_());
        assertEquals(-60, mobsAt(stone.m_122012_()).iterator().next().m_20186_());
    }

    @Test
    void instinctModuleTooltipShowsItsDescriptionAndFourLines() {
        // No player is passed. The first line expected is the raw translation key, followed by a
        // description line and four stat lines.
        List<String> lines = new ItemStack(ModItems.INSTINCT_MODULE_I.get()).m_41651_(null, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
        assertEquals(List.of("item.epca.instinct_module_i", "A module of the Living Armor Box", "Defense:  ",
                "Attack: █", "Biomass:  ", "Negative:  "), lines);
    }

    static double modifier(Item item, EquipmentSlot slot, Attribute attribute) {
        // Sums the amounts of all modifiers the item gives the attribute in the slot.
        return item.m_7167_(slot).get(attribute).stream().mapToDouble(AttributeModifier::m_22218_).sum();
    }

    @Test
    void spearsHoldTheirAttributesWearEnchantAndRepairAsListed() {
        Item iron = ModItems.IRON_SPEAR.get();
        Item gold = ModItems.GOLDEN_SPEAR.get();
        // Iron adds 7 and gold adds 6 to f_22281_, gold adds -2.7 to f_22283_, and iron adds 1 to
        // entity reach; the off-hand slot gets no modifiers at all.
        assertEquals(7.0, modifier(iron, EquipmentSlot.MAINHAND, Attributes.f_22281_));
        assertEquals(6.0, modifier(gold, EquipmentSlot.MAINHAND, Attributes.f_22281_));
        assertEquals(-2.7, modifier(gold, EquipmentSlot.MAINHAND, Attributes.f_22283_));
        assertEquals(1.0, modifier(iron, EquipmentSlot.MAINHAND, ForgeMod.ENTITY_REACH.get()));
        assertTrue(iron.m_7167_(EquipmentSlot.OFFHAND).isEmpty());

        ItemStack spear = new ItemStack(iron);
        ServerPlayer wielder = player(-30, 0, spear);
        LivingEntity target = player(-30, 2, ItemStack.f_41583_);
        iron.m_7579_(spear, target, wielder);
        iron.m_6813_(spear, level, Blocks.f_50069_.m_49966_(), BlockPos.f_121853_, wielder);
        iron.m_6813_(spear, level, Blocks.f_50034_.m_49966_(), BlockPos.f_121853_, wielder);
        // One hit and two block breaks leave the spear with damage 2. A further hit in creative
        // leaves it unchanged.
        assertEquals(2, spear.m_41773_());
        wielder.m_143403_(GameType.CREATIVE);
        iron.m_7579_(spear, target, wielder);
        assertEquals(2, spear.m_41773_());

        // The enchanting table accepts Enchantments.f_44955_ on iron and f_44977_ on gold, but not
        // f_44985_ on iron.
        assertTrue(iron.canApplyAtEnchantingTable(spear, Enchantments.f_44955_) && gold.canApplyAtEnchantingTable(spear, Enchantments.f_44977_));
        assertFalse(iron.canApplyAtEnchantingTable(spear, Enchantments.f_44985_));
        // Iron repairs with Items.f_42416_ and gold with Items.f_42417_; the materials are not
        // interchangeable.
        assertTrue(iron.m_6832_(spear, new ItemStack(Items.f_42416_)) && gold.m_6832_(spear, new ItemStack(Items.f_42417_)));
        assertFalse(iron.m_6832_(spear, new ItemStack(Items.f_42417_)));
    }

    // holds use for the ticks, then lets go
    static <T extends AbstractArrow> T charge(ServerPlayer player, int ticks, Class<T> thrown) {
        // m_41682_ starts use and m_21253_ releases it after the ticks. The thrown entity is
        // looked up within m_82400_(1.0) of the player's box, and get(0) throws if none is there.
        player.m_21205_().m_41682_(level, player, InteractionHand.MAIN_HAND);
        for (int i = 0; i < ticks; i++) {
            player.m_8119_();
        }
        player.m_21253_();
        return level.m_45976_(thrown, player.m_20191_().m_82400_(1.0)).get(0);
    }

    static Mob target(double x, double z) {
        Mob target = ModEntities.INFESTED_ZOMBIE.get().m_20615_(level);
        target.m_7678_(x, -60, z, 0, 0);
        level.m_7967_(target);
        return target;
    }

    static void ticks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Advances the whole server, so thrown entities move and hit their targets.
            server.m_5705_();
        }
    }

    @Test
    void releasedSpearFliesFasterWithChargeHitsForItsDamageAndComesBackWhenPickedUpAlsoAfterAReload() {
        ItemStack spear = new ItemStack(ModItems.IRON_SPEAR.get());
        // Setting damage 3 lets the later checks confirm that the stack coming back is the one
        // that was thrown.
        spear.m_41721_(3);
        ServerPlayer thrower = player(40, 0, spear);
        Mob target = target(40.5, 4.5);
        ThrownIronSpear thrown = charge(thrower, 20, ThrownIronSpear.class);
        // After 20 ticks of charge, the length of the motion vector must be 2.5 ± 0.1.
        assertEquals(2.5, Math.sqrt(thrown.m_20184_().m_82556_()), 0.1);
        assertTrue(thrown.m_36792_());
        assertTrue(thrower.m_21205_().m_41619_());
        // Throwing outside creative empties the hand and records one use of the iron spear in the
        // thrower's stats.
        assertEquals(1, thrower.stats.get(Stats.f_12982_.m_12902_(ModItems.IRON_SPEAR.get())));
        ticks(40);
        // After 40 server ticks the target must have 13.0 health left.
        assertEquals(13.0F, target.m_21223_());
        thrower.m_6021_(thrown.m_20185_(), -60, thrown.m_20189_());
        server.m_5705_();
        // Moving the thrower onto the spear's x, z and ticking once picks it up, and the hand
        // again holds a stack with damage 3.
        assertEquals(3, thrower.m_21205_().m_41773_());

        // thrown the other way it sticks in the ground; saved and loaded it still gives the stack back
        thrower.m_146922_(180.0F);
        thrown = charge(thrower, 20, ThrownIronSpear.class);
        ticks(40);
        // A new entity is loaded from the saved tag of the stuck spear and placed at its position.
        // The original is removed before the copy is added, so only the loaded entity can be
        // picked up.
        ThrownIronSpear loaded = ModEntities.THROWN_IRON_SPEAR.get().m_20615_(level);
        loaded.m_20258_(thrown.m_20240_(new CompoundTag()));
        loaded.m_6034_(thrown.m_20185_(), thrown.m_20186_(), thrown.m_20189_());
        thrown.m_146870_();
        level.m_7967_(loaded);
        thrower.m_6021_(loaded.m_20185_(), -60, loaded.m_20189_());
        server.m_5705_();
        assertEquals(3, thrower.m_21205_().m_41773_());
    }

    @Test
    void aCreativeThrowKeepsTheStackAndLeavesNothingToPickUp() {
        ServerPlayer thrower = player(60, 0, new ItemStack(ModItems.GOLDEN_SPEAR.get()));
        thrower.m_143403_(GameType.CREATIVE);
        target(60.5, 4.5);
        ThrownGoldenSpear thrown = charge(thrower, 5, ThrownGoldenSpear.class);
        // A creative throw leaves the single golden spear in hand.
        assertEquals(1, thrower.m_21205_().m_41613_());
        ticks(40);
        assertTrue(thrown.m_213877_());
        // After 40 ticks the thrown spear is removed and no item entity lies within m_82400_(2.0)
        // of its box.
        assertTrue(level.m_45976_(ItemEntity.class, thrown.m_20191_().m_82400_(2.0)).isEmpty());
    }
}

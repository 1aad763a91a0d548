/*
 * Checks three of the mod's entities inside a server started once: the bone fragment's damage,
 * effects and removal; the contaminated water's harm to what stands in its water, its lifetime and
 * its client-side record of tint sources; and the light carrier's saved variant. Tests share one
 * level and advance it with single level ticks, so each works at its own coordinates and logs in
 * fresh players through the player helper.
 */
package org.evsazo.epca.impl.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.ModLoader;

import org.evsazo.epca.impl.client.WaterColorEffectsManager;
import org.evsazo.epca.impl.effects.ModEffects;
import org.evsazo.epca.impl.entity.entity.BoneFragment;
import org.evsazo.epca.impl.entity.entity.ContaminatedWater;
import org.evsazo.epca.impl.entity.entity.onesent.LightCarrier;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ParasiteEntitiesTest {
    static MinecraftServer server;
    static ServerLevel level;

    @BeforeAll
    static void boot() {
        // Loaded for the client dist; one test below also builds a ClientLevel.
        ModLoader.load(Dist.CLIENT);
        server = new MinecraftServer();
        server.start();
        level = server.m_129783_();
    }

    /**
     * Places the entity with zero rotation and adds it to the given level, which may be the server
     * level or a client one.
     */
    static <T extends Entity> T add(Level into, T entity, double x, double y, double z) {
        entity.m_7678_(x, y, z, 0, 0);
        into.m_7967_(entity);
        return entity;
    }

    /**
     * With a velocity of (0, 0, 1) the fragment moves one block along z per level tick.
     */
    static BoneFragment shoot(double x, double y, double z, Vec3 motion) {
        BoneFragment fragment = add(level, ModEntities.BONE_FRAGMENT.get().m_20615_(level), x, y, z);
        fragment.m_20256_(motion);
        return fragment;
    }

    /**
     * Each call logs in a new player, so no two tests share one.
     */
    static ServerPlayer player(double x, double z) {
        ServerPlayer player = server.login(new GameProfile(UUID.randomUUID(), "p"));
        player.m_6021_(x, -60, z);
        return player;
    }

    @Test
    void boneFragmentHurtsLivingNonParasitesAndBreaksOnBlocks() {
        ServerPlayer target = player(0.5, 0.5);
        target.m_7292_(new MobEffectInstance(ModEffects.COTH.get(), 20, 0));
        // Starting 2 blocks along z from the target (z -1.5 to 0.5), the fragment needs the two
        // level ticks below to reach it.
        BoneFragment fragment = shoot(0.5, -59, -1.5, new Vec3(0, 0, 1));
        // This flag in its persistent data leads to the 160 asserted on the target below.
        fragment.getPersistentData().m_128379_("InfestedFireArrow", true);
        level.m_8793_();
        level.m_8793_();
        // One point of damage, and the 20-tick COTH the target carried is raised to 600 by the
        // hit.
        assertEquals(19.0F, target.m_21223_());
        assertEquals(600, target.m_21124_(ModEffects.COTH.get()).m_19557_());
        assertEquals(160, target.m_20094_());
        assertTrue(fragment.m_213877_());
        assertTrue(level.sounds.contains(SoundEvents.f_144140_));

        // without COTH none is given; about one hit in ten bleeds
        target.m_7311_(0);
        target.m_21195_(ModEffects.COTH.get());
        int bled = 0;
        // 300 shots from z -0.5, one tick each; health and bleeding are reset before each so every
        // hit is judged alone.
        for (int i = 0; i < 300; i++) {
            target.m_21153_(20.0F);
            target.m_21195_(ModEffects.BLEEDING.get());
            shoot(0.5, -59, -0.5, new Vec3(0, 0, 1));
            level.m_8793_();
            bled += target.m_21023_(ModEffects.BLEEDING.get()) ? 1 : 0;
            assertEquals(19.0F, target.m_21223_());
        }
        assertFalse(target.m_21023_(ModEffects.COTH.get()));
        int hits = bled;
        // At one in ten the expected count is 30; the window from 10 to 55 leaves room for chance.
        assertTrue(hits > 10 && hits < 55, () -> "bled on " + hits + " hits of 300");

        // An infested cow counts as a parasite, so the fragment is removed without hurting it.
        LivingEntity parasite = add(level, ModEntities.INFESTED_COW.get().m_20615_(level), 5.5, -60, 0.5);
        BoneFragment blocked = shoot(5.5, -59.5, -1.5, new Vec3(0, 0, 1));
        level.m_8793_();
        level.m_8793_();
        assertEquals(20.0F, parasite.m_21223_());
        assertTrue(blocked.m_213877_());
        // A fragment fired straight down hits the block below on the next tick and is removed.
        BoneFragment falling = shoot(8.5, -59.5, 8.5, new Vec3(0, -1, 0));
        level.m_8793_();
        assertTrue(falling.m_213877_());
    }

    @Test
    void contaminatedWaterHurtsNonParasitesInItsWaterAndTintsTheClient() {
        // Water at x 19, 20 and 21 along z 20.
        for (int dx = -1; dx <= 1; dx++) {
            level.m_7731_(new BlockPos(20 + dx, -60, 20), Blocks.f_49990_.m_49966_(), 3);
        }
        ServerPlayer swimmer = player(20.5, 20.5);
        // viral stands in the water too, but with VIRAL and the other effect at amplifier 4 it
        // ends at 18.9, 0.1 under the swimmer.
        ServerPlayer viral = player(21.5, 20.5);
        viral.m_7292_(new MobEffectInstance(ModEffects.VIRAL.get(), 400, 0));
        viral.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 4));
        // dry stands at z 22.5, outside the water.
        ServerPlayer dry = player(20.5, 22.5);
        // The infested cow stands in the water at x 19.5 and must stay unhurt.
        LivingEntity parasite = add(level, ModEntities.INFESTED_COW.get().m_20615_(level), 19.5, -60, 20.5);
        ContaminatedWater water = add(level, ModEntities.CONTAMINATED_WATER.get().m_20615_(level), 20.5, -60, 20.5);
        for (int tick = 0; tick < 10; tick++) {
            level.m_8793_();
        }
        assertEquals(19.0F, swimmer.m_21223_(), 1e-4F);
        assertEquals(400, swimmer.m_21124_(ModEffects.COTH.get()).m_19557_());
        assertEquals(18.9F, viral.m_21223_(), 1e-4F);
        assertEquals(20.0F, dry.m_21223_());
        assertNull(dry.m_21124_(ModEffects.COTH.get()));
        assertEquals(20.0F, parasite.m_21223_());
        // The water entity lasts through tick 199 and is gone after the 200th.
        for (int tick = 10; tick < 200; tick++) {
            assertFalse(water.m_213877_());
            level.m_8793_();
        }
        assertTrue(water.m_213877_());

        // After the client ticks, the manager maps the copy's UUID to its position; removing the
        // entity drops that entry.
        ClientLevel client = new ClientLevel(new PrimaryLevelData(), Level.f_46428_, Holder.m_205709_(DimensionType.OVERWORLD));
        ContaminatedWater copy = add(client, ModEntities.CONTAMINATED_WATER.get().m_20615_(client), 20.5, -60, 20.5);
        client.m_104804_();
        assertEquals(copy.m_20182_(), WaterColorEffectsManager.getContaminationSources().get(copy.m_20148_()));
        client.m_171642_(copy.m_19879_(), Entity.RemovalReason.DISCARDED);
        assertFalse(WaterColorEffectsManager.getContaminationSources().containsKey(copy.m_20148_()));
    }

    @Test
    void contaminatedWaterSparesCreativePlayersAndKillsTheDying() {
        level.m_7731_(new BlockPos(30, -60, 30), Blocks.f_49990_.m_49966_(), 3);
        ServerPlayer creative = player(30.5, 30.5);
        creative.m_143403_(GameType.CREATIVE);
        // At the same spot as creative, with half a point of health left.
        ServerPlayer dying = player(30.5, 30.5);
        dying.m_21153_(0.5F);
        // Both carry the effect at amplifier 4, yet creative stays unhurt and the dying player
        // dies.
        for (ServerPlayer resistant : List.of(creative, dying)) {
            resistant.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 4));
        }
        List<LivingEntity> died = new ArrayList<>();
        // Collects every entity whose LivingDeathEvent fires, so the assert can check the death
        // itself.
        MinecraftForge.EVENT_BUS.addListener((LivingDeathEvent event) -> died.add(event.getEntity()));
        add(level, ModEntities.CONTAMINATED_WATER.get().m_20615_(level), 30.5, -60, 30.5);
        for (int tick = 0; tick < 10; tick++) {
            level.m_8793_();
        }
        assertEquals(20.0F, creative.m_21223_());
        assertTrue(died.contains(dying));
    }

    @Test
    void lightCarrierKeepsItsVariantInItsSave() {
        LightCarrier carrier = ModEntities.LIGHT_CARRIER.get().m_20615_(level);
        carrier.setVariant(LightCarrier.Variant.VIRAL);
        LightCarrier loaded = ModEntities.LIGHT_CARRIER.get().m_20615_(level);
        // Round trip: the carrier's saved tag is loaded into a fresh one, which must read VIRAL
        // back.
        loaded.m_20258_(carrier.m_20240_(new CompoundTag()));
        assertEquals(LightCarrier.Variant.VIRAL, loaded.getVariant());
    }
}

package org.evsazo.epca.impl.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.evsazo.epca.impl.entity.ModEntities;
import org.evsazo.epca.impl.entity.entity.link.StageIBeckon;
import org.evsazo.epca.impl.entity.entity.link.StageIIBeckon;
import org.evsazo.epca.impl.entity.entity.onesent.Ripper;
import org.junit.jupiter.api.Test;

class EntityConversionUtilTest {
    @Test
    void convertToReplacesAMobButLeavesAPlayer() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer();
        server.start();
        ServerLevel level = server.m_129783_();
        ServerPlayer player = server.login(new GameProfile(UUID.randomUUID(), "tester"));

        StageIBeckon beckon = ModEntities.STAGE_I_BECKON.get().m_20615_(level);
        // m_7678_ sets x, y and z, then two rotations; the asserts below read back x, z, the first
        // rotation (90) and the value set by m_5616_ (45).
        beckon.m_7678_(10.5D, -60.0D, 20.5D, 90.0F, 10.0F);
        beckon.m_5616_(45.0F);
        beckon.m_6593_(Component.m_237113_("Bob"));
        beckon.m_20340_(true);
        beckon.m_7311_(100);
        level.m_7967_(beckon);
        EntityConversionUtil.convertTo(beckon, ModEntities.STAGE_II_BECKON.get());
        assertTrue(beckon.m_213877_());
        // level.particles is the list of particles the test level recorded; ten entries of
        // ParticleTypes.f_123813_ must come from this conversion.
        assertEquals(10, Collections.frequency(level.particles, ParticleTypes.f_123813_));
        // The box spans x 10–11, y -61 to -59 and z 20–21 around the old position 10.5, -60, 20.5,
        // so only an entity placed at that spot is counted.
        List<StageIIBeckon> made = level.m_45976_(StageIIBeckon.class, new AABB(10.0D, -61.0D, 20.0D, 11.0D, -59.0D, 21.0D));
        assertEquals(1, made.size());
        StageIIBeckon stageII = made.get(0);
        assertEquals(10.5D, stageII.m_20185_());
        assertEquals(20.5D, stageII.m_20189_());
        assertEquals(90.0F, stageII.m_146908_());
        assertEquals(45.0F, stageII.m_6080_());
        assertEquals("Bob", stageII.m_7770_().getString());
        assertTrue(stageII.m_20151_());
        assertEquals(100, stageII.m_20094_());

        // The player itself must not be removed; a Ripper has to appear inside the player's
        // bounding box instead.
        EntityConversionUtil.convertToRipper(player);
        assertFalse(player.m_213877_());
        assertEquals(1, level.m_45976_(Ripper.class, player.m_20191_()).size());

        assertTrue(ParasiteHelper.isParasite(stageII));
        assertFalse(ParasiteHelper.isParasite(player));
    }
}

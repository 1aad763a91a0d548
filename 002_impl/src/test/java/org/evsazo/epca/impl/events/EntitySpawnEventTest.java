/*
 * Measures how often each mod mob joins with a non-default variant for a given spawn reason. spawn
 * creates n mobs through EntityType's spawn call at 0, -60, 0, reads each one's variant and adds
 * 1/n to that variant's share, keyed by its string form, so the shares sum to about 1. With N =
 * 3000 samples, each expected rate is checked within 0.04. The second test uses 200 samples and
 * expects every mob to keep DEFAULT.
 */
package org.evsazo.epca.impl.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.evsazo.epca.impl.entity.ModEntities;
import org.evsazo.epca.impl.entity.entity.onesent.LightCarrier;
import org.evsazo.epca.impl.entity.entity.onesent.Ripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EntitySpawnEventTest {
    static final int N = 3000;
    static MinecraftServer server;

    @BeforeAll
    static void boot() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        server = new MinecraftServer();
    }

    // spawns n mobs of the type for the reason; the share of each variant they joined with
    static Map<String, Double> spawn(EntityType<?> type, MobSpawnType reason, int n) throws ReflectiveOperationException {
        Map<String, Double> shares = new HashMap<>();
        for (int i = 0; i < n; i++) {
            Entity mob = type.m_20592_(server.m_129783_(), null, null, new BlockPos(0, -60, 0), reason, false, false);
            // Ripper and LightCarrier expose getVariant. For any other mob, or when getVariant
            // returns null, a field named variant is read by reflection. getDeclaredField searches
            // only the mob's own class, not its superclasses, and throws when the field is not
            // there.
            Object variant = mob instanceof Ripper ripper ? ripper.getVariant() : mob instanceof LightCarrier carrier ? carrier.getVariant() : null;
            if (variant == null) {
                Field field = mob.getClass().getDeclaredField("variant");
                field.setAccessible(true);
                variant = field.get(mob);
            }
            // Each mob adds 1/n to its variant's share; with n 3000, 495 BLEED mobs give 0.165.
            shares.merge(variant.toString(), 1.0 / n, Double::sum);
        }
        return shares;
    }

    @Test
    void theSixMobsTakeTheirVariantAtTheGivenRateFromNaturalSpawnsAndEggs() throws ReflectiveOperationException {
        Map<String, Double> rippers = spawn(ModEntities.RIPPER.get(), MobSpawnType.NATURAL, N);
        // If a variant never appears, get returns null, and unboxing it for assertEquals throws
        // instead of failing the tolerance check.
        assertEquals(0.165, rippers.get("BLEED"), 0.04);
        assertEquals(0.165, rippers.get("VIRAL"), 0.04);
        assertEquals(0.5, spawn(ModEntities.FINS.get(), MobSpawnType.SPAWN_EGG, N).get("BLOOD"), 0.04);
        assertEquals(0.3, spawn(ModEntities.WALKING_ENDERMAN_HEAD.get(), MobSpawnType.NATURAL, N).get("UNSTABLE"), 0.04);
        assertEquals(0.3, spawn(ModEntities.INFESTED_ENDERMAN.get(), MobSpawnType.SPAWN_EGG, N).get("UNSTABLE"), 0.04);
        assertEquals(0.3, spawn(ModEntities.INFESTED_ENDERMITE.get(), MobSpawnType.NATURAL, N).get("UNSTABLE"), 0.04);
        assertEquals(0.3, spawn(ModEntities.WALKING_SKELETON_HEAD.get(), MobSpawnType.SPAWN_EGG, N).get("FIRED"), 0.04);
    }

    @Test
    void otherSpawnReasonsAndOtherMobsKeepTheDefault() throws ReflectiveOperationException {
        // Comparing key sets requires that all 200 spawns were DEFAULT, not just most of them.
        assertEquals(Set.of("DEFAULT"), spawn(ModEntities.RIPPER.get(), MobSpawnType.COMMAND, 200).keySet());
        assertEquals(Set.of("DEFAULT"), spawn(ModEntities.FINS.get(), MobSpawnType.SPAWNER, 200).keySet());
        assertEquals(Set.of("DEFAULT"), spawn(ModEntities.LIGHT_CARRIER.get(), MobSpawnType.NATURAL, 200).keySet());
    }
}

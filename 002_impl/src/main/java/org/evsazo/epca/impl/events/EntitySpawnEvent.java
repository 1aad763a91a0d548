package org.evsazo.epca.impl.events;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.evsazo.epca.impl.entity.entity.infested.InfestedEnderman;
import org.evsazo.epca.impl.entity.entity.infested.InfestedEndermite;
import org.evsazo.epca.impl.entity.entity.infested.WalkingEndermanHead;
import org.evsazo.epca.impl.entity.entity.infested.WalkingSkeletonHead;
import org.evsazo.epca.impl.entity.entity.onesent.Fins;
import org.evsazo.epca.impl.entity.entity.onesent.Ripper;

@Mod.EventBusSubscriber
public class EntitySpawnEvent {

   
    @SubscribeEvent
    public static void onEntitySpawn0(EntityJoinLevelEvent event){
        if (!event.getLevel().m_5776_()
                && event.getEntity() instanceof Ripper rupter) {

            MobSpawnType spawnType = rupter.getSpawnType();

            if (spawnType == MobSpawnType.NATURAL
                    || spawnType == MobSpawnType.SPAWN_EGG) {
                RandomSource random = rupter.m_217043_();

                if (random.m_188501_() < 0.33f) {
                        Ripper.Variant variant;
                        variant = random.m_188499_()? Ripper.Variant.BLEED:Ripper.Variant.VIRAL;
                        rupter.setVariant(variant);
                }
            }
        }
    }
    @SubscribeEvent
    public static void onEntitySpawn1(EntityJoinLevelEvent event){
        if (!event.getLevel().m_5776_()
                && event.getEntity() instanceof Fins fins) {

            MobSpawnType spawnType = fins.getSpawnType();

            if (spawnType == MobSpawnType.NATURAL
                    || spawnType == MobSpawnType.SPAWN_EGG) {
                RandomSource random = fins.m_217043_();

                if (random.m_188501_() < 0.5f) {
                    Fins.Variant variant;
                    variant = Fins.Variant.BLOOD;
                    fins.setVariant(variant);
                }
            }
        }
    }
    @SubscribeEvent
    public static void onEntitySpawn2(EntityJoinLevelEvent event){
        if (!event.getLevel().m_5776_()
                && event.getEntity() instanceof WalkingEndermanHead walkingEndermanHead) {

            MobSpawnType spawnType = walkingEndermanHead.getSpawnType();

            if (spawnType == MobSpawnType.NATURAL
                    || spawnType == MobSpawnType.SPAWN_EGG) {
                RandomSource random = walkingEndermanHead.m_217043_();

                if (random.m_188501_() < 0.3f) {
                    WalkingEndermanHead.Variant variant;
                    variant = WalkingEndermanHead.Variant.UNSTABLE;
                    walkingEndermanHead.setVariant(variant);
                }
            }
        }
    }
    @SubscribeEvent
    public static void onEntitySpawn3(EntityJoinLevelEvent event){
        if (!event.getLevel().m_5776_()
                && event.getEntity() instanceof InfestedEnderman infestedEnderman) {

            MobSpawnType spawnType = infestedEnderman.getSpawnType();

            if (spawnType == MobSpawnType.NATURAL
                    || spawnType == MobSpawnType.SPAWN_EGG) {
                RandomSource random = infestedEnderman.m_217043_();

                if (random.m_188501_() < 0.3f) {
                    InfestedEnderman.Variant variant;
                    variant = InfestedEnderman.Variant.UNSTABLE;
                    infestedEnderman.setVariant(variant);
                }
            }
        }
    }
    @SubscribeEvent
    public static void onEntitySpawn4(EntityJoinLevelEvent event){
        if (!event.getLevel().m_5776_()
                && event.getEntity() instanceof InfestedEndermite infestedEndermite) {

            MobSpawnType spawnType = infestedEndermite.getSpawnType();

            if (spawnType == MobSpawnType.NATURAL
                    || spawnType == MobSpawnType.SPAWN_EGG) {
                RandomSource random = infestedEndermite.m_217043_();

                if (random.m_188501_() < 0.3f) {
                    InfestedEndermite.Variant variant;
                    variant = InfestedEndermite.Variant.UNSTABLE;
                    infestedEndermite.setVariant(variant);
                }
            }
        }
    }
    @SubscribeEvent
    public static void onEntitySpawn5(EntityJoinLevelEvent event){
        if (!event.getLevel().m_5776_()
                && event.getEntity() instanceof WalkingSkeletonHead walkingSkeletonHead) {

            MobSpawnType spawnType = walkingSkeletonHead.getSpawnType();

            if (spawnType == MobSpawnType.NATURAL
                    || spawnType == MobSpawnType.SPAWN_EGG) {
                RandomSource random = walkingSkeletonHead.m_217043_();

                if (random.m_188501_() < 0.3f) {
                    WalkingSkeletonHead.Variant variant;
                    variant = WalkingSkeletonHead.Variant.FIRED;
                    walkingSkeletonHead.setVariant(variant);
                }
            }
        }
    }
}

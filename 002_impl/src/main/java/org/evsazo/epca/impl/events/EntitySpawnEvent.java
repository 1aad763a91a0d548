/*
 * Assigns random variants to six custom mob types as they enter a level. Forge finds the class
 * through the EventBusSubscriber annotation and calls every static handler for each
 * EntityJoinLevelEvent, so all six handlers see every joining entity, and each one filters by its
 * own type with instanceof. Each handler follows the same path: it goes on only when m_5776_ on
 * the level returns false, keeps only NATURAL or SPAWN_EGG spawns, draws from the entity's own
 * RandomSource, and sets a variant when the draw falls below a threshold.
 */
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

   
    /**
     * For a Ripper, a draw from m_188501_ below 0.33f picks a variant, and m_188499_ then chooses
     * BLEED when it returns true and VIRAL when it returns false; a draw of 0.5 leaves the variant
     * untouched.
     */
    @SubscribeEvent
    public static void onRipperSpawn(EntityJoinLevelEvent event){
        if (!event.getLevel().m_5776_()
                && event.getEntity() instanceof Ripper ripper) {

            MobSpawnType spawnType = ripper.getSpawnType();

            // Other spawn types fall through with no change, so those Rippers keep whatever
            // variant they already carry.
            if (spawnType == MobSpawnType.NATURAL
                    || spawnType == MobSpawnType.SPAWN_EGG) {
                RandomSource random = ripper.m_217043_();

                if (random.m_188501_() < 0.33f) {
                        ripper.setVariant(random.m_188499_()? Ripper.Variant.BLEED:Ripper.Variant.VIRAL);
                }
            }
        }
    }
    /**
     * Fins have one alternative here: a draw below 0.5f sets BLOOD, and otherwise nothing is
     * written.
     */
    @SubscribeEvent
    public static void onFinsSpawn(EntityJoinLevelEvent event){
        if (!event.getLevel().m_5776_()
                && event.getEntity() instanceof Fins fins) {

            MobSpawnType spawnType = fins.getSpawnType();

            if (spawnType == MobSpawnType.NATURAL
                    || spawnType == MobSpawnType.SPAWN_EGG) {
                RandomSource random = fins.m_217043_();

                if (random.m_188501_() < 0.5f) {
                    fins.setVariant(Fins.Variant.BLOOD);
                }
            }
        }
    }
    @SubscribeEvent
    public static void onWalkingEndermanHeadSpawn(EntityJoinLevelEvent event){
        if (!event.getLevel().m_5776_()
                && event.getEntity() instanceof WalkingEndermanHead walkingEndermanHead) {

            MobSpawnType spawnType = walkingEndermanHead.getSpawnType();

            if (spawnType == MobSpawnType.NATURAL
                    || spawnType == MobSpawnType.SPAWN_EGG) {
                RandomSource random = walkingEndermanHead.m_217043_();

                // The comparison is strict, so a draw of 0.25 sets UNSTABLE but a draw of exactly
                // 0.3 does not.
                if (random.m_188501_() < 0.3f) {
                    walkingEndermanHead.setVariant(WalkingEndermanHead.Variant.UNSTABLE);
                }
            }
        }
    }
    /**
     * Each handler repeats the whole filter, so a change to the level check, the spawn types or
     * the threshold here must be copied to the other handlers to keep them alike.
     */
    @SubscribeEvent
    public static void onInfestedEndermanSpawn(EntityJoinLevelEvent event){
        if (!event.getLevel().m_5776_()
                && event.getEntity() instanceof InfestedEnderman infestedEnderman) {

            MobSpawnType spawnType = infestedEnderman.getSpawnType();

            if (spawnType == MobSpawnType.NATURAL
                    || spawnType == MobSpawnType.SPAWN_EGG) {
                RandomSource random = infestedEnderman.m_217043_();

                if (random.m_188501_() < 0.3f) {
                    infestedEnderman.setVariant(InfestedEnderman.Variant.UNSTABLE);
                }
            }
        }
    }
    /**
     * Endermites share the 0.3f UNSTABLE rule with the Enderman handler above.
     */
    @SubscribeEvent
    public static void onInfestedEndermiteSpawn(EntityJoinLevelEvent event){
        if (!event.getLevel().m_5776_()
                && event.getEntity() instanceof InfestedEndermite infestedEndermite) {

            MobSpawnType spawnType = infestedEndermite.getSpawnType();

            if (spawnType == MobSpawnType.NATURAL
                    || spawnType == MobSpawnType.SPAWN_EGG) {
                RandomSource random = infestedEndermite.m_217043_();

                if (random.m_188501_() < 0.3f) {
                    infestedEndermite.setVariant(InfestedEndermite.Variant.UNSTABLE);
                }
            }
        }
    }
    /**
     * The skeleton head uses the same 0.3f threshold but sets FIRED, which no other handler here
     * sets.
     */
    @SubscribeEvent
    public static void onWalkingSkeletonHeadSpawn(EntityJoinLevelEvent event){
        if (!event.getLevel().m_5776_()
                && event.getEntity() instanceof WalkingSkeletonHead walkingSkeletonHead) {

            MobSpawnType spawnType = walkingSkeletonHead.getSpawnType();

            if (spawnType == MobSpawnType.NATURAL
                    || spawnType == MobSpawnType.SPAWN_EGG) {
                RandomSource random = walkingSkeletonHead.m_217043_();

                if (random.m_188501_() < 0.3f) {
                    walkingSkeletonHead.setVariant(WalkingSkeletonHead.Variant.FIRED);
                }
            }
        }
    }
}

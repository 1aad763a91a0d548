/*
 * Sets the head bone of an infested villager model on top of its file-based animations. Each frame
 * setCustomAnimations runs the superclass animations first and then takes one of two paths. When
 * the entity has something from m_5448_ or is moving, it computes a head yaw relative to the body
 * and rate-limits it. Otherwise it eases the last yaw back to zero. Both paths share one
 * HeadRotationState per entity, which only applyRotationLimit creates, and the degree result is
 * turned into radians and written to the bone named head.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import org.evsazo.epca.impl.entity.entity.infested.InfestedVillager;
import org.evsazo.epca.impl.geckolib.core.animatable.model.CoreGeoBone;
import org.evsazo.epca.impl.geckolib.core.animation.AnimationState;
import org.evsazo.epca.impl.model.GeoModel;

public class InfestedVillagerModel extends GeoModel<InfestedVillager> {
    /**
     * Largest change in head yaw, in degrees per unit of currentTime, while tracking.
     * RESET_SPEED_PER_TICK is the matching rate for easing back to center, and BODY_MAX_YAW is the
     * bound on yaw relative to the body.
     */
    private static final float HEAD_ROTATION_LIMIT_PER_TICK = 3.0f;
    private static final float BODY_MAX_YAW = 60.0f;
    private static final float RESET_THRESHOLD = 0.1f;
    private static final float RESET_SPEED_PER_TICK = 3.0f;

    @Override
    public ResourceLocation getModelResource(InfestedVillager object) {
        return new ResourceLocation("epca", "geo/entity/infested_villager.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedVillager object) {
        return new ResourceLocation("epca", "textures/entity/infested_villager_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedVillager animatable) {
        return new ResourceLocation("epca", "animations/infested_villager.animation.json");
    }

    // Last applied head yaw per entity, keyed weakly by the entity so the client's dropped entities leave it
    private final Map<InfestedVillager, HeadRotationState> headRotationStates = new WeakHashMap<>();

    /**
     * Memory kept between frames for one entity: lastYaw is the yaw in degrees last returned, and
     * lastUpdateTime is the currentTime it was computed at.
     */
    private static class HeadRotationState {
        float lastYaw;
        float lastUpdateTime;
    }

    @Override
    public void setCustomAnimations(InfestedVillager entity, long instanceId,
                                    AnimationState<InfestedVillager> animationState) {

        super.setCustomAnimations(entity, instanceId, animationState);


        // Frame time is f_19797_ plus the partial tick, so every rate limit below scales with the
        // gap between frames rather than being a fixed step per call.
        float currentTime = entity.f_19797_ + animationState.getPartialTick();

        // This test mirrors the two cases in which getLookTargetRotation yields a direction; in
        // any other state the head drifts back toward zero.
        if (shouldApplyHeadRotation(entity)) {
            float targetHeadYaw = calculateHeadYaw(entity, animationState);
            float limitedHeadYaw = applyRotationLimit(entity, targetHeadYaw, currentTime);
            // Degrees to radians: a bounded 60 becomes about 1.047.
            float headYawRadians = limitedHeadYaw * (float)(Math.PI / 180);
            applyHeadRotation(headYawRadians);
        } else {
            float smoothedHeadYaw = smoothResetHeadRotation(entity, currentTime);
            float headYawRadians = smoothedHeadYaw * (float)(Math.PI / 180);
            applyHeadRotation(headYawRadians);
        }
    }

    /**
     * Moves the stored yaw toward zero by at most RESET_SPEED_PER_TICK times the elapsed time.
     * With no state the head was never turned, so 0 is returned and no entry is created.
     */
    private float smoothResetHeadRotation(InfestedVillager entity, float currentTime) {
        HeadRotationState state = headRotationStates.get(entity);

        if (state == null) {
            return 0.0f;
        }

        float deltaTime = currentTime - state.lastUpdateTime;
        // A zero, tiny or negative gap, such as a second call in the same frame, returns the
        // stored yaw and keeps the old timestamp, so the next call measures time from it.
        if (deltaTime <= 0.001f) {
            return state.lastYaw;
        }

        float targetYaw = 0.0f;
        float maxChange = RESET_SPEED_PER_TICK * deltaTime;
        float angleDiff = targetYaw - state.lastYaw;

        // Example: lastYaw 10 and deltaTime 1 give maxChange 3, so the yaw steps to 7; from
        // lastYaw 2 the whole gap fits and it lands exactly on 0.
        if (Math.abs(angleDiff) <= maxChange) {

            state.lastYaw = targetYaw;
        } else {

            state.lastYaw += (angleDiff > 0) ? maxChange : -maxChange;
        }

        // Snaps leftovers near zero: lastYaw 3.05 with deltaTime 1 steps to about 0.05, which is
        // below 0.1 and becomes 0.
        if (Math.abs(state.lastYaw) < RESET_THRESHOLD) {
            state.lastYaw = 0.0f;
        }

        state.lastUpdateTime = currentTime;
        return state.lastYaw;
    }

    /**
     * True when m_5448_ returns an entity or when m_20184_().m_165925_() exceeds 0.001.
     */
    private boolean shouldApplyHeadRotation(InfestedVillager entity) {

        if (entity.m_5448_() != null) return true;


        double horizontalSpeedSqr = entity.m_20184_().m_165925_();
        if (horizontalSpeedSqr > 0.001) return true;

        return false;
    }


    /**
     * On the first call for an entity it stores targetYaw and returns it unbounded, so the head
     * snaps to its first direction. Later calls move lastYaw toward the target by at most
     * HEAD_ROTATION_LIMIT_PER_TICK times the elapsed time.
     */
    private float applyRotationLimit(InfestedVillager entity, float targetYaw, float currentTime) {
        HeadRotationState state = headRotationStates.get(entity);

        if (state == null) {
            state = new HeadRotationState();
            state.lastYaw = targetYaw;
            state.lastUpdateTime = currentTime;
            headRotationStates.put(entity, state);
            return targetYaw;
        }

        float deltaTime = currentTime - state.lastUpdateTime;
        if (deltaTime <= 0.001f) {
            return state.lastYaw;
        }

        // Example: deltaTime 0.5 gives maxChange 1.5, and Mth.m_14036_ takes ±1.5 as bounds for
        // angleDiff before it is added to lastYaw.
        float maxChange = HEAD_ROTATION_LIMIT_PER_TICK * deltaTime;
        float angleDiff = targetYaw - state.lastYaw;
        angleDiff = Mth.m_14036_(angleDiff, -maxChange, maxChange);
        float newYaw = state.lastYaw + angleDiff;

        state.lastYaw = newYaw;
        state.lastUpdateTime = currentTime;

        return newYaw;
    }

    /**
     * Gives the head yaw relative to the body in degrees. bodyYaw comes from Mth.m_14189_ applied
     * to the partial tick, f_20884_ and f_20883_, and the final Mth.m_14036_ call takes
     * ±BODY_MAX_YAW as bounds.
     */
    private float calculateHeadYaw(InfestedVillager entity, AnimationState<InfestedVillager> animationState) {
        float bodyYaw = Mth.m_14189_(animationState.getPartialTick(),
                entity.f_20884_, entity.f_20883_);


        float headYaw = getLookTargetRotation(entity, animationState);
        // No look direction: keep the head centered
        if (headYaw == Float.MAX_VALUE) {
            return 0.0f;
        }


        // Example: bodyYaw 0 and a look direction of 180 give 0 + 180 - 180 = 0, which is the
        // centered value; a look direction of 90 gives 90 before Mth.m_14177_ and the bound step.
        float relativeHeadYaw = bodyYaw + 180.0f - headYaw;


        relativeHeadYaw = Mth.m_14177_(relativeHeadYaw);


        relativeHeadYaw = Mth.m_14036_(relativeHeadYaw, -BODY_MAX_YAW, BODY_MAX_YAW);

        return relativeHeadYaw;
    }

    // Returns Float.MAX_VALUE when there is neither a target nor horizontal movement
    private float getLookTargetRotation(InfestedVillager entity, AnimationState<InfestedVillager> animationState) {

        // The direction comes from the m_20185_ and m_20189_ differences. atan2 gives -180 to 180
        // degrees and 90 is added, so dx 0, dz 1 yields 180 and dx 1, dz 0 yields 90.
        LivingEntity target = entity.m_5448_();
        if (target != null) {
            double dx = target.m_20185_() - entity.m_20185_();
            double dz = target.m_20189_() - entity.m_20189_();

            double angle = Math.atan2(dz, dx) * (180 / Math.PI);
            return (float) (angle + 90.0);
        }


        // Without a target, the same formula is used on the f_82479_ and f_82481_ parts of
        // m_20184_(), behind the same 0.001 threshold as shouldApplyHeadRotation.
        double horizontalSpeedSqr = entity.m_20184_().m_165925_();
        if (horizontalSpeedSqr > 0.001) {
            double dx = entity.m_20184_().f_82479_;
            double dz = entity.m_20184_().f_82481_;

            double angle = Math.atan2(dz, dx) * (180 / Math.PI);
            return (float) (angle + 90.0);
        }

        return Float.MAX_VALUE;
    }

    /**
     * Writes only the Y rotation of the bone named head. If no such bone is found, nothing changes
     * and no error is raised.
     */
    private void applyHeadRotation(float headYawRadians) {
        CoreGeoBone headBone = getAnimationProcessor().getBone("head");
        if (headBone != null) {
            headBone.setRotY(headYawRadians);
        }
    }
}

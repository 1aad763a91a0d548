/*
 * Supplies fixed chicken geometry, texture and animation locations. On each animation frame it
 * eases the "body" bone's X rotation toward the entity's body pitch instead of snapping to it. A
 * per-entity RotationState in a WeakHashMap keeps the last applied pitch and the tick time it was
 * applied. smoothRotation caps each step at MAX_PITCH_SPEED times the seconds elapsed since then.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.evsazo.epca.impl.entity.entity.infested.InfestedChicken;
import org.evsazo.epca.impl.geckolib.core.animatable.model.CoreGeoBone;
import org.evsazo.epca.impl.geckolib.core.animation.AnimationProcessor;
import org.evsazo.epca.impl.geckolib.core.animation.AnimationState;
import org.evsazo.epca.impl.model.GeoModel;

/**
 * 被感染的鸡模型
 * 添加额外的平滑俯仰功能
 */
public class InfestedChickenModel extends GeoModel<InfestedChicken> {

    /**
     * 每个实体的移动状态缓存，用于平滑转向
     */
    private final Map<InfestedChicken, RotationState> rotationStates = new WeakHashMap<>();

    /**
     * 最大俯仰角变化速度（度/秒）
     */
    private static final float MAX_PITCH_SPEED = 180.0f;

    /**
     * 简单的旋转状态记录类
     */
    private static class RotationState {
        /**
         * Pitch in degrees last written to the bone. It starts at zero, so a new chicken begins
         * level.
         */
        float currentPitch = 0.0f;
        /**
         * This is ticks plus partial tick. Because it starts at zero, the first delta is large: a
         * tick count of 100 gives 5 s and a 900° allowance. That is far more than any clamped
         * pitch difference, so the first frame lands on the target.
         */
        float lastUpdateTime = 0.0f;
    }

    @Override
    public ResourceLocation getModelResource(InfestedChicken entity) {
        // 使用infested_chicken专用模型
        return new ResourceLocation("epca", "geo/entity/infested_chicken.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedChicken entity) {
        // 使用infested_chicken专用贴图
        return new ResourceLocation("epca", "textures/entity/infested_chicken.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedChicken entity) {
        // 使用infested_chicken专用动画
        return new ResourceLocation("epca", "animations/infested_chicken.animation.json");
    }

    @Override
    public void setCustomAnimations(InfestedChicken animatable, long instanceId,
            AnimationState<InfestedChicken> animationState) {
        // The base animations run first, so the X rotation set below is the last write to the body
        // bone in this call.
        super.setCustomAnimations(animatable, instanceId, animationState);

        // 获取动画处理器
        AnimationProcessor<InfestedChicken> processor = getAnimationProcessor();
        if (processor == null) {
            return;
        }

        // 获取身体骨骼
        CoreGeoBone bodyBone = processor.getBone("body");
        if (bodyBone == null) {
            return;
        }

        // 应用平滑旋转
        RotationState state = rotationStates.computeIfAbsent(animatable, e -> new RotationState());

        // 实体死亡时重置状态
        if (!animatable.m_6084_()) {
            // The state is created just above and dropped here. An entity for which m_6084_ is
            // false keeps no entry, and its bone is left as the base animation set it.
            rotationStates.remove(animatable);
            return;
        }

        // 计算当前时间（刻）
        float currentTimeTicks = animatable.f_19797_ + animationState.getPartialTick();

        // 使用实体的身体俯仰角
        // 限制角度范围
        float targetPitchDeg = (float) Math.toDegrees(animatable.getBodyRotationX());
        targetPitchDeg = Mth.m_14036_(targetPitchDeg, -72.5f, 30.0f);

        // 计算时间差（秒）
        float deltaSeconds = (currentTimeTicks - state.lastUpdateTime) / 20.0f;
        // Dividing ticks by 20 gives seconds. A negative difference, where the tick count is
        // behind the stored time, counts as no elapsed time, so the pitch holds.
        if (deltaSeconds < 0.0f) {
            deltaSeconds = 0.0f; // 避免时间回退
        }

        // 平滑旋转
        float newPitchDeg = smoothRotation(state.currentPitch, targetPitchDeg, deltaSeconds, MAX_PITCH_SPEED);

        // 更新状态
        state.currentPitch = newPitchDeg;
        // Time is stored on every frame, so the next delta covers only the gap since this frame.
        state.lastUpdateTime = currentTimeTicks;

        // 应用旋转到身体骨骼（只需要X轴俯仰）
        bodyBone.setRotX((float) Math.toRadians(newPitchDeg));
    }

    /**
     * 计算平滑旋转值
     */
    private float smoothRotation(float current, float target, float deltaSeconds, float maxSpeed) {
        // 计算角度差
        float diff = target - current;

        // 计算本帧最大允许变化量
        float maxChange = maxSpeed * deltaSeconds;

        // 平滑插值
        if (diff > maxChange) {
            // Moves by at most maxChange toward a higher target. With deltaSeconds 0 the allowance
            // is zero and the value does not move.
            return current + maxChange;
        } else if (diff < -maxChange) {
            // Example: current 0, target -40, one tick (0.05 s) at 180°/s allows 9°. Since -40 <
            // -9, the result is -9.
            return current - maxChange;
        } else {
            // A target within one step is returned exactly, so the pitch settles without
            // overshoot.
            return target;
        }
    }
}

/*
 * Returns fixed cow geometry, texture and animation locations and drives the "head" bone's Y
 * rotation on each frame. setCustomAnimations asks shouldApplyHeadRotation whether the cow has a
 * target or is moving. If so, calculateHeadYaw turns the angle from getLookTargetRotation into a
 * body-relative yaw, and applyRotationLimit limits how fast that yaw changes. Otherwise
 * smoothResetHeadRotation eases the last yaw back to zero. Both paths share one HeadRotationState
 * per entity in a WeakHashMap, so switching between them continues from the same angle. Degrees
 * become radians only just before the bone is written.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import org.evsazo.epca.impl.entity.entity.infested.InfestedCow;
import org.evsazo.epca.impl.geckolib.core.animatable.model.CoreGeoBone;
import org.evsazo.epca.impl.geckolib.core.animation.AnimationState;
import org.evsazo.epca.impl.model.GeoModel;

/**
 * 被感染的牛模型
 */
public class InfestedCowModel extends GeoModel<InfestedCow> {

    @Override
    public ResourceLocation getModelResource(InfestedCow entity) {
        // 使用infested_cow专用模型
        return new ResourceLocation("epca", "geo/entity/infested_cow.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedCow entity) {
        // 使用infested_cow专用贴图
        return new ResourceLocation("epca", "textures/entity/infested_cow.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedCow entity) {
        // 使用infested_cow专用动画
        return new ResourceLocation("epca", "animations/infested_cow.animation.json");
    }

    /**
     * 每个实体的头部旋转状态缓存，用于平滑转向
     */
    private final Map<InfestedCow, HeadRotationState> headRotationStates = new WeakHashMap<>();

    /**
     * 简单的旋转状态记录类
     */
    private static class HeadRotationState {
        /**
         * Degrees last applied to the head. The limiting path and the reset path both read and
         * write it.
         */
        float lastYaw;
        /**
         * Tick count plus partial tick at the last update. It scales the 3°-per-tick allowance.
         */
        float lastUpdateTime;
    }

    @Override
    public void setCustomAnimations(InfestedCow entity, long instanceId, AnimationState<InfestedCow> animationState) {
        // The base animations run first, so the head's Y rotation written at the end of this
        // method is the last write in this call.
        super.setCustomAnimations(entity, instanceId, animationState);

        // 计算当前时间（刻）
        float currentTime = entity.f_19797_ + animationState.getPartialTick();


        // 检查是否应该应用头部旋转
        // 零返回约束：当实体移动时，仅允许头部正面转向移动方向
        if (shouldApplyHeadRotation(entity)) {
            // 计算头部偏航角（相对于身体朝向）
            float targetHeadYaw = calculateHeadYaw(entity, animationState);

            // 应用零返回约束：限制头部旋转变化速度
            float limitedHeadYaw = applyRotationLimit(entity, targetHeadYaw, currentTime);

            // 将角度转换为弧度
            float headYawRadians = limitedHeadYaw * 0.017453292f;

            // 应用旋转到头部
            applyHeadRotation(headYawRadians);
        } else {
            // 不应该旋转头部（例如静止状态）
            // 平滑重置到0度，避免僵硬的瞬间归零
            float smoothedHeadYaw = smoothResetHeadRotation(entity, currentTime);

            // 将角度转换为弧度
            float headYawRadians = smoothedHeadYaw * 0.017453292f;

            // 应用旋转到头部
            applyHeadRotation(headYawRadians);
        }
    }

    /**
     * 平滑重置头部旋转到0度
     * 避免不应该旋转时僵硬的瞬间归零
     *
     * @param entity 牛实体
     * @param currentTime 当前时间（刻）
     * @return 平滑过渡后的头部旋转角度
     */
    private float smoothResetHeadRotation(InfestedCow entity, float currentTime) {
        // This uses get rather than creating state. A cow whose head has never turned has no entry
        // and gets exactly zero.
        HeadRotationState state = headRotationStates.get(entity);

        if (state == null) {
            // 没有状态记录，直接返回0
            return 0.0f;
        }

        // 有状态记录，执行平滑归零
        float deltaTime = currentTime - state.lastUpdateTime;
        // A repeated or earlier time returns the stored yaw and leaves the stored time alone. The
        // next real frame then measures from the last actual update.
        if (deltaTime <= 0.001f) {
            return state.lastYaw;
        }

        // 目标是0度
        float targetYaw = 0.0f;

        // 使用最大变化率限制重置速度
        float maxChangePerTick = 3.0f; // 度/刻，重置速度
        // Example: lastYaw 20 with 2 ticks elapsed gives a 6° allowance. Since |−20| > 6, lastYaw
        // becomes 14. Once it is within 6° of zero, the next branch sets it to 0.
        float maxChange = maxChangePerTick * deltaTime;

        float angleDiff = targetYaw - state.lastYaw;

        // 如果在限制范围内，直接设置到目标值
        if (Math.abs(angleDiff) <= maxChange) {
            state.lastYaw = targetYaw;
        } else {
            // 否则，朝目标方向移动
            state.lastYaw += angleDiff > 0 ? maxChange : -maxChange;
        }

        // 如果已经足够接近0度，直接设为0
        if (Math.abs(state.lastYaw) < 0.1f) {
            state.lastYaw = 0.0f;
        }

        // Time advances only when the yaw was actually stepped, which matches the early return
        // above.
        state.lastUpdateTime = currentTime;
        return state.lastYaw;
    }

    /**
     * 检查是否应该应用头部旋转
     * 零返回约束：仅当实体有目标或正在移动时才旋转头部
     *
     * @param entity 牛实体
     * @return 是否应该旋转头部
     */
    private boolean shouldApplyHeadRotation(InfestedCow entity) {
        // 检查是否有目标（正在追击）
        if (entity.m_5448_() != null) {
            // A target alone is enough, even when the cow stands still.
            return true;
        }

        // 检查实体是否正在移动（水平速度大于阈值）
        double horizontalSpeedSqr = entity.m_20184_().m_165925_(); // 水平速度的平方
        // getLookTargetRotation tests the same two conditions in the same order with the same
        // 0.001 threshold. So when this returns true, that method finds a direction.
        if (horizontalSpeedSqr > 0.001) { // 移动阈值
            return true;
        }

        // 没有目标且不移动，不旋转头部
        return false;
    }

    /**
     * 应用零返回约束：限制头部旋转变化速度
     * 仅限制旋转速度，不强制转向反方向
     *
     * @param entity 牛实体
     * @param targetYaw 目标头部偏航角
     * @param currentTime 当前时间（刻）
     * @return 限制变化后的头部偏航角
     */
    private float applyRotationLimit(InfestedCow entity, float targetYaw, float currentTime) {
        HeadRotationState state = headRotationStates.get(entity);

        if (state == null) {
            // 第一次记录，直接使用目标值
            state = new HeadRotationState();
            state.lastYaw = targetYaw;
            state.lastUpdateTime = currentTime;
            headRotationStates.put(entity, state);
            // The first frame on this path applies the target directly, because there is no
            // earlier yaw to ease from. The reset path never creates state, so this is the only
            // place entries are added.
            return targetYaw;
        }

        // 计算时间差（刻）
        float deltaTime = currentTime - state.lastUpdateTime;
        // Returns the stored yaw without touching the stored time, as smoothResetHeadRotation
        // does.
        if (deltaTime <= 0.001f) {
            // 时间差太小，返回上次值
            return state.lastYaw;
        }

        // 限制头部旋转变化速度（度/刻）
        // 避免瞬间大角度转向，但允许头部完全转向移动方向
        float maxChangePerTick = 3.0f; // 度/刻，大约60度/秒
        // At 3° per tick, one tick allows 3° and twenty ticks allow 60°. A 60° head turn therefore
        // takes about a second.
        float maxChange = maxChangePerTick * deltaTime;

        // 计算角度差
        float angleDiff = targetYaw - state.lastYaw;

        // 限制变化幅度，但不强制反转
        // 即使目标在反方向，也只限制变化速度，不强制反转
        angleDiff = Mth.m_14036_(angleDiff, -maxChange, maxChange);

        // 更新状态
        float newYaw = state.lastYaw + angleDiff;
        // The limited value is stored, not the target, so the next frame continues from where the
        // head actually is.
        state.lastYaw = newYaw;
        state.lastUpdateTime = currentTime;

        return newYaw;
    }

    /**
     * 计算头部偏航角
     *
     * @param entity 牛实体
     * @param animationState 动画状态（提供部分刻）
     * @return 头部偏航角（度），约束在[-60, 60]度内
     */
    private float calculateHeadYaw(InfestedCow entity, AnimationState<InfestedCow> animationState) {
        // 获取身体偏航角（插值）
        float bodyYaw = Mth.m_14189_(animationState.getPartialTick(), entity.f_20884_, entity.f_20883_);

        // 获取目标位置角度，作为头部的目标偏航角
        float headYaw = getLookTargetRotation(entity, animationState);
        // Float.MAX_VALUE is the sentinel from getLookTargetRotation for no target and no
        // movement. It maps to a straight head.
        if (headYaw == Float.MAX_VALUE) {
            return 0.0f; // 不看向任何目标
        }

        // 计算目标方向与身体朝向的夹角
        float relativeHeadYaw = bodyYaw + 180.0f - headYaw;

        // 标准化到[-180, 180]范围
        relativeHeadYaw = Mth.m_14177_(relativeHeadYaw);

        // 牛头的旋转范围
        relativeHeadYaw = Mth.m_14036_(relativeHeadYaw, -60.0f, 60.0f);

        return relativeHeadYaw;
    }

    /**
     * 获取实体的目标旋转角度
     *
     * @param entity 牛实体
     * @param animationState 动画状态（提供部分刻）
     * @return 目标旋转角度，如果无效则返回Float.MAX_VALUE
     */
    private float getLookTargetRotation(InfestedCow entity, AnimationState<InfestedCow> animationState) {
        // 首先检查是否有目标
        LivingEntity target = entity.m_5448_();
        if (target != null) {
            double dx = target.m_20185_() - entity.m_20185_();
            double dz = target.m_20189_() - entity.m_20189_();
            // Example: with dx 0 and dz 1, atan2 is 90° and 180 is returned. With dx 1 and dz 0 it
            // is 0°, and 90 is returned.
            double angle = Math.atan2(dz, dx) * (180.0 / Math.PI);
            return (float)(angle + 90.0);
        }

        // 其次，检查实体的移动方向
        // 计算水平移动向量
        double horizontalSpeedSqr = entity.m_20184_().m_165925_(); // 水平速度的平方
        if (horizontalSpeedSqr > 0.001) { // 移动阈值
            // 水平移动方向
            double dx = entity.m_20184_().f_82479_; // X轴速度
            // This applies the same atan2-plus-90 formula as the target branch, using the first
            // and third velocity components instead of position differences.
            double dz = entity.m_20184_().f_82481_; // Z轴速度
            double angle = Math.atan2(dz, dx) * (180.0 / Math.PI);
            return (float)(angle + 90.0);
        }

        // 没有目标且不移动
        return Float.MAX_VALUE;
    }

    /**
     * 应用头部旋转到骨骼
     *
     * @param headYawRadians 头部偏航角（弧度）
     */
    private void applyHeadRotation(float headYawRadians) {
        // The yaw is written only when the model has a "head" bone. Otherwise the call does
        // nothing.
        CoreGeoBone headBone = getAnimationProcessor().getBone("head");
        if (headBone != null) {
            headBone.setRotY(headYawRadians);
        }
    }
}

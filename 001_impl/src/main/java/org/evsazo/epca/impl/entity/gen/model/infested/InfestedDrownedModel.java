/*
 * Uses the zombie geometry and animation with a drowned texture, and turns the root "all" bone on
 * each frame. When m_20069_ is true, it aims yaw and pitch at the m_5448_ target, or along the
 * current velocity when there is no target. Otherwise it eases both angles back to zero. A
 * per-entity RotationState in a WeakHashMap carries yaw, pitch and tick time between frames.
 * smoothRotation caps each step by its own degrees-per-second limit: 180 for yaw and 120 for
 * pitch. Both angles are negated when converted to radians for the bone.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.evsazo.epca.impl.entity.entity.infested.InfestedDrowned;
import org.evsazo.epca.impl.geckolib.core.animatable.model.CoreGeoBone;
import org.evsazo.epca.impl.geckolib.core.animation.AnimationState;
import org.evsazo.epca.impl.model.GeoModel;

/**
 * 被感染的溺尸模型
 * 在水中旋转整体骨骼"all"，优先检测目标并转向，其次匹配移动方向
 * 游泳时yaw限制在-60度到60度之间
 * 添加额外的平滑转向功能
 */
public class InfestedDrownedModel extends GeoModel<InfestedDrowned> {

    /**
     * 每个实体的移动状态缓存，用于平滑转向
     */
    private final Map<InfestedDrowned, RotationState> rotationStates = new WeakHashMap<>();

    /**
     * 最大转向速度（度/秒）
     */
    private static final float MAX_YAW_SPEED = 180.0f;

    /**
     * 最大俯仰角变化速度（度/秒）
     */
    private static final float MAX_PITCH_SPEED = 120.0f;

    /**
     * 简单的旋转状态记录类
     */
    private static class RotationState {
        /**
         * Yaw and pitch in degrees, as computed before the negation applied at the bone.
         */
        float currentYaw = 0.0f;
        float currentPitch = 0.0f;
        /**
         * This starts at zero. For an entity with tick count 100, the first delta is 5 s, which
         * allows 900° of yaw.
         */
        float lastUpdateTime = 0.0f;

    }

    /**
     * Geometry and animation are shared with the zombie resources. Only the texture is specific to
     * the drowned.
     */
    @Override
    public ResourceLocation getModelResource(InfestedDrowned entity) {
        // 使用僵尸模型
        return new ResourceLocation("epca", "geo/entity/infested_zombie.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedDrowned entity) {
        // 使用溺尸贴图
        return new ResourceLocation("epca", "textures/entity/infested_drowned.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedDrowned entity) {
        // 使用僵尸动画
        return new ResourceLocation("epca", "animations/infested_zombie.animation.json");
    }

    @Override
    public void setCustomAnimations(InfestedDrowned entity, long instanceId,
                                   AnimationState<InfestedDrowned> animationState) {
        super.setCustomAnimations(entity, instanceId, animationState);

        // 获取根骨骼
        CoreGeoBone bodyBone = getAnimationProcessor().getBone("all");
        // Without an "all" bone nothing happens and no state is created.
        if (bodyBone == null) {
            return;
        }

        RotationState state = rotationStates.computeIfAbsent(entity, e -> new RotationState());

        // 实体死亡时重置状态
        if (!entity.m_6084_()) {
            // The state created just above is dropped, so an entity for which m_6084_ is false
            // keeps no entry and its bone is not rotated here.
            rotationStates.remove(entity);
            return;
        }

        // 计算当前时间（刻）
        float currentTimeTicks = entity.f_19797_ + animationState.getPartialTick();

        if (entity.m_20069_()) {
            // === 游泳模式：优先检测目标并转向，其次匹配移动方向 ===
            Vec3 delta = entity.m_20184_();
            LivingEntity target = entity.m_5448_();
            float targetYaw = 0.0f;
            float targetPitch = 0.0f;

            // 优先检测目标
            if (target != null) {
                // 计算朝向目标的方向
                Vec3 toTarget = new Vec3(
                    target.m_20185_() - entity.m_20185_(),
                    target.m_20188_() - entity.m_20188_(),
                    target.m_20189_() - entity.m_20189_()
                );

                // 水平距离
                double horizontalDist = Math.sqrt(toTarget.f_82479_ * toTarget.f_82479_ + toTarget.f_82481_ * toTarget.f_82481_);

                // 计算基于世界坐标的角度
                float worldYaw = (float) Math.toDegrees(Math.atan2(toTarget.f_82481_, toTarget.f_82479_)) - 90.0f;
                // Pitch is the negated elevation angle. A target one block up at horizontal
                // distance one gives atan2(1,1) = 45°, so the pitch is −45 before the bounds
                // below.
                float worldPitch = (float) -Math.toDegrees(Math.atan2(toTarget.f_82480_, horizontalDist));

                // 转换为相对于身体的角度
                targetYaw = worldYaw - entity.f_20883_;
                // Yaw had f_20883_ subtracted above (world yaw 30 with f_20883_ 10 gives 20).
                // Pitch stays in world terms.
                targetPitch = worldPitch;
            } else if (delta.m_82556_() > 0.001) {
                // 没有目标，使用移动方向

                // 计算基于世界坐标的角度（使用与目标计算一致的公式）
                float worldYaw = (float) Math.toDegrees(Math.atan2(delta.f_82481_, delta.f_82479_)) - 90.0f;
                // The same formulas are applied to the velocity instead of the offset to the
                // target. With no target and m_82556_ at or below 0.001, both targets stay 0
                // before the bounds below.
                float worldPitch = (float) -Math.toDegrees(Math.atan2(delta.f_82480_, Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_)));

                // 转换为相对于身体的角度
                targetYaw = worldYaw - entity.f_20883_;
                targetPitch = worldPitch;
            }

            // 标准化到[-180, 180]范围
            targetYaw = Mth.m_14177_(targetYaw);
            // 约束移动模式下身体的旋转角度在-60到60之间
            targetYaw = Mth.m_14036_(targetYaw, -60.0f, 60.0f);
            // Pitch (俯仰角) 限制到安全范围，防止翻转
            targetPitch = Mth.m_14036_(targetPitch, 5.0f, 75.0f);

            // 计算时间差（秒）
            float deltaSeconds = (currentTimeTicks - state.lastUpdateTime) / 20.0f;
            // Negative elapsed time becomes zero, so the angles hold rather than step.
            if (deltaSeconds < 0.0f) {
                deltaSeconds = 0.0f; // 避免时间回退
            }

            // 平滑旋转
            float newYaw = smoothRotation(state.currentYaw, targetYaw, deltaSeconds, MAX_YAW_SPEED);
            // Example at one tick (0.05 s): yaw may move 9° and pitch 6° toward their targets.
            float newPitch = smoothRotation(state.currentPitch, targetPitch, deltaSeconds, MAX_PITCH_SPEED);

            // 更新状态
            state.currentYaw = newYaw;
            state.currentPitch = newPitch;
            // Time is stored on every frame, so the next delta covers only the gap since this
            // frame.
            state.lastUpdateTime = currentTimeTicks;

            // 应用旋转到骨骼
            bodyBone.setRotY((float) -Math.toRadians(newYaw));
            // Both angles are negated for the bone, the same way on land and in water.
            bodyBone.setRotX((float) -Math.toRadians(newPitch));
        } else {
            // === 陆上模式：平滑归零 ===
            // 计算时间差（秒）
            float deltaSeconds = (currentTimeTicks - state.lastUpdateTime) / 20.0f;
            // On land the same limits bring yaw and pitch back to zero. A 60° yaw needs 60/180 ≈
            // 0.33 s, about 7 ticks.
            if (deltaSeconds < 0.0f) {
                deltaSeconds = 0.0f;
            }

            // 平滑归零
            float newYaw = smoothRotation(state.currentYaw, 0.0f, deltaSeconds, MAX_YAW_SPEED);
            float newPitch = smoothRotation(state.currentPitch, 0.0f, deltaSeconds, MAX_PITCH_SPEED);

            // 更新状态
            state.currentYaw = newYaw;
            state.currentPitch = newPitch;
            state.lastUpdateTime = currentTimeTicks;

            // 应用旋转到骨骼
            bodyBone.setRotY((float) -Math.toRadians(newYaw));
            bodyBone.setRotX((float) -Math.toRadians(newPitch));
        }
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
            // The step is limited to maxChange toward a higher target. With deltaSeconds 0 the
            // allowance is zero, and the value holds unless it already equals the target.
            return current + maxChange;
        } else if (diff < -maxChange) {
            return current - maxChange;
        } else {
            // A target within one step is returned exactly, so the angle settles without
            // overshoot.
            return target;
        }
    }
}

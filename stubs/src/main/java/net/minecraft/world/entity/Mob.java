// Stand-in for Minecraft's Mob (a living entity with a target; AI is not run here).
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    @Nullable
    private LivingEntity target;
    @Nullable
    private MobSpawnType spawnType;
    protected PathNavigation f_21344_;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = m_6037_(level);
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    /**
     * The target is set directly here, while Forge's Mob first posts a change-target event that
     * may cancel or replace it.
     */
    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    // Forge: why this mob was spawned
    @Nullable
    public final MobSpawnType getSpawnType() {
        return spawnType;
    }

    public void setSpawnType(MobSpawnType spawnType) {
        this.spawnType = spawnType;
    }
}

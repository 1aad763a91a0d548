// Stand-in for Minecraft's Mob (a living entity with a target; AI is not run here).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    @Nullable
    private LivingEntity target;
    @Nullable
    private MobSpawnType spawnType;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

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

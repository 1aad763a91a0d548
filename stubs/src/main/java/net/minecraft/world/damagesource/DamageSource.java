// Stand-in for Minecraft's DamageSource (the kind of damage and who dealt it).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final String msgId;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        // The direct entity is dropped, so unlike Minecraft's DamageSource it cannot be read back.
        this.msgId = msgId;
        this.causingEntity = causingEntity;
    }

    public String m_19385_() {
        return msgId;
    }

    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    @Override
    public String toString() {
        return "DamageSource (" + msgId + ")";
    }
}

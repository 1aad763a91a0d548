/*
 * Generates a setter for Entity's level field, so callers can reassign which Level an entity
 * holds.
 */
package org.evsazo.epca_physics.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Entity.class)
public interface EntityLevelAccessor {
    @Accessor("level")
    void setLevelField(Level level);
}

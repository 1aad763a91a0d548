/*
 * Golden spear projectile: it takes every behaviour from ThrownIronSpear, and only the entity type
 * differs.
 */
package org.evsazo.epca.impl.entity.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.entity.ModEntities;

public class ThrownGoldenSpear extends ThrownIronSpear {
    public ThrownGoldenSpear(EntityType<? extends ThrownGoldenSpear> type, Level level) {
        super(type, level);
    }

    public ThrownGoldenSpear(Level level, LivingEntity owner, ItemStack stack, boolean creative) {
        // Passes THROWN_GOLDEN_SPEAR to the protected parent constructor, so the thrown entity is
        // of the golden type.
        super(ModEntities.THROWN_GOLDEN_SPEAR.get(), level, owner, stack, creative);
    }
}

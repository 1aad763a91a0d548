/*
 * Hooks LevelTicks.schedule so that, while a SubLevelTickContext is active, the sub-level's tick
 * containers are prepared before the vanilla schedule stores the tick.
 */
package org.evsazo.epca_physics.mixin;

import net.minecraft.world.ticks.LevelTicks;
import net.minecraft.world.ticks.ScheduledTick;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.evsazo.epca_physics.structure.SubLevel;
import org.evsazo.epca_physics.structure.SubLevelTickContext;

/**
 * 在子层级 tick 上下文中调度 tick 时，先为该位置补好子层级的方块和流体 tick 容器。
 */
@Mixin(LevelTicks.class)
public abstract class LevelTicksSubLevelMixin {
    @Inject(method = "schedule(Lnet/minecraft/world/ticks/ScheduledTick;)V", at = @At("HEAD"))
    private void epca$ensureSubLevelTickContainer(ScheduledTick<?> tick, CallbackInfo ci) {
        SubLevelTickContext context = SubLevelTickContext.active();
        // Outside a sub-level tick context, active() returns null and scheduling goes ahead
        // unchanged.
        if (context == null) {
            return;
        }

        SubLevel subLevel = context.subLevel();
        // Both the block and the fluid containers are ensured, because the tick's generic type is
        // never inspected.
        subLevel.ensureBlockTickContainer(tick.f_193377_());
        subLevel.ensureFluidTickContainer(tick.f_193377_());
    }
}

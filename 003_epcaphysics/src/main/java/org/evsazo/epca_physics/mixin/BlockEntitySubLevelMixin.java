/*
 * Hooks BlockEntity.setChanged so that SubLevelBlockEntities.onChanged receives the block entity
 * before the vanilla body runs.
 */
package org.evsazo.epca_physics.mixin;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.evsazo.epca_physics.structure.SubLevelBlockEntities;

/** 方块实体标脏时先通知子层级。 */
@Mixin(BlockEntity.class)
public abstract class BlockEntitySubLevelMixin {
    /**
     * The HEAD injection never cancels, so the original setChanged body still runs after onChanged
     * returns.
     */
    @Inject(method = "setChanged", at = @At("HEAD"))
    private void epca$subLevelSetChanged(CallbackInfo callbackInfo) {
        SubLevelBlockEntities.onChanged((BlockEntity) (Object) this);
    }
}

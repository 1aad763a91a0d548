/*
 * Block entity for the swallow cyst, marked GeoAnimatable for the GeckoLib side and holding no
 * state of its own.
 */
package org.evsazo.epca.impl.blocks.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.evsazo.epca.impl.blocks.ModBlockEntities;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;

public class SwallowCystBlockEntity extends BlockEntity implements GeoAnimatable {
    public SwallowCystBlockEntity(BlockPos pos, BlockState state) {
        // Reads the registered type at construction, so no instance can be made before
        // ModBlockEntities.SWALLOW_CYST is filled.
        super(ModBlockEntities.SWALLOW_CYST.get(), pos, state);
    }
}

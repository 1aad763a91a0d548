/*
 * Registers the swallow cyst's block entity type in the "epca" namespace, tying
 * SwallowCystBlockEntity's constructor to the SWALLOW_CYST block.
 */
package org.evsazo.epca.impl.blocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.evsazo.epca.impl.blocks.entity.SwallowCystBlockEntity;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "epca");

    /**
     * The supplier runs only when the block entity registry is filled, so
     * ModBlocks.SWALLOW_CYST.get() needs the block to be registered by then.
     */
    public static final RegistryObject<BlockEntityType<SwallowCystBlockEntity>> SWALLOW_CYST = BLOCK_ENTITIES.register("swallow_cyst",
            () -> BlockEntityType.Builder.m_155273_(SwallowCystBlockEntity::new, ModBlocks.SWALLOW_CYST.get()).m_58966_(null));
}

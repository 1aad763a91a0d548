/*
 * Mod entry point: when the loader builds this class it takes the mod event bus and attaches each
 * deferred register to it. The blocks, effects, entities, items, creative tabs, block entity types
 * and biomes are then created when the registry events fire.
 */
package org.evsazo.epca;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.evsazo.epca.impl.blocks.ModBlockEntities;
import org.evsazo.epca.impl.blocks.ModBlocks;
import org.evsazo.epca.impl.effects.ModEffects;
import org.evsazo.epca.impl.entity.ModEntities;
import org.evsazo.epca.impl.items.ModCreativeTabs;
import org.evsazo.epca.impl.items.ModItems;
import org.evsazo.epca.impl.world.ModBiomes;

@Mod(Epca.MODID)
public class Epca {
    /**
     * Must match the "epca" namespace string that the registers pass to DeferredRegister.create.
     */
    public static final String MODID = "epca";

    public Epca() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.BLOCKS.register(modEventBus);
        ModEffects.EFFECTS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTabs.CREATIVE_TABS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModBiomes.BIOMES.register(modEventBus);
    }
}

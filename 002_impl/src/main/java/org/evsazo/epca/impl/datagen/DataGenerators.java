/*
 * Runs on the mod event bus for mod id epca and adds the data providers used during data
 * generation. These are the block loot tables, and the built-in datapack entries that
 * ModBiomes::bootstrap fills in. Both are added only when the event includes server data.
 */
package org.evsazo.epca.impl.datagen;

import java.util.Set;

import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.evsazo.epca.impl.datagen.gen.LootTableData;
import org.evsazo.epca.impl.world.ModBiomes;

@Mod.EventBusSubscriber(modid = "epca", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    /**
     * 数据生成：方块战利品表与寄生群系
     */
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.m_245526_();

        generator.addProvider(event.includeServer(), new LootTableData(output));
        // Set.of("epca") limits the written datapack entries to that namespace.
        generator.addProvider(event.includeServer(), new DatapackBuiltinEntriesProvider(output, event.getLookupProvider(),
                new RegistrySetBuilder().m_254916_(Registries.f_256952_, ModBiomes::bootstrap), Set.of("epca")));
    }
}

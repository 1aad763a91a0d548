/*
 * Holds the biome deferred register under namespace epca and supplies the epca:parasite_biome key.
 * Its bootstrap hands the biome built by ParasiteBiome to the context.
 */
package org.evsazo.epca.impl.world;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.registries.DeferredRegister;

import org.evsazo.epca.impl.world.biome.ParasiteBiome;

public class ModBiomes {
    public static final DeferredRegister<Biome> BIOMES =
            DeferredRegister.create(Registries.f_256952_, "epca");

    public static void bootstrap(BootstapContext<Biome> context) {
        context.m_255272_(ParasiteBiome.PARASITE_BIOME,
                ParasiteBiome.parasiteBiome(context));
    }

    /**
     * Builds a new key on each call, with the same id as ParasiteBiome.PARASITE_BIOME.
     */
    public static ResourceKey<Biome> parasiteBiome() {
        return ResourceKey.m_135785_(Registries.f_256952_,
                new ResourceLocation("epca", "parasite_biome"));
    }
}

package org.evsazo.epca.impl.world.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class ParasiteBiome {
    public static final ResourceKey<Biome> PARASITE_BIOME = ResourceKey.m_135785_(
            Registries.f_256952_,
            new ResourceLocation("epca", "parasite_biome")
    );

    public static void bootstrap(BootstapContext<Biome> context) {}
}

/*
 * Builds the epca:parasite_biome biome from three parts: special effects with fixed colour values,
 * generation settings made from two lookups on the bootstrap context, and spawn settings with no
 * entries. bootstrap passes the result to the context under PARASITE_BIOME.
 */
package org.evsazo.epca.impl.world.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.AmbientMoodSettings;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class ParasiteBiome {

    public static final ResourceKey<Biome> PARASITE_BIOME =
            ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("epca", "parasite_biome"));

    public static void bootstrap(BootstapContext<Biome> context) {
        context.m_255272_(PARASITE_BIOME, parasiteBiome(context));
    }

    public static Biome parasiteBiome(BootstapContext<Biome> context) {
        // Two of the effect settings take 0x2F0000 and four take 0xA60000, and the ambient mood
        // setting is the shared AmbientMoodSettings constant.
        BiomeSpecialEffects effects = new BiomeSpecialEffects.Builder()
                .m_48040_(0x2F0000)
                .m_48019_(0x2F0000)
                .m_48034_(0xA60000)
                .m_48037_(0xA60000)
                .m_48045_(0xA60000)
                .m_48043_(0xA60000)
                .m_48027_(AmbientMoodSettings.f_47387_)
                .m_48018_();

        // No entries are added to this builder before it is built.
        BiomeGenerationSettings.Builder generationSettings =
                new BiomeGenerationSettings.Builder(
                        context.m_255420_(Registries.f_256988_),
                        context.m_255420_(Registries.f_257003_));

        return new Biome.BiomeBuilder()
                .m_264558_(true)
                .m_47609_(0.5f)
                .m_47611_(0.2f)
                .m_47603_(effects)
                .m_47605_(createMobSpawnSettings())
                .m_47601_(generationSettings.m_255380_())
                .m_47592_();
    }

    /**
     * Builds the spawn settings straight from a fresh builder with no entries added, so this biome
     * declares no spawns of its own.
     */
    private static MobSpawnSettings createMobSpawnSettings() {
        MobSpawnSettings.Builder spawnSettings = new MobSpawnSettings.Builder();
        return spawnSettings.m_48381_();
    }
}

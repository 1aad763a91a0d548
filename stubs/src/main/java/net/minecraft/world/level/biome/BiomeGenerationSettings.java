// Stand-in for Minecraft's BiomeGenerationSettings (a biome's features and carvers; none are generated here).
package net.minecraft.world.level.biome;

import net.minecraft.core.HolderGetter;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettings {
    public static final BiomeGenerationSettings EMPTY = new BiomeGenerationSettings();

    public static class Builder {
        /**
         * Both getters are ignored and no features or carvers can be added, whereas Minecraft's
         * builder uses them to collect these.
         */
        public Builder(HolderGetter<PlacedFeature> features, HolderGetter<ConfiguredWorldCarver<?>> carvers) {
        }

        public BiomeGenerationSettings m_255380_() {
            return new BiomeGenerationSettings();
        }
    }
}

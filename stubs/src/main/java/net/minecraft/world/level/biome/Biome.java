// Stand-in for Minecraft's Biome (climate, colours, spawns and generation settings).
package net.minecraft.world.level.biome;

public record Biome(boolean hasPrecipitation, float temperature, float downfall, BiomeSpecialEffects specialEffects,
                    MobSpawnSettings mobSettings, BiomeGenerationSettings generationSettings) {
    public static final Biome PLAINS = new BiomeBuilder().m_264558_(true).m_47609_(0.8F).m_47611_(0.4F)
            .m_47603_(new BiomeSpecialEffects.Builder().m_48040_(0x78A7FF).m_48019_(0xC0D8FF).m_48034_(0x3F76E4).m_48037_(0x050533).m_48018_())
            .m_47605_(MobSpawnSettings.EMPTY).m_47601_(BiomeGenerationSettings.EMPTY).m_47592_();

    public static class BiomeBuilder {
        private boolean hasPrecipitation = true;
        private Float temperature;
        private Float downfall;
        private BiomeSpecialEffects specialEffects;
        private MobSpawnSettings mobSettings;
        private BiomeGenerationSettings generationSettings;

        public BiomeBuilder m_264558_(boolean precipitation) {
            hasPrecipitation = precipitation;
            return this;
        }

        public BiomeBuilder m_47609_(float value) {
            temperature = value;
            return this;
        }

        public BiomeBuilder m_47611_(float value) {
            downfall = value;
            return this;
        }

        public BiomeBuilder m_47603_(BiomeSpecialEffects effects) {
            specialEffects = effects;
            return this;
        }

        public BiomeBuilder m_47605_(MobSpawnSettings settings) {
            mobSettings = settings;
            return this;
        }

        public BiomeBuilder m_47601_(BiomeGenerationSettings settings) {
            generationSettings = settings;
            return this;
        }

        /**
         * Unlike Minecraft's builder, which also takes a temperature modifier, this one has none,
         * so every biome it builds uses only the plain temperature.
         */
        public Biome m_47592_() {
            if (temperature == null || downfall == null || specialEffects == null || mobSettings == null || generationSettings == null) {
                throw new IllegalStateException("A biome needs climate, effects, spawns and generation");
            }
            return new Biome(hasPrecipitation, temperature, downfall, specialEffects, mobSettings, generationSettings);
        }
    }
}

// Stand-in for Minecraft's BiomeSpecialEffects (a biome's colours and mood).
package net.minecraft.world.level.biome;

import java.util.Optional;

public record BiomeSpecialEffects(int skyColor, int fogColor, int waterColor, int waterFogColor,
                                  Optional<Integer> grassColorOverride, Optional<Integer> foliageColorOverride,
                                  Optional<AmbientMoodSettings> ambientMoodSettings) {
    public static class Builder {
        private int skyColor;
        private int fogColor;
        private int waterColor;
        private int waterFogColor;
        private Optional<Integer> grassColorOverride = Optional.empty();
        private Optional<Integer> foliageColorOverride = Optional.empty();
        private Optional<AmbientMoodSettings> ambientMoodSettings = Optional.empty();

        public Builder m_48040_(int color) {
            skyColor = color;
            return this;
        }

        public Builder m_48019_(int color) {
            fogColor = color;
            return this;
        }

        public Builder m_48034_(int color) {
            waterColor = color;
            return this;
        }

        public Builder m_48037_(int color) {
            waterFogColor = color;
            return this;
        }

        public Builder m_48045_(int color) {
            grassColorOverride = Optional.of(color);
            return this;
        }

        public Builder m_48043_(int color) {
            foliageColorOverride = Optional.of(color);
            return this;
        }

        public Builder m_48027_(AmbientMoodSettings mood) {
            ambientMoodSettings = Optional.of(mood);
            return this;
        }

        /**
         * Unlike Minecraft's builder, which throws when the sky, fog, water or water-fog colour
         * was never set, this one builds with 0 for any unset colour.
         */
        public BiomeSpecialEffects m_48018_() {
            return new BiomeSpecialEffects(skyColor, fogColor, waterColor, waterFogColor, grassColorOverride,
                    foliageColorOverride, ambientMoodSettings);
        }
    }
}

// Stand-in for Minecraft's FeatureFlagRegistry (the known feature flags; only the vanilla set exists here).
package net.minecraft.world.flag;

public class FeatureFlagRegistry {
    public FeatureFlagSet m_247355_() {
        return FeatureFlagSet.VANILLA;
    }
}

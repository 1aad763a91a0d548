// Stand-in for Minecraft's FeatureFlagSet (enabled experimental features; the vanilla set here).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    public static final FeatureFlagSet VANILLA = new FeatureFlagSet();
}

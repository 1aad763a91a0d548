// Stand-in for Minecraft's ProfilerFiller (timing sections; ignored here).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}

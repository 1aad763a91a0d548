// Stand-in for Minecraft's ProfilerFiller (timing sections; ignored here).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    void m_6180_(String section);

    void m_7238_();
}

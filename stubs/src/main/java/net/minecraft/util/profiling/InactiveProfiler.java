// Stand-in for Minecraft's InactiveProfiler (the profiler that records nothing).
package net.minecraft.util.profiling;

public class InactiveProfiler implements ProfilerFiller {
    public static final InactiveProfiler f_18554_ = new InactiveProfiler();

    @Override
    public void m_6180_(String section) {
    }

    @Override
    public void m_7238_() {
    }
}

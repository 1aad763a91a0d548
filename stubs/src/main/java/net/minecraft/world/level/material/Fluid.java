// Stand-in for Minecraft's Fluid (a kind of fluid: empty, water, lava).
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    private final FluidState defaultState;

    protected Fluid() {
        this.defaultState = new FluidState(this, 8, false);
    }

    public final FluidState m_76145_() {
        return defaultState;
    }

    /**
     * Every fluid waits 5 ticks unless it overrides this; in Minecraft each fluid must supply its
     * own delay.
     */
    public int m_6718_(LevelReader level) {
        return 5;
    }

    public boolean m_6212_(Fluid fluid) {
        return fluid == this;
    }

    protected abstract BlockState m_5804_(FluidState state);

    protected boolean m_7444_(FluidState state) {
        return false;
    }
}

// Stand-in for Minecraft's ItemBlockRenderTypes: the render layer of a fluid.
package net.minecraft.client.renderer;

import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class ItemBlockRenderTypes {
    public static RenderType m_109287_(FluidState fluid) {
        return fluid.m_192917_(Fluids.f_76193_) || fluid.m_192917_(Fluids.f_76192_) ? RenderType.m_110466_() : RenderType.m_110451_();
    }
}

// Stand-in for Minecraft's net.minecraft.world.phys.shapes.BooleanOp (how two shapes combine).
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    BooleanOp f_82685_ = (first, second) -> first && !second;

    boolean m_82700_(boolean first, boolean second);
}

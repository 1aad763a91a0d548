// Stand-in for Minecraft's FlyNodeEvaluator (paths through the air: a step to any of the six neighbouring spaces it may enter).
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.Direction;

public class FlyNodeEvaluator extends WalkNodeEvaluator {
    @Override
    public int m_6065_(Node[] out, Node node) {
        int count = 0;
        // Only the six face neighbours are tried, whereas Minecraft's FlyNodeEvaluator also steps
        // along edges and corners.
        for (Direction direction : Direction.values()) {
            Node next = m_5676_(node.f_77271_ + direction.m_122436_().m_123341_(), node.f_77272_ + direction.m_122436_().m_123342_(),
                    node.f_77273_ + direction.m_122436_().m_123343_());
            if (next.f_77281_ >= 0.0F) {
                out[count++] = next;
            }
        }
        return count;
    }
}

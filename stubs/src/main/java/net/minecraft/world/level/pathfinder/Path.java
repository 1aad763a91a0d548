// Stand-in for Minecraft's Path (the nodes from a mob to its target, and whether the last one reaches it).
package net.minecraft.world.level.pathfinder;

import java.util.List;

public class Path {
    private final List<Node> nodes;
    private final boolean reached;

    public Path(List<Node> nodes, boolean reached) {
        this.nodes = nodes;
        this.reached = reached;
    }

    public int m_77398_() {
        return nodes.size();
    }

    public Node m_77375_(int index) {
        return nodes.get(index);
    }

    public boolean m_77403_() {
        return reached;
    }
}

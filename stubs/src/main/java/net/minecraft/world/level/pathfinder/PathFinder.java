// Stand-in for Minecraft's PathFinder (an A* search over the block spaces its node evaluator lets a mob step to).
package net.minecraft.world.level.pathfinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;

public class PathFinder {
    private final NodeEvaluator nodeEvaluator;
    private final int maxVisitedNodes;
    private final Node[] neighbors = new Node[32];

    private record Open(Node node, float f) {
    }

    public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
        this.nodeEvaluator = nodeEvaluator;
        this.maxVisitedNodes = maxVisitedNodes;
    }

    // a path to within accuracy (Manhattan) of the target, else to the node found nearest to it
    public Path m_77427_(BlockGetter level, Mob mob, BlockPos target, int accuracy) {
        nodeEvaluator.m_6028_(level, mob);
        try {
            Node start = nodeEvaluator.m_7171_();
            start.g = 0.0F;
            Node best = start;
            PriorityQueue<Open> open = new PriorityQueue<>((a, b) -> Float.compare(a.f(), b.f()));
            open.add(new Open(start, start.distanceTo(target)));
            for (int visited = 0; !open.isEmpty() && visited < maxVisitedNodes; visited++) {
                Node node = open.poll().node();
                if (node.closed) {
                    continue;
                }
                node.closed = true;
                if (node.manhattanTo(target) <= accuracy) {
                    return path(node, true);
                }
                if (node.distanceTo(target) < best.distanceTo(target)) {
                    best = node;
                }
                for (int i = nodeEvaluator.m_6065_(neighbors, node) - 1; i >= 0; i--) {
                    Node next = neighbors[i];
                    float g = node.g + next.distanceTo(node.m_77288_()) + next.f_77281_;
                    // No range limit applies here. Minecraft also skips a neighbour once its
                    // walked distance from the start reaches the search's maximum range.
                    if (!next.closed && g < next.g) {
                        next.g = g;
                        next.cameFrom = node;
                        open.add(new Open(next, g + next.distanceTo(target)));
                    }
                }
            }
            return path(best, false);
        } finally {
            nodeEvaluator.m_6802_();
        }
    }

    private static Path path(Node end, boolean reached) {
        List<Node> nodes = new ArrayList<>();
        for (Node node = end; node != null; node = node.cameFrom) {
            nodes.add(node);
        }
        Collections.reverse(nodes);
        return new Path(nodes, reached);
    }
}

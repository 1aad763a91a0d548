// Stand-in for Minecraft's NodeEvaluator (tells the path finder what each block space is to a mob and where it may step).
package net.minecraft.world.level.pathfinder;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;

public abstract class NodeEvaluator {
    protected BlockGetter f_77312_;
    protected Mob f_77313_;
    private final Map<BlockPos, Node> nodes = new HashMap<>();

    public void m_6028_(BlockGetter level, Mob mob) {
        f_77312_ = level;
        f_77313_ = mob;
        nodes.clear();
    }

    public void m_6802_() {
        f_77312_ = null;
        f_77313_ = null;
    }

    // the node of a space, typed and costed for the mob
    protected Node m_5676_(int x, int y, int z) {
        Node node = nodes.computeIfAbsent(new BlockPos(x, y, z), pos -> new Node(x, y, z));
        // Type and cost are recomputed on every lookup, whereas Minecraft's getNode only creates
        // or returns the cached node.
        node.f_77282_ = m_8086_(f_77312_, x, y, z);
        node.f_77281_ = node.f_77282_.m_77124_();
        return node;
    }

    // the space the mob is in
    public Node m_7171_() {
        BlockPos pos = f_77313_.m_20183_();
        return m_5676_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    // fills out with the nodes the mob may step to from node; returns how many
    public abstract int m_6065_(Node[] out, Node node);

    public abstract BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z);
}

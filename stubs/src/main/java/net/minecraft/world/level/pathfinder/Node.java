// Stand-in for Minecraft's Node (one block space of a path search: its type and the search's costs).
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

import org.jetbrains.annotations.Nullable;

/**
 * Equality is by identity in this stub; Minecraft's Node is equal by its coordinates.
 */
public class Node {
    public final int f_77271_;
    public final int f_77272_;
    public final int f_77273_;
    public BlockPathTypes f_77282_ = BlockPathTypes.BLOCKED;
    public float f_77281_;
    float g = Float.MAX_VALUE;
    @Nullable
    Node cameFrom;
    boolean closed;

    public Node(int x, int y, int z) {
        this.f_77271_ = x;
        this.f_77272_ = y;
        this.f_77273_ = z;
    }

    public BlockPos m_77288_() {
        return new BlockPos(f_77271_, f_77272_, f_77273_);
    }

    float distanceTo(BlockPos pos) {
        float dx = pos.m_123341_() - f_77271_, dy = pos.m_123342_() - f_77272_, dz = pos.m_123343_() - f_77273_;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    int manhattanTo(BlockPos pos) {
        return Math.abs(pos.m_123341_() - f_77271_) + Math.abs(pos.m_123342_() - f_77272_) + Math.abs(pos.m_123343_() - f_77273_);
    }

    @Override
    public String toString() {
        return "Node{" + f_77271_ + ", " + f_77272_ + ", " + f_77273_ + " " + f_77282_ + "}";
    }
}

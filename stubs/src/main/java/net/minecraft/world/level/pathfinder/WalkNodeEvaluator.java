// Stand-in for Minecraft's WalkNodeEvaluator (paths over floors: flat steps, a step one block up, falls of up to three).
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class WalkNodeEvaluator extends NodeEvaluator {
    @Override
    public int m_6065_(Node[] out, Node node) {
        int count = 0;
        // Only the four straight moves are tried here, while Minecraft's walk evaluator also
        // offers diagonal steps.
        for (Direction direction : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
            int x = node.f_77271_ + direction.m_122436_().m_123341_();
            int y = node.f_77272_;
            int z = node.f_77273_ + direction.m_122436_().m_123343_();
            Node next = m_5676_(x, y, z);
            if (next.f_77282_ == BlockPathTypes.BLOCKED) {
                next = m_5676_(x, ++y, z);
            }
            // The fall is capped at three blocks here, whereas Minecraft takes the cap from the
            // mob's maximum fall distance.
            for (int fall = 0; next.f_77282_ == BlockPathTypes.OPEN && fall < 3; fall++) {
                next = m_5676_(x, --y, z);
            }
            if (next.f_77281_ >= 0.0F && next.f_77282_ != BlockPathTypes.OPEN) {
                out[count++] = next;
            }
        }
        return count;
    }

    // blocked where the mob's body meets a collision shape; in a fluid; a floor above a collision shape; else open air
    @Override
    public BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        // Only blocked, fluid, open and walkable are told apart here. Minecraft also classifies
        // fences, doors, fire and other hazards.
        for (int dy = 0; dy < Math.max(1, (int) Math.ceil(f_77313_.m_20206_())); dy++) {
            BlockPos body = new BlockPos(x, y + dy, z);
            if (!level.m_8055_(body).m_60812_(level, body).m_83281_()) {
                return BlockPathTypes.BLOCKED;
            }
        }
        FluidState fluid = level.m_6425_(pos);
        if (!fluid.m_76178_()) {
            return fluid.m_76152_().m_6212_(Fluids.f_76195_) || fluid.m_76152_().m_6212_(Fluids.f_76194_) ? BlockPathTypes.LAVA : BlockPathTypes.WATER;
        }
        BlockPos below = pos.m_7495_();
        return level.m_8055_(below).m_60812_(level, below).m_83281_() ? BlockPathTypes.OPEN : BlockPathTypes.WALKABLE;
    }
}

// Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult (a hit on a block face).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean miss;

    /**
     * The inside flag is dropped here, whereas Minecraft keeps it and reports it through its
     * inside query.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        super(location);
        this.direction = direction;
        this.blockPos = blockPos;
        this.miss = false;
    }

    private BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos) {
        super(location);
        this.direction = direction;
        this.blockPos = blockPos;
        this.miss = true;
    }

    // nothing was hit on the way to the location
    public static BlockHitResult m_82426_(Vec3 location, Direction direction, BlockPos blockPos) {
        return new BlockHitResult(location, direction, blockPos);
    }

    public BlockPos m_82425_() {
        return blockPos;
    }

    public Direction m_82434_() {
        return direction;
    }

    @Override
    public Type m_6662_() {
        return miss ? Type.MISS : Type.BLOCK;
    }
}

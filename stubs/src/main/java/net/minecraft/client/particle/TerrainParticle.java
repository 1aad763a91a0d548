// Stand-in for Minecraft's TerrainParticle: a block-break fragment of a block state.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TerrainParticle extends Particle {
    public TerrainParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, BlockState state, BlockPos pos) {
        super(level, x, y, z, xd, yd, zd);
    }

    // Forge: picks the sprite of the block's model; there are no sprites here
    public TerrainParticle updateSprite(BlockState state, BlockPos pos) {
        return this;
    }
}

/*
 * Defines a block with a boolean NATURAL_SPAWN state flag that starts true and becomes false only
 * when a Player places the block, so player-placed blocks can be told apart from others. It takes
 * its sound from the default state of Blocks.f_50546_, and gives an InfestedSilverfish the shape
 * Shapes.m_83040_() while every other collider gets the inherited collision shape.
 */
package org.evsazo.epca.impl.overworld.registry.blocks.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;
import org.evsazo.epca.impl.blocks.InfestedBlockInterface;
import org.evsazo.epca.impl.entity.entity.infested.InfestedSilverfish;

public class InfestedDirt2 extends Block implements InfestedBlockInterface {
    /**
     * One static property shared by all states of this block; m_7926_ adds it to the builder, the
     * constructor defaults it to true and m_6402_ sets it false.
     */
    public static final BooleanProperty NATURAL_SPAWN = BooleanProperty.m_61465_("natural_spawn");

    public InfestedDirt2(Properties props) {
        super(props);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(NATURAL_SPAWN, true)); // 默认为自然生成
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(NATURAL_SPAWN);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // The instanceof test is false for null and for any non-player LivingEntity, so those
        // placements leave NATURAL_SPAWN at its default true.
        if (placer instanceof Player) {
            // Rewrites the block at pos with the incoming state, changing only NATURAL_SPAWN to
            // false.
            level.m_7731_(pos, state.m_61124_(NATURAL_SPAWN, false), 3);
        }
    }

    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
        // Does not look at this block's state; the sound is whatever Blocks.f_50546_ reports for
        // its default state at this level, pos and entity.
        return Blocks.f_50546_.getSoundType(Blocks.f_50546_.m_49966_(), level, pos, entity);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Without an EntityCollisionContext there is no collider to inspect, so such contexts go
        // straight to the inherited shape.
        if (context instanceof EntityCollisionContext entityCtx) {
            Entity entity = entityCtx.m_193113_();
            if (entity instanceof InfestedSilverfish) {
                return Shapes.m_83040_();
            }
        }
        return super.m_5939_(state, level, pos, context);
    }
}

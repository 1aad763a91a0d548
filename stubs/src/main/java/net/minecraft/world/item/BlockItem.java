// Stand-in for Minecraft's BlockItem: places its block where the player clicks.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block m_40614_() {
        return block;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return m_40576_(new BlockPlaceContext(context));
    }

    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.m_7059_()) {
            return InteractionResult.FAIL;
        }
        BlockState state = block.m_5573_(context);
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        // Only survival is checked here; Minecraft's BlockItem also refuses a spot entities
        // obstruct, and after placing plays the place sound and applies the stack's stored
        // block-entity data.
        if (state == null || !state.m_60710_(level, pos)) {
            return InteractionResult.FAIL;
        }
        if (!level.m_7731_(pos, state, 11)) {
            return InteractionResult.FAIL;
        }
        BlockState placed = level.m_8055_(pos);
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        if (placed.m_60713_(block)) {
            block.m_6402_(level, pos, placed, player, stack);
        }
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public String m_5524_() {
        return block.m_5456_() == this ? super.m_5524_().replaceFirst("^item\\.", "block.") : super.m_5524_();
    }
}

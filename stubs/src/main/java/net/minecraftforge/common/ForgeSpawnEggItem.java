// Stand-in for Forge's ForgeSpawnEggItem: a spawn egg whose mob is looked up when used (its tint colours are not kept: nothing is drawn here).
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
    }

    // used on a block: the mob spawns in it if it has no collision, else on the clicked face; one egg less unless in creative
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = context.m_43722_();
        BlockPos pos = context.m_8083_();
        Direction face = context.m_43719_();
        BlockPos at = level.m_8055_(pos).m_60812_(level, pos).m_83281_() ? pos : pos.m_121945_(face);
        if (type.get().m_20592_(level, stack, context.m_43723_(), at, MobSpawnType.SPAWN_EGG, true, !pos.equals(at) && face == Direction.UP) != null
                && (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_)) {
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}

/*
 * Spawn egg whose use handler replaces the default spawn with one of three infested slime entity
 * types, picked at random each time it is used on the server.
 */
package org.evsazo.epca.impl.items.item;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeSpawnEggItem;

import org.evsazo.epca.impl.entity.ModEntities;

/**
 * 焦史史莱姆刷怪蛋 - 随机生成三种大小的焦史史莱姆
 */
public class InfestedSlimeSpawnEgg extends ForgeSpawnEggItem {
    /**
     * A single static generator is shared by every instance of the egg.
     */
    private static final Random RANDOM = new Random();
    
    public InfestedSlimeSpawnEgg(Properties properties) {
        // INFESTED_SLIME_SIZE0 is only the type registered with the egg, and both colour arguments
        // are -1; the actual spawn type comes from selectRandomSlimeType.
        super(() -> ModEntities.INFESTED_SLIME_SIZE0.get(), -1, -1, properties);
    }
    
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        // Only a ServerLevel spawns anything; any other level returns SUCCESS without changing the
        // stack.
        if (level instanceof ServerLevel serverLevel) {
            ItemStack itemStack = context.m_43722_();
            BlockPos blockPos = context.m_8083_().m_121945_(context.m_43719_());
            
            // 随机选择一种史莱姆大小
            EntityType<?> slimeType = selectRandomSlimeType();
            
            // A non-null result means the entity was created. A null result returns PASS and
            // leaves the stack untouched.
            if (slimeType.m_20592_(serverLevel, itemStack, context.m_43723_(), blockPos, MobSpawnType.SPAWN_EGG, true, true) != null) {
                // When the context has no player, the stack is always shrunk by one; with a
                // player, it shrinks only when m_7500_ is false.
                if (context.m_43723_() == null || !context.m_43723_().m_7500_()) {
                    itemStack.m_41774_(1);
                }
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }
        return InteractionResult.SUCCESS;
    }
    
    /**
     * 随机选择史莱姆大小
     * @return 三种史莱姆类型之一
     */
    private EntityType<?> selectRandomSlimeType() {
        // Values 0 and 1 map to SIZE0 and SIZE1, and 2 falls to the default branch, giving SIZE3,
        // so each type has about a one-in-three chance.
        int choice = RANDOM.nextInt(3);
        return switch (choice) {
            case 0 -> ModEntities.INFESTED_SLIME_SIZE0.get();
            case 1 -> ModEntities.INFESTED_SLIME_SIZE1.get();
            default -> ModEntities.INFESTED_SLIME_SIZE3.get();
        };
    }
}

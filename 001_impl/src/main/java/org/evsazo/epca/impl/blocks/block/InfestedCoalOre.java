/*
 * A block that keeps spreading a conversion while a StageIIBeckon is near, and explodes when it
 * touches the blocks the comments call fire. When first placed it schedules a tick on itself with
 * a delay of 1200, and each scheduled tick schedules the next one. On each scheduled tick, if a
 * beckon is within range, it tries to convert all six neighbours through the
 * BlockConversionManager; a random tick tries just one random side. Placement also queues leaf
 * conversion, converts adjacent vines and checks for fire. A neighbour change repeats the vine and
 * fire checks, and removal takes the position out of the manager's queue.
 */
package org.evsazo.epca.impl.blocks.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;
import org.evsazo.epca.impl.blocks.BlockConversionManager;
import org.evsazo.epca.impl.blocks.InfestedBlockInterface;
import org.evsazo.epca.impl.entity.entity.infested.InfestedSilverfish;
import org.evsazo.epca.impl.entity.entity.link.StageIIBeckon;

public class InfestedCoalOre extends Block implements InfestedBlockInterface {
    // 检测二阶信标的半径
    private static final double DETECTION_II_RADIUS = 17.0;

    /**
     * Starts as true through the constructor's default state. It is set to false only when a
     * Player places the block in m_6402_, and no other code in this file reads it.
     */
    public static final BooleanProperty NATURAL_SPAWN = BooleanProperty.m_61465_("natural_spawn");

//    方块转换逻辑
    private final BlockConversionManager conversionManager = BlockConversionManager.getInstance();

    public InfestedCoalOre(BlockBehaviour.Properties properties) {
        super(properties);
        // Setting NATURAL_SPAWN here depends on m_7926_ having added the property to this block's
        // state definition.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(NATURAL_SPAWN, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(NATURAL_SPAWN);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.m_6807_(state, level, pos, oldState, movedByPiston);
        // This guard skips the setup when oldState already belongs to this block. So the
        // NATURAL_SPAWN change written by m_6402_ does not schedule a second tick chain or repeat
        // the neighbour checks.
        if (!state.m_60713_(oldState.m_60734_())) {
            // Everything below runs only when f_46443_ is false, which is the branch where level
            // is cast to ServerLevel. That branch also starts the 1200-delay cycle that m_213897_
            // keeps going.
            if (!level.f_46443_) {
//                将block加入更新队列中，等待更新时进行判定
                level.m_186460_(pos, this, 1200);
//                为方块周围的树叶安排转换
                conversionManager.scheduleLeavesConversion((ServerLevel) level, pos);
//                检查藤蔓
                checkAndConvertVinesOnSides(level, pos);
//                检查火焰
                checkFireContactAndExplode(level, pos);
            }
        }
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        if (placer instanceof Player) {
            // Rewrites the block in place with NATURAL_SPAWN set to false, using update flag 3.
            // Any other placer, or a null one, leaves the default of true.
            level.m_7731_(pos, state.m_61124_(NATURAL_SPAWN, false), 3);
        }

        // Repeats the leaf, vine and fire steps from m_6807_ but does not schedule a tick. The
        // block can therefore end up running these checks twice around a single placement.
        if (!level.f_46443_) {
//            为方块周围的树叶安排转换
            conversionManager.scheduleLeavesConversion((ServerLevel) level, pos);
//            检查藤蔓
            checkAndConvertVinesOnSides(level, pos);
//            检查火焰
            checkFireContactAndExplode(level, pos);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
        // Only the changed neighbour at fromPos is tested for fire, so each qualifying neighbour
        // change can set off another explosion.
        if (!level.f_46443_) {
            checkAndConvertVinesOnSides(level, pos);
//            检查点燃的源头
            BlockState neighborState = level.m_8055_(fromPos);
//            如果是火会爆炸
            if (neighborState.m_60713_(Blocks.f_50083_) || neighborState.m_60713_(Blocks.f_50084_)) {
                triggerExplosion(level, pos);
            }
        }
    }

    //    在方块更新后检查转换周围的方块等
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
//        检查是否有二阶信标在范围内
        if (hasStageIIBeckonNearby(level, pos)) {
//            向所有六个方向发送转换
            spreadToAllDirections(level, pos, state);
        }
        // Reschedules with the same 1200 delay even when no beckon is found. The block keeps
        // polling, and spreading starts on the first tick after a beckon comes within range.
        level.m_186460_(pos, this, 1200);
    }

    /**
     * 随机tick用于向随机方向扩散
     * */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
//        检查是否有二阶信标在范围内
        if (hasStageIIBeckonNearby(level, pos)) {
//            随机选择一个方向尝试转换
            Direction randomDir = Direction.m_235672_(random);
            // A random tick converts at most one side, while a scheduled tick tries all six.
            trySpreadToDirection(level, pos, state, randomDir);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        super.m_6810_(state, level, pos, newState, isMoving);
        if (!level.f_46443_) {
            // Clears this position from the manager's queue so the manager does not keep working
            // on a spot this block has left. This only happens on the f_46443_ false side.
            conversionManager.removeFromQueue(pos);
        }
    }

    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
        // Borrows the sound type of Blocks.f_50069_'s default state, whatever this block's own
        // properties say.
        return Blocks.f_50069_.getSoundType(Blocks.f_50069_.m_49966_(), level, pos, entity);
    }

    /**
     * 向所有六个方向尝试转换
     */
    private void spreadToAllDirections(ServerLevel level, BlockPos pos, BlockState state) {
        for (Direction direction : Direction.values()) {
            trySpreadToDirection(level, pos, state, direction);
        }
    }

    /**
     * 尝试向指定方向转换
     */
    private void trySpreadToDirection(ServerLevel level, BlockPos pos, BlockState state, Direction direction) {
        BlockPos targetPos = pos.m_121945_(direction);
        BlockState targetState = level.m_8055_(targetPos);
        // 转换方块
        boolean converted = conversionManager.convertBlockUsingConfig(level, targetPos, targetState);
        // Plants around the target are converted only when the block conversion reports success. A
        // target the config does not convert leaves nearby plants alone.
        if (converted) {
            // 转换植物
            conversionManager.convertPlantsInRange(level, targetPos);
        }
    }

    /**
     * 检查是否有二阶信标在范围内
     */
    private boolean hasStageIIBeckonNearby(ServerLevel level, BlockPos pos) {
        // The search box is axis-aligned and grown by 17 on each axis, so a beckon near a corner
        // of the box still counts even though it is farther than 17 in straight-line distance.
        return !level.m_45976_(StageIIBeckon.class, new AABB(pos).m_82400_(DETECTION_II_RADIUS)).isEmpty();
    }

    //    转换相邻的藤蔓
    private void checkAndConvertVinesOnSides(Level level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos vinePos = pos.m_121945_(direction);
            BlockState vineState = level.m_8055_(vinePos);
            // Vines are matched by the Blocks.f_50191_ type alone; their state is passed on
            // unchanged to the manager.
            if (vineState.m_60713_(Blocks.f_50191_)) {
                conversionManager.convertVineToInfested(level, vinePos, vineState);
            }
        }
    }

//    如果方块和火表面就爆炸
    private void checkFireContactAndExplode(Level level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.m_121945_(direction);
            BlockState neighborState = level.m_8055_(neighborPos);
            if (neighborState.m_60713_(Blocks.f_50083_) || neighborState.m_60713_(Blocks.f_50084_)) {
                triggerExplosion(level, pos);
                // Stops after the first fire neighbour, so one call makes at most one explosion
                // even when several sides touch fire.
                break;
            }
        }
    }

//    与TNT相同的生成爆炸
    private void triggerExplosion(Level level, BlockPos pos) {
        // 计算爆炸中心
        double x = pos.m_123341_() + 0.5;
        // The explosion is centred on the middle of the block, half a unit in from its corner on
        // each axis.
        double y = pos.m_123342_() + 0.5;
        double z = pos.m_123343_() + 0.5;
//        爆炸强度为4
        float power = 4.0F;

        // 创建爆炸
        level.m_254849_(null, x, y, z, power, Level.ExplosionInteraction.TNT);
//        总计14点伤害
        float damage = 14.0F;

        // With power 4 the damage radius is 8. The extra damage below is added on top of the
        // m_254849_ explosion.
        double explosionRadius = power * 2.0;

        // 查找范围内的实体
        AABB area = new AABB(pos).m_82400_(explosionRadius);
        // The box around the block is grown by 8 on each axis, so it also catches entities at the
        // corners. Those are filtered out by the distance check further down.
        List<LivingEntity> nearbyEntities = level.m_45976_(LivingEntity.class, area);

        for (LivingEntity entity : nearbyEntities) {
            // Entities for which m_6084_ is false get neither damage nor knockback.
            if (!entity.m_6084_()) continue;

            // 计算与爆炸中心的距离
            double distance = Math.sqrt(entity.m_20275_(x, y, z));

            // Damage falls off linearly with distance. Worked example: at distance 4 the damage is
            // 14 × (1 − 4/8) = 7. At exactly 8 it is 0, the check below skips it, and that entity
            // gets no knockback either.
            if (distance <= explosionRadius) {
//                伤害随距离衰减
                float adjustedDamage = (float)(damage * (1.0 - distance / explosionRadius));

//                应用伤害
                if (adjustedDamage > 0) {
                    entity.m_6469_(level.m_269111_().m_269036_(null, null), adjustedDamage);
//                    应用击退（与TNT类似）
                    applyKnockback(entity, x, y, z, distance, explosionRadius);
                }
            }
        }
    }

//    应用击退效果（与TNT爆炸类似）
    private void applyKnockback(LivingEntity entity, double x, double y, double z,
                                double distance, double maxRadius) {
        // 计算击退方向
        double dx = entity.m_20185_() - x;
        double dz = entity.m_20189_() - z;
        // Knockback direction uses only the horizontal offset; the vertical push is a fixed 0.3.
        double distXZ = Math.sqrt(dx * dx + dz * dz);

        // An entity standing exactly above or below the centre has zero horizontal distance. It
        // gets no knockback at all, not even the upward 0.3, and the check also avoids dividing by
        // zero.
        if (distXZ > 0) {
            dx /= distXZ;
            // At distance 4 the strength is (1 − 4/8) × 0.5 = 0.25, added along this unit vector
            // to the current motion from m_20184_.
            dz /= distXZ;

            // 根据距离计算击退强度
            double knockbackStrength = (1.0 - distance / maxRadius) * 0.5;

            // 应用击退
            entity.m_20256_(entity.m_20184_().m_82520_(
                    dx * knockbackStrength,
                    0.3, // 向上击退
                    dz * knockbackStrength
            ));
        }
    }

    //    创建碰撞箱
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Only an entity collision context whose entity is an InfestedSilverfish gets
        // Shapes.m_83040_(). Every other entity, and any context that is not entity-based, falls
        // through to the normal shape from super.
        if (context instanceof EntityCollisionContext) {
            EntityCollisionContext entityContext = (EntityCollisionContext) context;
            Entity entity = entityContext.m_193113_();
            if (entity instanceof InfestedSilverfish) {
                return Shapes.m_83040_();
            }
        }
        return super.m_5939_(state, level, pos, context);
    }

}

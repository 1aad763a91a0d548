/*
 * A block that asks the shared BlockConversionManager to convert each of its six neighbours, but
 * only while its NATURAL_SPAWN property is true and a StageIBeckon lies within 9 blocks or a
 * StageIIBeckon within 17. That spreading is driven by a tick that reschedules itself every 1200
 * ticks and is first scheduled when this block replaces a different one. Arrival and placement
 * also schedule leaves conversion and convert adjacent vines, and neighbour updates repeat the
 * vine check. Removal clears the manager's queue entry for the position and may spawn an infested
 * silverfish.
 */
package org.evsazo.epca.impl.blocks.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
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
import org.evsazo.epca.impl.entity.ModEntities;
import org.evsazo.epca.impl.entity.entity.infested.InfestedSilverfish;
import org.evsazo.epca.impl.entity.entity.link.StageIBeckon;
import org.evsazo.epca.impl.entity.entity.link.StageIIBeckon;

public class InfestedInfestedCobblestone extends Block implements InfestedBlockInterface {

    /**
     * Grows the block's one-block box by this much on every side when looking for StageIBeckon
     * entities: at pos (0,64,0) the search spans x from -9 to 10, a 19-block cube.
     */
    private static final double DETECTION_RADIUS = 9.0;
    /**
     * Same search for StageIIBeckon with 17 per side, a 35-block cube, so that kind is found from
     * farther away.
     */
    private static final double DETECTION_II_RADIUS = 17.0;
    /**
     * Part of the block state, so changing it swaps in a state of the same block, which the
     * same-block checks in the arrival and removal hooks let through without effect.
     */
    public static final BooleanProperty NATURAL_SPAWN = BooleanProperty.m_61465_("natural_spawn");

    private final BlockConversionManager conversionManager = BlockConversionManager.getInstance();
    public InfestedInfestedCobblestone(Properties properties) {
        super(properties);
        // 默认设置为可自然蔓延的方块
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(NATURAL_SPAWN, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(NATURAL_SPAWN);
    }
    // ==================== 核心功能实现 ====================

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.m_6807_(state, level, pos, oldState, movedByPiston);

        // False when the old state was already this block, so the NATURAL_SPAWN rewrite made for a
        // player's placement does not start a second tick chain; the ServerLevel cast relies on
        // the f_46443_ test.
        if (!state.m_60713_(oldState.m_60734_()) && !level.f_46443_) {
            level.m_186460_(pos, this, 1200); // 60秒后检查蔓延

            // 通过统一管理器安排树叶转化
            conversionManager.scheduleLeavesConversion((ServerLevel) level, pos);

            // 检查并转化周围的藤蔓方块
            checkAndConvertVinesOnSides(level, pos);
        }
    }

    /**
     * A placer that is not a Player, including a null placer, leaves NATURAL_SPAWN at its default
     * true.
     */
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // 如果是玩家放置的，设置为不可自然蔓延
        if (placer instanceof Player) {
            level.m_7731_(pos, state.m_61124_(NATURAL_SPAWN, false), 3);
        }
        // 无论是否为玩家放置，都安排树叶转化
        if (!level.f_46443_) {
            // 通过统一管理器安排树叶转化
            conversionManager.scheduleLeavesConversion((ServerLevel) level, pos);

            // 检查并转化周围的藤蔓方块
            checkAndConvertVinesOnSides(level, pos);
        }
    }

    /**
     * Every neighbour update rescans all six faces, so a vine set next to the block converts at
     * once rather than at the next tick.
     */
    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving);

        if (!level.f_46443_) {
            // 当自身或邻近方块发生变化时，检查侧面的藤蔓
            checkAndConvertVinesOnSides(level, pos);
        }
    }

    /**
     * Each run reschedules itself, so the chain lasts as long as the block does; a false
     * NATURAL_SPAWN skips both entity searches, and the StageIIBeckon search only runs when no
     * StageIBeckon was found.
     */
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // 如果是可自然蔓延的方块且在任何形式的信标范围内，就执行蔓延逻辑
        if (state.m_61143_(NATURAL_SPAWN) && (hasStageIBeckonNearby(level, pos) || hasStageIIBeckonNearby(level, pos))) {
            spreadToAllDirections(level, pos, state);
        }

        // 无论如何都要重新安排下一次检查
        level.m_186460_(pos, this, 1200);
    }

    /**
     * Runs for every replacement of this state, including piston moves and same-block state
     * changes; the queue entry is dropped in each case when f_46443_ is false, but a spawn is only
     * considered when a different block takes the spot.
     */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        super.m_6810_(state, level, pos, newState, movedByPiston);

        if (!level.f_46443_) {
            conversionManager.removeFromQueue(pos);
            // 仅在方块真正被移除时生成蠹虫，状态变化不算
            if (!movedByPiston && !state.m_60713_(newState.m_60734_())) {
                // 检查附近5格内是否有玩家
                Player nearestPlayer = level.m_45924_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 5.0, false);
                // Only the single nearest player within 5 blocks of the block's corner is checked,
                // who may not be the one breaking it; with nobody in range the spawn goes ahead.
                boolean shouldSpawn = true;
                if (nearestPlayer != null) {
                    if (nearestPlayer.m_7500_()) {
                        shouldSpawn = false; // 创造模式玩家不生成
                    } else {
                        ItemStack mainHand = nearestPlayer.m_21205_();
                        // Any level above zero on the main-hand item counts; the off hand is not
                        // looked at.
                        if (mainHand.getEnchantmentLevel(Enchantments.f_44985_) > 0) { // SILK_TOUCH = f_44985_
                            shouldSpawn = false; // 精准采集不生成
                        }
                    }
                }
                if (shouldSpawn) {
                    // 生成感染型蠹虫
                    EntityType<?> infestedSilverfishEntityType = ModEntities.INFESTED_SILVERFISH.get();
                    Entity infestedSilverfish = infestedSilverfishEntityType.m_20615_(level);
                    // If the entity type yields null, only the entity is skipped; the particle
                    // burst below is still sent.
                    if (infestedSilverfish != null) {
                        // Bottom centre of the vacated block: pos (10,64,-3) gives (10.5, 64.0,
                        // -2.5).
                        infestedSilverfish.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                        level.m_7967_(infestedSilverfish);
                    }
                    // 添加粒子效果
                    ((ServerLevel) level).m_8767_(
                        ParticleTypes.f_123759_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                        10, 0.2, 0.2, 0.2, 0.0
                    );
                }
            }
        }
    }

    /**
     * Ignores the given state and asks the default state of Blocks.f_50069_ instead, so
     * NATURAL_SPAWN has no effect on sound.
     */
    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
        return Blocks.f_50069_.getSoundType(Blocks.f_50069_.m_49966_(), level, pos, entity);
    }

    // ==================== 辅助方法 ====================

    private void spreadToAllDirections(ServerLevel level, BlockPos pos, BlockState state) {
        for (Direction direction : Direction.values()) {
            trySpreadToDirection(level, pos, state, direction);
        }
    }

    /**
     * The manager decides whether the neighbour converts; plants around it are only converted when
     * that call returns true.
     */
    private void trySpreadToDirection(ServerLevel level, BlockPos pos, BlockState state, Direction direction) {
        BlockPos targetPos = pos.m_121945_(direction);
        BlockState targetState = level.m_8055_(targetPos);

        boolean converted = conversionManager.convertBlockUsingConfig(level, targetPos, targetState);

        if (converted) {
            // 转换植物
            conversionManager.convertPlantsInRange(level, targetPos);
        }
    }

    private boolean hasStageIBeckonNearby(ServerLevel level, BlockPos pos) {
        return !level.m_45976_(
            StageIBeckon.class,
            new AABB(pos).m_82400_(DETECTION_RADIUS)
        ).isEmpty();
    }

    private boolean hasStageIIBeckonNearby(ServerLevel level, BlockPos pos) {
        return !level.m_45976_(
            StageIIBeckon.class,
            new AABB(pos).m_82400_(DETECTION_II_RADIUS)
        ).isEmpty();
    }

    /**
     * 检查并转化周围的藤蔓方块
     */
    private void checkAndConvertVinesOnSides(Level level, BlockPos pos) {
        // 检查所有六个方向
        for (Direction direction : Direction.values()) {
            BlockPos vinePos = pos.m_121945_(direction);
            BlockState vineState = level.m_8055_(vinePos);

            if (vineState.m_60713_(Blocks.f_50191_)) { // VINE = f_50191_
                // 使用统一管理器转化藤蔓
                conversionManager.convertVineToInfested(level, vinePos, vineState);
            }
        }
    }

    /**
     * Gives Shapes.m_83040_ to an InfestedSilverfish instead of the inherited shape; other
     * entities and contexts that are not an EntityCollisionContext fall through to the superclass.
     */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        if (context instanceof EntityCollisionContext entityCtx) {
            Entity entity = entityCtx.m_193113_();
            if (entity instanceof InfestedSilverfish) {
                return Shapes.m_83040_();
            }
        }
        return super.m_5939_(state, level, pos, context);
    }
}

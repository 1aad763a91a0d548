/*
 * Defines an infested dirt block that spreads without needing any beckon. A server-side first
 * placement starts a 20-tick scheduled tick loop. Each tick turns adjacent InfestedDirt1 blocks
 * into this block and renews the loop. In the first 20 ticks of each 1200-tick window of game
 * time, it also tries to convert all six neighbours through the shared BlockConversionManager.
 * Random ticks may grow an infested vein bush above and try one random face. Placement by an
 * entity additionally queues leaves conversion and converts adjacent vines.
 */
package org.evsazo.epca.impl.blocks.block;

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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;
import org.evsazo.epca.impl.blocks.BlockConversionManager;
import org.evsazo.epca.impl.blocks.InfestedBlockInterface;
import org.evsazo.epca.impl.blocks.ModBlocks;
import org.evsazo.epca.impl.entity.entity.infested.InfestedSilverfish;

public class InfestedDirt2 extends Block implements InfestedBlockInterface {

    /**
     * Sets both the delay of the scheduled tick loop and the width of the game-time window that
     * triggers the six-way spread. With both at 20, a loop ticking every 20 game ticks lands in
     * the window about once per 1200 ticks.
     */
    private static final int CONVERSION_INTERVAL = 20;
    private static final float PLANT_GROW_CHANCE = 0.1F;
    // 是否为自然生成（玩家放置时为 false）
    public static final BooleanProperty NATURAL_SPAWN = BooleanProperty.m_61465_("natural_spawn");

    private final BlockConversionManager conversionManager;

    public InfestedDirt2(BlockBehaviour.Properties properties) {
        super(properties);
        this.conversionManager = BlockConversionManager.getInstance();
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(NATURAL_SPAWN, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(NATURAL_SPAWN);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        // Only a change of block type starts the loop, so the flag change in setPlacedBy does not
        // start a second one.
        if (!state.m_60713_(oldState.m_60734_()) && !level.f_46443_) {
            level.m_186460_(pos, this, CONVERSION_INTERVAL);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Each converted neighbour is set as a new block, so its own placement hook starts its own
        // 20-tick loop. The conversion therefore keeps moving through connected InfestedDirt1, one
        // step every 20 ticks.
        convertAdjacentInfestedDirt1(level, pos);
        level.m_186460_(pos, this, CONVERSION_INTERVAL);

        // Game time modulo 1200 below 20 selects a 20-tick window each minute. At game time 2405
        // the remainder is 5, so this tick spreads; at 2425 the remainder is 25, so it does not.
        if (level.m_6106_().m_6793_() % 1200 < CONVERSION_INTERVAL) { // 每分钟（1200 刻）向六个方向蔓延一次
            spreadToAllDirections(level, pos, state);
        }
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Bush growth and the one-face spread happen on every random tick, with no beckon check.
        tryGrowPlantsAbove(level, pos, random);
        Direction randomDirection = Direction.m_235672_(random);
        trySpreadToDirection(level, pos, state, randomDirection);
    }

    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
        return Blocks.f_50546_.getSoundType(Blocks.f_50546_.m_49966_(), level, pos, entity);
    }

    /**
     * 将相邻的感染泥土1转换为感染泥土2
     */
    private void convertAdjacentInfestedDirt1(ServerLevel level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos adjacentPos = pos.m_121945_(direction);
            BlockState adjacentState = level.m_8055_(adjacentPos);

            if (adjacentState.m_60713_(ModBlocks.INFESTED_DIRT1.get())) {
                // Uses the default state, so the converted block has NATURAL_SPAWN true whatever
                // the replaced block carried.
                level.m_7731_(adjacentPos, ModBlocks.INFESTED_DIRT2.get().m_49966_(), 3);
            }
        }
    }

    private void trySpreadToDirection(ServerLevel level, BlockPos sourcePos, BlockState sourceState, Direction direction) {
        BlockPos targetPos = sourcePos.m_121945_(direction);
        BlockState targetState = level.m_8055_(targetPos);

        // Plants around the target are converted only after a successful config-driven conversion.
        boolean converted = conversionManager.convertBlockUsingConfig(level, targetPos, targetState);
        if (converted) {
            conversionManager.convertPlantsInRange(level, targetPos);
        }
    }

    private void spreadToAllDirections(ServerLevel level, BlockPos sourcePos, BlockState sourceState) {
        for (Direction direction : Direction.values()) {
            trySpreadToDirection(level, sourcePos, sourceState, direction);
        }
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Only player placement marks the block as not natural. The setBlock here keeps the block
        // type, so it does not restart the tick loop.
        if (placer instanceof Player) {
            level.m_7731_(pos, state.m_61124_(NATURAL_SPAWN, false), 3);
        }
        if (!level.f_46443_) {
            // Leaves and vine handling happen only on this placement path, not in the placement
            // hook above.
            this.conversionManager.scheduleLeavesConversion((ServerLevel) level, pos);
            checkAndConvertVinesOnSides(level, pos);
        }
    }

    /**
     * 检查四周藤蔓并将其转换为感染藤蔓
     */
    private void checkAndConvertVinesOnSides(Level level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos sidePos = pos.m_121945_(direction);
            BlockState sideState = level.m_8055_(sidePos);

            if (sideState.m_60713_(Blocks.f_50191_)) {
                this.conversionManager.convertVineToInfested(level, sidePos, sideState);
            }
        }
    }

    private void tryGrowPlantsAbove(ServerLevel level, BlockPos pos, RandomSource random) {
        BlockPos abovePos = pos.m_7494_();
        BlockState aboveState = level.m_8055_(abovePos);

        // Air above is checked before the 10 percent roll, so any other block above prevents
        // growth.
        if (aboveState.m_60795_() && random.m_188501_() < PLANT_GROW_CHANCE) {
            Block plantBlock = ModBlocks.INFESTED_VEIN_BUSH.get();
            level.m_7731_(abovePos, plantBlock.m_49966_(), 3);
        }
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        if (context instanceof EntityCollisionContext entityContext) {
            Entity entity = entityContext.m_193113_();
            if (entity instanceof InfestedSilverfish) {
                // The empty shape applies to infested silverfish only; every other context gets
                // the inherited shape.
                return Shapes.m_83040_();
            }
        }
        return super.m_5939_(state, level, pos, context);
    }
}

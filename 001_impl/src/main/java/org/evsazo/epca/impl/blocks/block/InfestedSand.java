/*
 * Plain block with a NATURAL_SPAWN flag that, on the server side, converts surrounding blocks
 * through BlockConversionManager whenever a StageIBeckon or StageIIBeckon is found. Its first
 * appearance calls m_186460_ with 1200, schedules leaves conversion and converts adjacent
 * Blocks.f_50191_ blocks; neighbour updates repeat the vine scan. Each m_213897_ call tries all
 * six neighbours when a beckon is present, then calls m_186460_ again to keep the cycle alive. Any
 * server-side m_6810_ call removes the position from the manager's queue, and InfestedSilverfish
 * collides with an empty shape.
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;
import org.evsazo.epca.impl.blocks.BlockConversionManager;
import org.evsazo.epca.impl.blocks.InfestedBlockInterface;
import org.evsazo.epca.impl.entity.entity.infested.InfestedSilverfish;
import org.evsazo.epca.impl.entity.entity.link.StageIBeckon;
import org.evsazo.epca.impl.entity.entity.link.StageIIBeckon;

public class InfestedSand extends Block implements InfestedBlockInterface {

    /**
     * StageIBeckon uses this size and StageIIBeckon uses the larger DETECTION_II_RADIUS of 17.0
     * below, so the two searches cover different areas.
     */
    private static final double DETECTION_RADIUS = 9.0;
    private static final double DETECTION_II_RADIUS = 17.0;

    /**
     * Defaults to true. Only m_6402_ with a Player placer writes false.
     */
    public static final BooleanProperty NATURAL_SPAWN = BooleanProperty.m_61465_("natural_spawn");

    /**
     * Fetched once from BlockConversionManager.getInstance() and used for every conversion, leaves
     * schedule and queue removal.
     */
    private final BlockConversionManager conversionManager;

    public InfestedSand(BlockBehaviour.Properties properties) {
        super(properties);
        this.conversionManager = BlockConversionManager.getInstance();
        // NATURAL_SPAWN is the only property m_7926_ declares, so it is the only value set in this
        // default state.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(NATURAL_SPAWN, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(NATURAL_SPAWN);
    }

    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pIsMoving) {
        super.m_6807_(pState, pLevel, pPos, pOldState, pIsMoving);
        // Skipped when pOldState is already this block, as after m_6402_ rewrites the flag, and
        // when f_46443_ is true, where the ServerLevel cast is not made.
        if (!pState.m_60713_(pOldState.m_60734_()) && !pLevel.f_46443_) {
            pLevel.m_186460_(pPos, this, 1200);
            this.conversionManager.scheduleLeavesConversion((ServerLevel)pLevel, pPos);
            this.checkAndConvertVinesOnSides(pLevel, pPos);
        }
    }

    @Override
    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, LivingEntity pPlacer, ItemStack pStack) {
        // Only a Player placer rewrites NATURAL_SPAWN to false. Other placers, including null,
        // keep the placed state as it came.
        if (pPlacer instanceof Player) {
            pLevel.m_7731_(pPos, pState.m_61124_(NATURAL_SPAWN, false), 3);
        }

        // Runs for every placer, independent of the Player check, and adds no m_186460_ call.
        if (!pLevel.f_46443_) {
            this.conversionManager.scheduleLeavesConversion((ServerLevel)pLevel, pPos);
            this.checkAndConvertVinesOnSides(pLevel, pPos);
        }
    }

    @Override
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        super.m_6861_(pState, pLevel, pPos, pBlock, pFromPos, pIsMoving);
        // Converts Blocks.f_50191_ blocks as soon as a neighbour update reaches this block.
        if (!pLevel.f_46443_) {
            this.checkAndConvertVinesOnSides(pLevel, pPos);
        }
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // || skips the StageIIBeckon search once a StageIBeckon is found. The call below runs
        // whether or not either beckon was seen.
        if (this.hasStageIBeckonNearby(pLevel, pPos) || this.hasStageIIBeckonNearby(pLevel, pPos)) {
            this.spreadToAllDirections(pLevel, pPos, pState);
        }
        // Keep the spread check running periodically
        pLevel.m_186460_(pPos, this, 1200);
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
        // pNewState's block is not compared, so a state-only change also removes pPos from the
        // queue.
        if (!pLevel.f_46443_) {
            this.conversionManager.removeFromQueue(pPos);
        }
    }

    @Override
    public SoundType getSoundType(BlockState state, LevelReader world, BlockPos pos, @Nullable Entity entity) {
        // Sound comes from the default state of Blocks.f_49992_; InfestedPolishedStoneStairs and
        // InfestedRedstoneOre use Blocks.f_50069_ instead.
        return Blocks.f_49992_.getSoundType(Blocks.f_49992_.m_49966_(), world, pos, entity);
    }

    private void spreadToAllDirections(ServerLevel level, BlockPos pos, BlockState originalBlockState) {
        // Makes one attempt per Direction value, six in all. originalBlockState is never read
        // further down.
        for (Direction direction : Direction.values()) {
            this.trySpreadToDirection(level, pos, originalBlockState, direction);
        }
    }

    private boolean hasStageIBeckonNearby(ServerLevel level, BlockPos pos) {
        // True when m_45976_ yields at least one StageIBeckon for this area.
        AABB detectionArea = new AABB(pos).m_82400_(DETECTION_RADIUS);
        return !level.m_45976_(StageIBeckon.class, detectionArea).isEmpty();
    }

    private boolean hasStageIIBeckonNearby(ServerLevel level, BlockPos pos) {
        AABB detectionArea = new AABB(pos).m_82400_(DETECTION_II_RADIUS);
        return !level.m_45976_(StageIIBeckon.class, detectionArea).isEmpty();
    }

    private void trySpreadToDirection(ServerLevel level, BlockPos originPos, BlockState originalBlockState, Direction direction) {
        BlockPos targetPos = originPos.m_121945_(direction);
        BlockState targetBlockState = level.m_8055_(targetPos);

        // convertPlantsInRange runs only when the manager reports a conversion, and it is centred
        // on targetPos rather than originPos.
        boolean wasConverted = this.conversionManager.convertBlockUsingConfig(level, targetPos, targetBlockState);

        if (wasConverted) {
            this.conversionManager.convertPlantsInRange(level, targetPos);
        }
    }

    /**
     * Takes a plain Level because m_6807_, m_6402_ and m_6861_ all call it, each only when
     * f_46443_ is false.
     */
    private void checkAndConvertVinesOnSides(Level level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos adjacentPos = pos.m_121945_(direction);
            BlockState adjacentState = level.m_8055_(adjacentPos);

            // Neighbours that are not Blocks.f_50191_ are left untouched.
            if (adjacentState.m_60713_(Blocks.f_50191_)) {
                this.conversionManager.convertVineToInfested(level, adjacentPos, adjacentState);
            }
        }
    }

    // Infested silverfish can pass through this block
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Contexts without an entity, and any entity other than InfestedSilverfish, get the normal
        // full-block shape from super.
        if (context instanceof EntityCollisionContext entityContext) {
            Entity entity = entityContext.m_193113_();
            if (entity instanceof InfestedSilverfish) {
                return Shapes.m_83040_();
            }
        }
        return super.m_5939_(state, world, pos, context);
    }
}

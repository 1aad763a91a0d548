package org.evsazo.epca.impl.blocks.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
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

public class InfestedPlanksSlab
extends SlabBlock
implements InfestedBlockInterface {
    /**
     * Inflating the unit cube at pos by 9 per side gives a 19-block-wide search box (1 + 2*9).
     */
    private static final double DETECTION_RADIUS = 9.0;
    /**
     * With 17 per side the box is 35 blocks wide, a larger range for stage II beckons.
     */
    private static final double DETECTION_II_RADIUS = 17.0;
    /**
     * Starts true in the default state and is set to false only by m_6402_.
     */
    public static final BooleanProperty NATURAL_SPAWN = BooleanProperty.m_61465_("natural_spawn");
    private final BlockConversionManager conversionManager = BlockConversionManager.getInstance();
    /**
     * Lower half in sixteenths of a block: full width and depth, y from 0 to 8.
     */
    protected static final VoxelShape BOTTOM_AABB = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);
    /**
     * Upper half: y from 8 to 16.
     */
    protected static final VoxelShape TOP_AABB = Block.m_49796_(0.0, 8.0, 0.0, 16.0, 16.0, 16.0);

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        super.m_6810_(state, level, pos, newState, isMoving);
        // Unlike the full block, the position is dropped only when the block itself changes, so a
        // state-only change such as a new f_56353_ value keeps its queue entry.
        if (!level.f_46443_ && !state.m_60713_(newState.m_60734_())) {
            this.conversionManager.removeFromQueue(pos);
        }
    }

    public InfestedPlanksSlab(BlockBehaviour.Properties properties) {
        super(properties);
        // Default state has NATURAL_SPAWN true, f_56353_ at SlabType.BOTTOM and f_56354_ false.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(NATURAL_SPAWN, true).m_61124_(f_56353_, SlabType.BOTTOM).m_61124_(f_56354_, false));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The superclass is not called here, so f_56353_ and f_56354_ must be listed with
        // NATURAL_SPAWN or the default state above would name unregistered properties.
        builder.m_61104_(NATURAL_SPAWN, f_56353_, f_56354_);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.m_6807_(state, level, pos, oldState, movedByPiston);
        // A rewrite that keeps this block, such as m_6402_ changing NATURAL_SPAWN, fails this test
        // and starts no second tick loop. The casts depend on the client-side check.
        if (!state.m_60713_(oldState.m_60734_()) && !level.f_46443_) {
            level.m_186460_(pos, this, 1200);
            this.conversionManager.scheduleLeavesConversion((ServerLevel)level, pos);
            this.checkAndConvertVinesOnSides(level, pos);
        }
    }

    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // m_61124_ copies the given state with only NATURAL_SPAWN changed, so the placed slab's
        // other properties are kept.
        BlockState newState = state.m_61124_(NATURAL_SPAWN, false);
        // Runs before the client check, so both sides store the cleared flag.
        level.m_7731_(pos, newState, 3);
        if (!level.f_46443_) {
            this.conversionManager.scheduleLeavesConversion((ServerLevel)level, pos);
            this.checkAndConvertVinesOnSides(level, pos);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
        if (!level.f_46443_) {
            // Any neighbour change rescans the six sides for vines that arrived after placement.
            this.checkAndConvertVinesOnSides(level, pos);
        }
    }

    // Spreads only while a beckon is near; the tick always reschedules itself.
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (this.hasStageIBeckonNearby(level, pos) || this.hasStageIIBeckonNearby(level, pos)) {
            this.spreadToAllDirections(level, pos, state);
        }
        // Rescheduling outside the check keeps the loop alive through ticks with no beckon, which
        // would otherwise stop spreading permanently.
        level.m_186460_(pos, this, 1200);
    }

    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
        // Uses the sound of the default state of Blocks.f_50398_, whatever this slab's state is.
        return Blocks.f_50398_.getSoundType(Blocks.f_50398_.m_49966_(), level, pos, entity);
    }

    private boolean hasStageIBeckonNearby(ServerLevel level, BlockPos pos) {
        return !level.m_45976_(StageIBeckon.class, new AABB(pos).m_82400_(DETECTION_RADIUS)).isEmpty();
    }

    private boolean hasStageIIBeckonNearby(ServerLevel level, BlockPos pos) {
        return !level.m_45976_(StageIIBeckon.class, new AABB(pos).m_82400_(DETECTION_II_RADIUS)).isEmpty();
    }

    private void spreadToAllDirections(ServerLevel level, BlockPos pos, BlockState state) {
        // All six directions are tried independently, so a neighbour that fails does not block the
        // rest.
        for (Direction direction : Direction.values()) {
            this.trySpreadToDirection(level, pos, state, direction);
        }
    }

    private void trySpreadToDirection(ServerLevel level, BlockPos pos, BlockState state, Direction direction) {
        BlockPos targetPos = pos.m_121945_(direction);
        BlockState targetState = level.m_8055_(targetPos);
        boolean converted = this.conversionManager.convertBlockUsingConfig(level, targetPos, targetState);
        // Plants around the newly converted neighbour are converted only after the config-driven
        // conversion succeeds.
        if (converted) {
            this.conversionManager.convertPlantsInRange(level, targetPos);
        }
    }

    private void checkAndConvertVinesOnSides(Level level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos vinePos = pos.m_121945_(direction);
            BlockState vineState = level.m_8055_(vinePos);
            // Other neighbours are skipped, and matching ones are handed over with their current
            // state.
            if (!vineState.m_60713_(Blocks.f_50191_)) continue;
            this.conversionManager.convertVineToInfested(level, vinePos, vineState);
        }
    }

    // Infested silverfish pass through this block.
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Contexts without an entity, and entities other than InfestedSilverfish, fall back to the
        // superclass slab shape.
        if (context instanceof EntityCollisionContext) {
            EntityCollisionContext entityCtx = (EntityCollisionContext)context;
            Entity entity = entityCtx.m_193113_();
            if (entity instanceof InfestedSilverfish) {
                return Shapes.m_83040_();
            }
        }
        return super.m_5939_(state, level, pos, context);
    }

    public static class InfestedPlanksSlabItem
    extends BlockItem {
        public InfestedPlanksSlabItem(Block block, Item.Properties properties) {
            super(block, properties);
        }

        public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
            // Fixed for any recipe type, half the full planks item's 300.
            return 150;
        }
    }
}

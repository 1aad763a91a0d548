/*
 * Defines an infested chiseled brick block that spreads like the infested ores and also releases
 * an infested silverfish when removed. m_6807_ and m_6402_ use the BlockConversionManager
 * singleton to queue leaves conversion and convert neighbouring Blocks.f_50191_ blocks, and
 * m_6807_ starts an m_186460_ cycle with 1200 that m_213897_ keeps re-arming. Each cycle spreads
 * to every Direction, but only when NATURAL_SPAWN is true and either a StageIBeckon or a
 * StageIIBeckon is found near pos. On m_6810_ the position leaves the manager's queue, and an
 * InfestedSilverfish appears with particles unless the nearest Player within 5.0 is excluded.
 * There is no m_213898_ override, so this block does no random-direction spreading.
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
import org.evsazo.epca.impl.entity.ModEntities;
import org.evsazo.epca.impl.entity.entity.infested.InfestedSilverfish;
import org.evsazo.epca.impl.entity.entity.link.StageIBeckon;
import org.evsazo.epca.impl.entity.entity.link.StageIIBeckon;

public class InfestedInfestedChiseledStoneBricks extends Block implements InfestedBlockInterface {
    /**
     * Range for the StageIBeckon lookup in hasStageIBeckonNearby; stage II uses the separate 17.0
     * below.
     */
    private static final double DETECTION_RADIUS = 9.0;
    private static final double DETECTION_II_RADIUS = 17.0;

    /**
     * Unlike the ores, this flag is read in m_213897_: a block placed by a Player has it set to
     * false and never spreads.
     */
    public static final BooleanProperty NATURAL_SPAWN = BooleanProperty.m_61465_("natural_spawn");
    private final BlockConversionManager conversionManager = BlockConversionManager.getInstance();

    public InfestedInfestedChiseledStoneBricks(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(NATURAL_SPAWN, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(NATURAL_SPAWN);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.m_6807_(state, level, pos, oldState, movedByPiston);
        // Runs only when oldState's block differs from state under m_60713_ and level.f_46443_ is
        // false; the latter check comes before the (ServerLevel) cast.
        if (!state.m_60713_(oldState.m_60734_()) && !level.f_46443_) {
            // Starts the repeating cycle; m_213897_ repeats this call with 1200 every time it
            // runs, whether or not it spreads.
            level.m_186460_(pos, this, 1200);
            this.conversionManager.scheduleLeavesConversion((ServerLevel)level, pos);
            this.checkAndConvertVinesOnSides(level, pos);
        }
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Non-Player or null placers fail instanceof and keep NATURAL_SPAWN true, so blocks they
        // place can still spread.
        if (placer instanceof Player) {
            level.m_7731_(pos, state.m_61124_(NATURAL_SPAWN, false), 3);
        }

        // Same setup as m_6807_ minus m_186460_, so only m_6807_ starts the cycle.
        if (!level.f_46443_) {
            this.conversionManager.scheduleLeavesConversion((ServerLevel)level, pos);
            this.checkAndConvertVinesOnSides(level, pos);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
        if (!level.f_46443_) {
            this.checkAndConvertVinesOnSides(level, pos);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Both conditions must hold: with NATURAL_SPAWN false, no beckon lookup runs at all, and
        // because of the || the StageIIBeckon lookup runs only when no StageIBeckon is found.
        if (state.m_61143_(NATURAL_SPAWN) && (this.hasStageIBeckonNearby(level, pos) || this.hasStageIIBeckonNearby(level, pos))) {
            this.spreadToAllDirections(level, pos, state);
        }
        // Rescheduled every run, so a block whose NATURAL_SPAWN is false still keeps being called
        // every cycle, even though it never spreads.
        level.m_186460_(pos, this, 1200);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        super.m_6810_(state, level, pos, newState, movedByPiston);
        if (!level.f_46443_) {
            // The queue entry is cleared for every removal, including piston moves and matching
            // new states that the spawn check below excludes.
            this.conversionManager.removeFromQueue(pos);

            // Only a real removal releases a silverfish, not a state change of this block
            if (!movedByPiston && !state.m_60713_(newState.m_60734_())) {
                // Searches from pos's integer coordinates with 5.0 and false; a null result leaves
                // shouldSpawn true, so a removal with no player found still releases a silverfish.
                Player nearestPlayer = level.m_45924_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 5.0, false);
                boolean shouldSpawn = true;

                if (nearestPlayer != null) {
                    // A player for whom m_7500_ is true blocks the spawn without the enchantment
                    // check below being reached.
                    if (nearestPlayer.m_7500_()) {
                        shouldSpawn = false;
                    } else {
                        ItemStack mainHand = nearestPlayer.m_21205_();
                        // Worked case: if the main hand reports level 1 for Enchantments.f_44985_,
                        // shouldSpawn turns false; at level 0 it stays true and the silverfish is
                        // released.
                        if (mainHand.getEnchantmentLevel(Enchantments.f_44985_) > 0) {
                            shouldSpawn = false;
                        }
                    }
                }

                if (shouldSpawn) {
                    EntityType<?> infestedSilverfishEntityType = ModEntities.INFESTED_SILVERFISH.get();
                    // m_20615_ may return null, in which case no entity is added, but the
                    // particles below are still sent.
                    Entity infestedSilverfish = infestedSilverfishEntityType.m_20615_(level);
                    if (infestedSilverfish != null) {
                        // The 0.5 offsets put the entity in the middle of the block's column on x
                        // and z, while y stays at the block's own coordinate.
                        infestedSilverfish.m_6034_(pos.m_123341_() + 0.5,
                                pos.m_123342_(),
                                pos.m_123343_() + 0.5);
                        level.m_7967_(infestedSilverfish);
                    }

                    ((ServerLevel)level).m_8767_(ParticleTypes.f_123759_,
                            pos.m_123341_() + 0.5,
                            pos.m_123342_() + 0.5,
                            pos.m_123343_() + 0.5,
                            10, 0.2, 0.2, 0.2, 0.0);
                }
            }
        }
    }

    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
        // Borrows the sound of Blocks.f_50069_'s m_49966_ state, so NATURAL_SPAWN does not change
        // how the block sounds.
        return Blocks.f_50069_.getSoundType(Blocks.f_50069_.m_49966_(), level, pos, entity);
    }

    private void spreadToAllDirections(ServerLevel level, BlockPos pos, BlockState state) {
        for(Direction direction : Direction.values()) {
            this.trySpreadToDirection(level, pos, state, direction);
        }
    }

    /**
     * Called only from spreadToAllDirections here; plants are converted around targetPos only when
     * convertBlockUsingConfig returns true for the neighbour's current state.
     */
    private void trySpreadToDirection(ServerLevel level, BlockPos pos, BlockState state, Direction direction) {
        BlockPos targetPos = pos.m_121945_(direction);
        BlockState targetState = level.m_8055_(targetPos);
        boolean converted = this.conversionManager.convertBlockUsingConfig(level, targetPos, targetState);
        if (converted) {
            this.conversionManager.convertPlantsInRange(level, targetPos);
        }
    }

    private boolean hasStageIBeckonNearby(ServerLevel level, BlockPos pos) {
        // Same box construction as the stage II check but with DETECTION_RADIUS; true when
        // m_45976_ returns any StageIBeckon.
        return !level.m_45976_(StageIBeckon.class, new AABB(pos).m_82400_(DETECTION_RADIUS)).isEmpty();
    }

    private boolean hasStageIIBeckonNearby(ServerLevel level, BlockPos pos) {
        return !level.m_45976_(StageIIBeckon.class, new AABB(pos).m_82400_(DETECTION_II_RADIUS)).isEmpty();
    }

    private void checkAndConvertVinesOnSides(Level level, BlockPos pos) {
        for(Direction direction : Direction.values()) {
            BlockPos vinePos = pos.m_121945_(direction);
            BlockState vineState = level.m_8055_(vinePos);
            // Each neighbour that matches Blocks.f_50191_ is handed to convertVineToInfested at
            // its own position; every other neighbour is left alone.
            if (vineState.m_60713_(Blocks.f_50191_)) {
                this.conversionManager.convertVineToInfested(level, vinePos, vineState);
            }
        }
    }

    // Infested silverfish pass through this block
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Every context other than an EntityCollisionContext whose m_193113_ entity is an
        // InfestedSilverfish, including one with a null entity, takes super's shape.
        if (context instanceof EntityCollisionContext entityCtx) {
            Entity entity = entityCtx.m_193113_();
            if (entity instanceof InfestedSilverfish) {
                return Shapes.m_83040_();
            }
        }
        return super.m_5939_(state, level, pos, context);
    }
}

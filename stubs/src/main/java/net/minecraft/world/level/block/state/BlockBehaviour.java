// Stand-in for Minecraft's BlockBehaviour (block properties and the overridable block hooks, plus the state base).
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import com.google.common.collect.ImmutableMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;
    protected final boolean f_60443_;
    protected final SoundType f_60446_;
    protected final boolean f_60444_;

    protected BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
        this.f_60443_ = properties.hasCollision;
        this.f_60446_ = properties.soundType;
        this.f_60444_ = properties.isRandomlyTicking;
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return f_60443_ ? state.m_60808_(level, pos) : Shapes.m_83040_();
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public FluidState m_5888_(BlockState state) {
        return Fluids.f_76191_.m_76145_();
    }

    public boolean m_6864_(BlockState state, net.minecraft.world.item.context.BlockPlaceContext context) {
        // The held item is not checked, so using a block's own item on it still counts as
        // replaceable; Minecraft refuses that case.
        return state.m_247087_();
    }

    public boolean m_180643_(BlockState state, BlockGetter level, BlockPos pos) {
        return Block.m_49916_(state.m_60812_(level, pos));
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public boolean m_7278_(BlockState state) {
        return false;
    }

    public float m_5880_(BlockState state, BlockGetter level, BlockPos pos) {
        return f_60439_.destroyTime;
    }

    // Forge: how pistons treat the block
    public PushReaction getPistonPushReaction(BlockState state) {
        return f_60439_.pushReaction;
    }

    public interface StatePredicate {
        boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos);
    }

    public static class Properties {
        boolean hasCollision = true;
        SoundType soundType = SoundType.f_56742_;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        float explosionResistance;
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        boolean isRandomlyTicking;
        boolean canOcclude = true;
        boolean isAir;
        boolean dynamicShape;
        boolean replaceable;
        PushReaction pushReaction = PushReaction.NORMAL;
        StatePredicate isViewBlocking = (s, l, p) -> s.m_60838_(l, p);
        StatePredicate isSuffocating = (s, l, p) -> s.m_60838_(l, p);

        public static Properties m_284310_() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            Properties from = block.f_60439_;
            copy.hasCollision = from.hasCollision;
            copy.soundType = from.soundType;
            copy.lightEmission = from.lightEmission;
            copy.explosionResistance = from.explosionResistance;
            copy.destroyTime = from.destroyTime;
            copy.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            copy.canOcclude = from.canOcclude;
            copy.isAir = from.isAir;
            copy.dynamicShape = from.dynamicShape;
            copy.replaceable = from.replaceable;
            copy.pushReaction = from.pushReaction;
            copy.isViewBlocking = from.isViewBlocking;
            // isRandomlyTicking is not copied here, so a copy stops random ticking unless m_60977_
            // is called again; Minecraft's copy keeps it.
            copy.isSuffocating = from.isSuffocating;
            return copy;
        }

        public Properties m_60910_() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60966_() {
            return m_60978_(0.0F);
        }

        public Properties m_60918_(SoundType sound) {
            soundType = sound;
            return this;
        }

        public Properties m_60977_() {
            isRandomlyTicking = true;
            return this;
        }

        public Properties m_60999_() {
            requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties m_60996_() {
            isAir = true;
            return this;
        }

        public Properties m_60988_() {
            dynamicShape = true;
            return this;
        }

        public Properties m_280658_() {
            replaceable = true;
            return this;
        }

        public Properties m_278166_(PushReaction reaction) {
            pushReaction = reaction;
            return this;
        }

        public Properties m_60971_(StatePredicate predicate) {
            isViewBlocking = predicate;
            return this;
        }

        public Properties m_60960_(StatePredicate predicate) {
            isSuffocating = predicate;
            return this;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, ImmutableMap<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        protected abstract BlockState m_7160_();

        public Block m_60734_() {
            return f_61112_;
        }

        public boolean m_60713_(Block block) {
            return f_61112_ == block;
        }

        public boolean m_204336_(TagKey<Block> tag) {
            return net.minecraftforge.registries.ForgeRegistries.BLOCKS.isInTag(tag, f_61112_);
        }

        public boolean m_60795_() {
            return f_61112_.f_60439_.isAir;
        }

        public boolean m_155947_() {
            return f_61112_ instanceof EntityBlock;
        }

        public FluidState m_60819_() {
            return f_61112_.m_5888_(m_7160_());
        }

        public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
            return m_60651_(level, pos, CollisionContext.m_82749_());
        }

        public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext context) {
            return f_61112_.m_5940_(m_7160_(), level, pos, context);
        }

        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
            return m_60742_(level, pos, CollisionContext.m_82749_());
        }

        public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext context) {
            return f_61112_.m_5939_(m_7160_(), level, pos, context);
        }

        public boolean m_60838_(BlockGetter level, BlockPos pos) {
            return f_61112_.m_180643_(m_7160_(), level, pos);
        }

        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) {
            // Sturdiness comes straight from the collision shape here; Minecraft reads a separate
            // support shape, which some blocks such as leaves override.
            VoxelShape face = m_60812_(level, pos).m_83263_(direction);
            return !Shapes.m_83157_(Shapes.m_83144_().m_83263_(direction), face, BooleanOp.f_82685_);
        }

        public boolean m_280296_() {
            VoxelShape shape = f_61112_.f_60443_ ? m_60812_(net.minecraft.world.level.EmptyBlockGetter.INSTANCE, BlockPos.f_121853_) : Shapes.m_83040_();
            if (shape.m_83281_()) {
                return false;
            }
            AABB box = shape.m_83215_();
            // Worked out on every call from the shape at the origin of an empty getter; Minecraft
            // caches it per state and lets properties force it on or off.
            return box.m_82309_() >= 0.7291666666666666D || box.m_82376_() >= 1.0D;
        }

        public boolean m_60815_() {
            return f_61112_.f_60439_.canOcclude;
        }

        public boolean m_247087_() {
            // Air counts as replaceable here even without m_280658_; in Minecraft only the
            // replaceable property decides.
            return f_61112_.f_60439_.replaceable || m_60795_();
        }

        public boolean m_60629_(net.minecraft.world.item.context.BlockPlaceContext context) {
            return f_61112_.m_6864_(m_7160_(), context);
        }

        public boolean m_60823_() {
            return f_61112_.m_6724_(m_7160_());
        }

        public boolean m_60807_() {
            return f_61112_.m_7278_(m_7160_());
        }

        public RenderShape m_60799_() {
            return f_61112_.m_7514_(m_7160_());
        }

        public float m_60800_(BlockGetter level, BlockPos pos) {
            return f_61112_.m_5880_(m_7160_(), level, pos);
        }

        public int m_60791_() {
            return f_61112_.f_60439_.lightEmission.applyAsInt(m_7160_());
        }

        public boolean m_60710_(LevelReader level, BlockPos pos) {
            return f_61112_.m_7898_(m_7160_(), level, pos);
        }

        public void m_222963_(ServerLevel level, BlockPos pos, RandomSource random) {
            f_61112_.m_213897_(m_7160_(), level, pos, random);
        }

        public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) {
            f_61112_.m_213898_(m_7160_(), level, pos, random);
        }

        public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
            f_61112_.m_6807_(m_7160_(), level, pos, oldState, isMoving);
        }

        public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
            f_61112_.m_6810_(m_7160_(), level, pos, newState, isMoving);
        }

        public void m_60690_(Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
            f_61112_.m_6861_(m_7160_(), level, pos, block, fromPos, isMoving);
        }

        public void m_60682_(Level level, BlockPos pos, Entity entity) {
            f_61112_.m_7892_(m_7160_(), level, pos, entity);
        }

        public BlockState m_60728_(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
            return f_61112_.m_7417_(m_7160_(), direction, neighborState, level, pos, neighborPos);
        }

        // tells each neighbour that this block changed so it can reshape itself
        public void m_60705_(LevelAccessor level, BlockPos pos, int flags, int recursion) {
            // Neighbours are visited in Direction.values() order (down, up, north, south, west,
            // east); Minecraft uses west, east, north, south, down, up.
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.m_121945_(direction);
                BlockState neighbor = level.m_8055_(neighborPos);
                BlockState updated = neighbor.m_60728_(direction.m_122424_(), m_7160_(), level, neighborPos, pos);
                Block.m_49908_(neighbor, updated, level, neighborPos, flags, recursion);
            }
        }

        /**
         * Empty here, so no block ever reacts; Minecraft forwards this to the block's own hook,
         * which redstone wire overrides.
         */
        public void m_60762_(LevelAccessor level, BlockPos pos, int flags, int recursion) {
        }

        public net.minecraft.world.level.block.SoundType getSoundType(LevelReader level, BlockPos pos, @Nullable Entity entity) {
            return f_61112_.getSoundType(m_7160_(), level, pos, entity);
        }
    }
}

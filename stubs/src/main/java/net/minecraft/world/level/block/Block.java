// Stand-in for Minecraft's net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class Block extends BlockBehaviour implements ItemLike {
    private static List<BlockState> stateIds = List.of();
    private static Map<BlockState, Integer> idOfState = Map.of();
    private static int stateIdsFor = -1;

    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public StateDefinition<Block, BlockState> m_49965_() {
        return f_49792_;
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    // an entity standing on this block
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
    }

    public boolean m_6724_(BlockState state) {
        return f_60444_;
    }

    public SoundType m_49962_(BlockState state) {
        return f_60446_;
    }

    // Forge: the sound of a block in the world
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
        return m_49962_(state);
    }

    @Override
    public Item m_5456_() {
        return Item.m_41439_(this);
    }

    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83064_(new AABB(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D));
    }

    public static boolean m_49916_(VoxelShape shape) {
        return !Shapes.m_83157_(Shapes.m_83144_(), shape, BooleanOp.f_82685_);
    }

    public static boolean m_49863_(LevelReader level, BlockPos pos, Direction direction) {
        BlockState state = level.m_8055_(pos);
        // For DOWN this stub rejects only air, whereas vanilla rejects blocks in the
        // unstable_bottom_center tag before testing the face.
        if (direction == Direction.DOWN && state.m_60795_()) {
            return false;
        }
        VoxelShape face = state.m_60812_(level, pos).m_83263_(direction);
        return !Shapes.m_83157_(m_49796_(7.0D, 0.0D, 7.0D, 9.0D, 10.0D, 9.0D), face, BooleanOp.f_82685_);
    }

    // leaves, shulker boxes, barriers, pumpkins: things walls and panes never attach to
    public static boolean m_152463_(BlockState state) {
        return state.m_60713_(Blocks.f_50375_) || state.m_204336_(net.minecraft.tags.BlockTags.f_13035_);
    }

    public static void m_49908_(BlockState oldState, BlockState newState, LevelAccessor level, BlockPos pos, int flags, int recursion) {
        if (newState != oldState) {
            if (newState.m_60795_()) {
                if (!level.m_5776_()) {
                    level.m_7740_(pos, (flags & 32) == 0, null, recursion);
                }
            } else {
                level.m_6933_(pos, newState, flags & ~32, recursion);
            }
        }
    }

    /**
     * Vanilla rolls the block's loot table here; this stub drops exactly one of the block's own
     * item form, and nothing for Items.f_41852_ or on the client.
     */
    public static void m_49950_(BlockState state, Level level, BlockPos pos) {
        Item item = state.m_60734_().m_5456_();
        if (!level.m_5776_() && item != Items.f_41852_) {
            m_49840_(level, pos, new ItemStack(item));
        }
    }

    /**
     * Vanilla scatters the drop randomly within the block and skips it when the doTileDrops game
     * rule is off; this stub always spawns it at the block's centre.
     */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (!level.m_5776_() && !stack.m_41619_()) {
            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, stack));
        }
    }

    public static int m_49956_(@Nullable BlockState state) {
        if (state == null) {
            return 0;
        }
        ids();
        return idOfState.getOrDefault(state, 0);
    }

    public static BlockState m_49803_(int id) {
        List<BlockState> ids = ids();
        return id >= 0 && id < ids.size() ? ids.get(id) : Blocks.f_50016_.m_49966_();
    }

    // state ids follow the block registry's order, so they are the same on every run
    private static synchronized List<BlockState> ids() {
        int size = ForgeRegistries.BLOCKS.getValues().size();
        if (size != stateIdsFor) {
            List<BlockState> all = new ArrayList<>();
            for (Block block : ForgeRegistries.BLOCKS) {
                all.addAll(block.f_49792_.m_61056_());
            }
            stateIds = all;
            idOfState = new IdentityHashMap<>();
            for (int i = 0; i < all.size(); i++) {
                idOfState.put(all.get(i), i);
            }
            stateIdsFor = size;
        }
        return stateIds;
    }

    @Override
    public String toString() {
        ResourceLocation name = ForgeRegistries.BLOCKS.getKey(this);
        return "Block{" + (name == null ? getClass().getSimpleName() : name) + "}";
    }
}

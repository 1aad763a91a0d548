// Stand-in for Minecraft's BlockCollisions (the world-positioned block shapes that touch a box).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class BlockCollisions<T> implements Iterator<T> {
    private final List<T> shapes = new ArrayList<>();
    private int next;

    /**
     * Unlike Minecraft, which walks the positions lazily and leaves out blocks that do not
     * suffocate when onlySuffocatingBlocks is set, this stub gathers every touching shape up front
     * in the constructor and ignores that flag.
     */
    public BlockCollisions(CollisionGetter level, @Nullable Entity entity, AABB box, boolean onlySuffocatingBlocks,
                           BiFunction<BlockPos, VoxelShape, T> resultProvider) {
        CollisionContext context = entity == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(entity);
        int x0 = Mth.m_14107_(box.f_82288_ - 1.0E-7D) - 1;
        int y0 = Mth.m_14107_(box.f_82289_ - 1.0E-7D) - 1;
        int z0 = Mth.m_14107_(box.f_82290_ - 1.0E-7D) - 1;
        int x1 = Mth.m_14107_(box.f_82291_ + 1.0E-7D) + 1;
        int y1 = Mth.m_14107_(box.f_82292_ + 1.0E-7D) + 1;
        int z1 = Mth.m_14107_(box.f_82293_ + 1.0E-7D) + 1;
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    VoxelShape shape = state.m_60742_(level, pos, context);
                    if (!shape.m_83281_()) {
                        VoxelShape moved = shape.m_83216_(x, y, z);
                        if (moved.m_83299_().stream().anyMatch(b -> b.m_82381_(box))) {
                            shapes.add(resultProvider.apply(pos, moved));
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean hasNext() {
        return next < shapes.size();
    }

    @Override
    public T next() {
        return shapes.get(next++);
    }
}

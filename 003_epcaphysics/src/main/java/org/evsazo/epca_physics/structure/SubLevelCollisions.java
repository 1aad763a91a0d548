/*
 * Builds the block-collision shapes for a query box so that sub-level blocks collide alongside
 * normal world blocks. When a tick context is active for the same Level on this thread, the
 * sub-level view answers the query directly. Otherwise the normal block-collision iterable is
 * returned, with sub-level box shapes appended only when an entity is given. Appending uses the
 * server-side registry when it holds entries, and falls back to the client helper only on the
 * client distribution. Any Throwable thrown while appending yields the vanilla shapes without the
 * extra boxes.
 */
package org.evsazo.epca_physics.structure;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockCollisions;
import net.minecraft.world.level.CollisionGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.jetbrains.annotations.Nullable;
import org.evsazo.epca_physics.client.ClientSubLevelCollisions;

public final class SubLevelCollisions {

    private SubLevelCollisions() { }

    public static Iterable<VoxelShape> getBlockCollisions(CollisionGetter collisionGetter,
                                                          @Nullable Entity entity, AABB box) {
        if (collisionGetter instanceof Level level) {
            SubLevelTickContext context = SubLevelTickContext.activeFor(level);
            // Inside a sub-level tick only the view's m_186434_ result is returned, so neither
            // vanilla shapes nor appended sub-level shapes are added here.
            if (context != null) {
                return context.view().m_186434_(entity, box);
            }
        }

        Iterable<VoxelShape> vanilla = vanillaBlockCollisions(collisionGetter, entity, box);
        // Queries without an entity skip sub-level shapes entirely.
        if (entity == null) {
            return vanilla;
        }
        return appendSubLevelShapes(collisionGetter, box, vanilla);
    }

    public static Iterable<VoxelShape> vanillaBlockCollisions(CollisionGetter collisionGetter,
                                                              @Nullable Entity entity, AABB box) {
        // A lambda rather than one BlockCollisions instance, so each iteration starts a fresh
        // iterator. The final mapper passes each shape through unchanged and ignores the position.
        return () -> new BlockCollisions<>(collisionGetter, entity, box, false, (pos, shape) -> shape);
    }

    public static Iterable<VoxelShape> appendSubLevelShapes(CollisionGetter collisionGetter, AABB query,
                                                            Iterable<VoxelShape> vanilla) {
        if (collisionGetter instanceof Level level) {
            // A populated registry means sub-levels are tracked server-side in this process
            if (!SubLevelRegistry.isEmpty()) {
                return appendServerSubLevelShapes(level, query, vanilla);
            }
            return appendClientSubLevelShapes(level, query, vanilla);
        }
        return vanilla;
    }

    private static Iterable<VoxelShape> appendServerSubLevelShapes(Level level, AABB query,
                                                                   Iterable<VoxelShape> vanilla) {
        ResourceKey<Level> dimension = level.m_46472_();
        // This intersection test runs first, so the shape list is only built when some sub-level
        // overlaps the query.
        if (!SubLevelRegistry.intersectsAny(dimension, query)) {
            return vanilla;
        }
        try {
            List<VoxelShape> shapes = new ArrayList<>();
            SubLevelRegistry.forEachBlockBoxIn(dimension, query, box -> shapes.add(Shapes.m_83064_(box)));
            if (shapes.isEmpty()) {
                return vanilla;
            }
            // Iteration yields the world shapes first, then the sub-level boxes collected above.
            return Iterables.concat(vanilla, shapes);
        } catch (Throwable ignored) {
            return vanilla;
        }
    }

    private static Iterable<VoxelShape> appendClientSubLevelShapes(Level level, AABB query,
                                                                   Iterable<VoxelShape> vanilla) {
        if (FMLEnvironment.dist != Dist.CLIENT) {
            return vanilla;
        }
        try {
            return ClientSubLevelCollisions.appendShapes(level, query, vanilla);
        } catch (Throwable ignored) {
            return vanilla;
        }
    }
}

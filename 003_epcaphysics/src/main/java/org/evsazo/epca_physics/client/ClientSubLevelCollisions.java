/*
 * Merges SubLevel block boxes into the collision shapes the client already found for a query box.
 * When the cache holds no SubLevels or none overlap the query, the vanilla iterable is returned
 * unchanged.
 */
package org.evsazo.epca_physics.client;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Supplies SubLevel block boxes to vanilla's client-side collision queries so you can walk on and rest against a SubLevel.
 */
public final class ClientSubLevelCollisions {
    private ClientSubLevelCollisions() {}

    public static Iterable<VoxelShape> appendShapes(Level level, AABB query, Iterable<VoxelShape> vanilla) {
        // The empty-cache check and the overlap test run first, so most queries skip building a
        // list.
        if (SubLevelClientCache.size() == 0) return vanilla;
        ResourceLocation dimension = level.m_46472_().m_135782_();
        if (!SubLevelClientCache.intersectsAnyForCollision(dimension, query)) return vanilla;

        List<VoxelShape> extra = new ArrayList<>();
        // Each block box the cache reports for this dimension and query is wrapped as a
        // VoxelShape.
        SubLevelClientCache.forEachBlockBoxForCollision(dimension, query,
                box -> extra.add(Shapes.m_83064_(box)));
        if (extra.isEmpty()) return vanilla;
        // Iterables.concat gives a lazy joined view, so the vanilla shapes are not copied.
        return Iterables.concat(vanilla, extra);
    }
}

/*
 * Ties block entities to a sub-level and a local offset, using a synchronized map with weak keys
 * so that a binding does not by itself keep its block entity alive. bind records a binding, unbind
 * drops one, and bindingOf reads one. onChanged uses the binding to copy the block entity's
 * freshly produced tag into the matching sub-level entry. It flags the sub-level content dirty
 * only when that tag differs from the stored one.
 */
package org.evsazo.epca_physics.structure;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

public final class SubLevelBlockEntities {

    public record Binding(SubLevel subLevel, BlockPos offset) {
    }

    private static final Map<BlockEntity, Binding> BINDINGS = Collections.synchronizedMap(new WeakHashMap<>());

    private SubLevelBlockEntities() { }

    public static void bind(BlockEntity blockEntity, SubLevel subLevel, BlockPos offset) {
        BINDINGS.put(blockEntity, new Binding(subLevel, offset.m_7949_()));
    }

    public static void unbind(@Nullable BlockEntity blockEntity) {
        if (blockEntity != null) {
            BINDINGS.remove(blockEntity);
        }
    }

    @Nullable
    public static Binding bindingOf(BlockEntity blockEntity) {
        return BINDINGS.get(blockEntity);
    }

    /**
     * Returns false when the block entity is unbound, or when producing or storing the tag throws.
     * It returns true once the binding is handled, and that includes the case where no entry
     * remains at the offset and the stale binding is dropped.
     */
    public static boolean onChanged(BlockEntity blockEntity) {
        Binding binding = BINDINGS.get(blockEntity);
        if (binding == null) {
            return false;
        }
        SubLevel subLevel = binding.subLevel();
        SubLevel.BlockEntry entry = subLevel.entryAt(binding.offset());
        if (entry == null) {
            BINDINGS.remove(blockEntity);
            return true;
        }
        try {
            CompoundTag fresh = blockEntity.m_187482_();
            CompoundTag current = entry.beTag();
            // A missing stored tag always counts as a change, so the first call after binding
            // always stores the fresh tag.
            if (current == null || !current.equals(fresh)) {
                entry.setBeTag(fresh);
                subLevel.markContentDirty();
            }
        } catch (Throwable ignored) {
            return false;
        }
        return true;
    }
}

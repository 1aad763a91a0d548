/*
 * Defines per-sub-level hooks: an identifying ResourceLocation, a per-server-tick callback, a
 * mined-block callback that returns false by default, and NBT save and load hooks. Every hook
 * except id has a no-op default.
 */
package org.evsazo.epca_physics.structure;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public interface SubLevelBehaviour {

    ResourceLocation id();

    default void serverTick(ServerLevel realLevel, SubLevel subLevel) {
    }

    default boolean onBlockMined(ServerLevel realLevel, SubLevel subLevel, SubLevel.BlockEntry block,
                                 @Nullable ServerPlayer player) {
        return false;
    }

    default void save(CompoundTag tag) {
    }

    default void load(CompoundTag tag) {
    }
}

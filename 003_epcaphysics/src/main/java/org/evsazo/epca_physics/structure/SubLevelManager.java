/*
 * Persists every registered sub-level as a per-server saved-data entry. load rebuilds the static
 * SubLevelRegistry from a "structures" list, and saving writes the registry's current contents
 * back, so the manager instance itself holds no state.
 */
package org.evsazo.epca_physics.structure;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class SubLevelManager extends SavedData {

    private static final String DATA_NAME = "epca_physics_sublevels";

    public static SubLevelManager get(MinecraftServer server) {
        return server.m_129783_().m_8895_()
                .m_164861_(SubLevelManager::load, SubLevelManager::new, DATA_NAME);
    }

    public static SubLevelManager load(CompoundTag tag) {
        // Clearing first drops sub-levels left over from an earlier load, so the registry ends up
        // holding exactly the stored list.
        SubLevelRegistry.clear();
        // 10 is the compound tag type id
        ListTag list = tag.m_128437_("structures", 10);
        for (int i = 0; i < list.size(); i++) {
            SubLevel subLevel = SubLevel.load(list.m_128728_(i));
            SubLevelRegistry.put(subLevel);
        }
        return new SubLevelManager();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (SubLevel subLevel : SubLevelRegistry.all()) {
            list.add(subLevel.save());
        }
        tag.m_128365_("structures", list);
        return tag;
    }

    public static void markDirty(MinecraftServer server) {
        // With a null server there is nothing to flag, so the call returns without doing anything.
        if (server == null) {
            return;
        }
        get(server).m_77762_();
    }

    public static SubLevel byId(UUID id) {
        return SubLevelRegistry.byId(id);
    }
}

/*
 * Client-side store of contamination points keyed by entity UUID. Adding with an existing id
 * replaces its position, removing drops it, and the getter hands out the live map itself rather
 * than a copy.
 */
package org.evsazo.epca.impl.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.phys.Vec3;

/**
 * Contaminated water sources the client tints water around, by entity id.
 */
public class WaterColorEffectsManager {
    /**
     * A ConcurrentHashMap, so adds and removes can run while another thread iterates the map
     * without a ConcurrentModificationException.
     */
    private static final Map<UUID, Vec3> CONTAMINATION_SOURCES = new ConcurrentHashMap<>();

    public static void addContaminationEffect(UUID id, Vec3 position) {
        CONTAMINATION_SOURCES.put(id, position);
    }

    public static void removeContaminationEffect(UUID id) {
        CONTAMINATION_SOURCES.remove(id);
    }

    public static Map<UUID, Vec3> getContaminationSources() {
        return CONTAMINATION_SOURCES;
    }
}

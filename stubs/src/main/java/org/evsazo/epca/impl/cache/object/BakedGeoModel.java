// Stand-in for GeckoLib's BakedGeoModel (relocated); the .geo.json geometry is not loaded, so a bone exists once named.
package org.evsazo.epca.impl.cache.object;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class BakedGeoModel {
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();

    public Optional<GeoBone> getBone(String name) {
        // Any name gives a bone, never empty; GeckoLib gives empty for unknown bones.
        return Optional.of(bones.computeIfAbsent(name, n -> new GeoBone()));
    }

    public Collection<GeoBone> topLevelBones() {
        return bones.values();
    }
}

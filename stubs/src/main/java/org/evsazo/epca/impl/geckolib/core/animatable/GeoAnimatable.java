// Stand-in for GeckoLib's GeoAnimatable (relocated): marks an object a GeckoLib model can animate and draw.
package org.evsazo.epca.impl.geckolib.core.animatable;

/**
 * Empty here; GeckoLib's declares controller and cache methods.
 */
public interface GeoAnimatable {
}

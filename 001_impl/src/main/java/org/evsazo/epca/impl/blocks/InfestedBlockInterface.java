package org.evsazo.epca.impl.blocks;

/**
 * Marker of the mod's infested blocks.
 */
public interface InfestedBlockInterface {
}

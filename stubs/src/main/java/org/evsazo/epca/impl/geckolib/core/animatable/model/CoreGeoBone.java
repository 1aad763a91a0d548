// Stand-in for GeckoLib's CoreGeoBone (relocated): a named bone of a model with its rotation in radians.
package org.evsazo.epca.impl.geckolib.core.animatable.model;

/**
 * Only X and Y rotation here; GeckoLib's also has Z, position and scale.
 */
public interface CoreGeoBone {
    float getRotX();

    float getRotY();

    void setRotX(float value);

    void setRotY(float value);
}

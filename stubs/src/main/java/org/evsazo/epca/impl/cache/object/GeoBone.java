// Stand-in for GeckoLib's GeoBone (relocated): a baked bone that keeps its rotation and where it was last drawn.
package org.evsazo.epca.impl.cache.object;

import org.evsazo.epca.impl.geckolib.core.animatable.model.CoreGeoBone;
import org.joml.Matrix4f;
import org.joml.Vector3d;

public class GeoBone implements CoreGeoBone {
    private float rotX;
    private float rotY;
    private final Matrix4f worldSpaceMatrix = new Matrix4f();

    @Override
    public float getRotX() {
        return rotX;
    }

    @Override
    public float getRotY() {
        return rotY;
    }

    @Override
    public void setRotX(float value) {
        rotX = value;
    }

    @Override
    public void setRotY(float value) {
        rotY = value;
    }

    public void setWorldSpaceMatrix(Matrix4f matrix) {
        worldSpaceMatrix.set(matrix);
    }

    public Vector3d getWorldPosition() {
        return new Vector3d(worldSpaceMatrix.m30(), worldSpaceMatrix.m31(), worldSpaceMatrix.m32());
    }
}

// Stand-in for Minecraft's EntityCollisionContext (a collision query made for an entity, or for nobody).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class EntityCollisionContext implements CollisionContext {
    protected static final CollisionContext f_82868_ = new EntityCollisionContext(null);
    @Nullable
    private final Entity entity;

    protected EntityCollisionContext(@Nullable Entity entity) {
        this.entity = entity;
    }

    @Nullable
    public Entity m_193113_() {
        return entity;
    }
}

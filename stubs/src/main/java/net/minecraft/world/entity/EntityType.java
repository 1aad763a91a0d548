// Stand-in for Minecraft's EntityType (a kind of entity: its factory, size and category).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> f_20461_ = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<Player> f_20532_ = register("player", Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        return ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), builder.m_20712_(name));
    }

    public static ResourceLocation m_20613_(EntityType<?> type) {
        return ForgeRegistries.ENTITY_TYPES.getKey(type);
    }

    @Nullable
    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    @Nullable
    public T m_20592_(ServerLevel level, @Nullable ItemStack stack, @Nullable Player player, BlockPos pos, MobSpawnType reason,
                      boolean alignPosition, boolean invertY) {
        T entity = m_20615_(level);
        if (entity == null) {
            return null;
        }
        double y = pos.m_123342_();
        if (alignPosition) {
            // the mob's box, one block up, drops onto the shapes in the block (and, for invertY, the one under it)
            AABB box = dimensions.m_20384_(pos.m_123341_() + 0.5D, y + 1.0D, pos.m_123343_() + 0.5D);
            AABB column = new AABB(box.f_82288_, y - (invertY ? 1.0D : 0.0D), box.f_82290_, box.f_82291_, box.f_82289_, box.f_82293_);
            double drop = invertY ? -2.0D : -1.0D;
            for (VoxelShape shape : level.m_186434_(null, new AABB(pos).m_82369_(new Vec3(0.0D, invertY ? -1.0D : 0.0D, 0.0D)))) {
                for (AABB part : shape.m_83299_()) {
                    if (part.m_82381_(column)) {
                        drop = Math.max(drop, part.f_82292_ - box.f_82289_);
                    }
                }
            }
            y += 1.0D + drop;
        }
        entity.m_7678_(pos.m_123341_() + 0.5D, y, pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        // Mobs get no finalizeSpawn call, no head or body rotation and no entity data from the
        // stack, all of which Minecraft applies before adding them.
        if (entity instanceof Mob mob) {
            mob.setSpawnType(reason);
        }
        if (stack != null && stack.m_41788_()) {
            entity.m_6593_(stack.m_41786_());
        }
        level.m_7967_(entity);
        return entity;
    }

    public EntityDimensions m_20680_() {
        return dimensions;
    }

    public MobCategory m_20674_() {
        return category;
    }

    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return ForgeRegistries.ENTITY_TYPES.isInTag(tag, this);
    }

    @Override
    public String toString() {
        return "EntityType{" + m_20613_(this) + "}";
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) {
            return new Builder<>((type, level) -> null, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, category, dimensions);
        }
    }
}

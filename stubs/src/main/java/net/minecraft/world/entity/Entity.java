// Stand-in for Minecraft's Entity: position, box, motion with block collision, fire, names, synced data and saving.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.evsazo.epca_physics.mixin.EntityLevelAccessor;
import org.jetbrains.annotations.Nullable;

// The EntityLevelAccessor mixin's effect is carried here (PLAN.md: mixins are not applied by the stand-in).
public abstract class Entity implements EntityLevelAccessor {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_ = UUID.randomUUID();
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public boolean f_19794_;
    public boolean f_19862_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public float f_19859_;
    public float f_19860_;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private AABB bb;
    private boolean onGround;
    private int remainingFireTicks;
    @Nullable
    private Component customName;
    private boolean customNameVisible;
    @Nullable
    private RemovalReason removalReason;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.bb = type.m_20680_().m_20384_(0.0D, 0.0D, 0.0D);
        m_8097_();
        m_6034_(0.0D, 0.0D, 0.0D);
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    // a save holds the entity's own data only; position and motion are not kept here
    public CompoundTag m_20240_(CompoundTag tag) {
        // Minecraft's save also writes UUID, rotation, fire ticks, custom name and Forge
        // persistent data; this writes only the subclass's own data.
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        // Minecraft's load also restores position, motion, rotation and UUID before the subclass
        // data; this reads only the subclass data.
        m_7378_(tag);
    }

    @Override
    public void setLevelField(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return f_19820_;
    }

    public void m_20084_(UUID uuid) {
        this.f_19820_ = uuid;
    }

    public String m_20149_() {
        return f_19820_.toString();
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    // Forge: data kept with the entity for mods
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    // ---- position ----

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return blockPosition;
    }

    public Vec3 m_20318_(float partialTick) {
        return new Vec3(Mth.m_14139_(partialTick, f_19854_, m_20185_()), Mth.m_14139_(partialTick, f_19855_, m_20186_()),
                Mth.m_14139_(partialTick, f_19856_, m_20189_()));
    }

    public void m_6034_(double x, double y, double z) {
        m_20343_(x, y, z);
        m_20011_(m_142242_());
    }

    public final void m_20343_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        blockPosition = BlockPos.m_274561_(x, y, z);
    }

    protected AABB m_142242_() {
        return type.m_20680_().m_20384_(m_20185_(), m_20186_(), m_20189_());
    }

    public void m_20219_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public void m_20359_(Entity other) {
        m_7678_(other.m_20185_(), other.m_20186_(), other.m_20189_(), other.m_146908_(), other.m_146909_());
    }

    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, m_146908_(), m_146909_());
    }

    public AABB m_20191_() {
        return bb;
    }

    public void m_20011_(AABB box) {
        this.bb = box;
    }

    public float m_20206_() {
        return type.m_20680_().f_20378_();
    }

    public float m_20192_() {
        return m_20206_() * 0.85F;
    }

    public double m_20188_() {
        return m_20186_() + m_20192_();
    }

    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    public Vec3 m_20299_(float partialTick) {
        return m_20318_(partialTick).m_82520_(0.0D, m_20192_(), 0.0D);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x;
        double dy = m_20186_() - y;
        double dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20238_(Vec3 pos) {
        return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    // ---- rotation ----

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        // Any value is stored here, NaN or infinite included; Minecraft refuses a non-finite
        // rotation and keeps the old one.
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public float m_6080_() {
        return 0.0F;
    }

    public void m_5616_(float yHeadRot) {
    }

    public void m_5618_(float yBodyRot) {
    }

    // ---- motion ----

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_20068_() {
        // Fixed false here; Minecraft reads a synced flag that setNoGravity changes.
        return false;
    }

    // moves by the delta, stopped by block collision shapes axis by axis (a wall: horizontal collision), steps on the block below when it lands, then touches the blocks it is inside
    public void m_6478_(MoverType mover, Vec3 delta) {
        // Minecraft moves an f_19794_ entity and returns at once; here the ground and collision
        // flags, stepping and block touching still run for it.
        Vec3 allowed = f_19794_ ? delta : collide(delta);
        m_20011_(m_20191_().m_82383_(allowed));
        AABB box = m_20191_();
        m_20343_((box.f_82288_ + box.f_82291_) / 2.0D, box.f_82289_, (box.f_82290_ + box.f_82293_) / 2.0D);
        onGround = delta.f_82480_ < 0.0D && allowed.f_82480_ != delta.f_82480_;
        f_19862_ = allowed.f_82479_ != delta.f_82479_ || allowed.f_82481_ != delta.f_82481_;
        if (onGround) {
            BlockPos below = BlockPos.m_274561_(m_20185_(), m_20186_() - 0.2D, m_20189_());
            level.m_8055_(below).m_60734_().m_141947_(level, below, level.m_8055_(below), this);
        }
        if (allowed.f_82479_ != delta.f_82479_ || allowed.f_82481_ != delta.f_82481_ || allowed.f_82480_ != delta.f_82480_) {
            // Any vertical stop zeroes Y here; Minecraft lets the block below decide, so a slime
            // block bounces instead.
            m_20256_(new Vec3(allowed.f_82479_ != delta.f_82479_ ? 0.0D : deltaMovement.f_82479_,
                    allowed.f_82480_ != delta.f_82480_ ? 0.0D : deltaMovement.f_82480_,
                    allowed.f_82481_ != delta.f_82481_ ? 0.0D : deltaMovement.f_82481_));
        }
        m_20101_();
    }

    private Vec3 collide(Vec3 delta) {
        AABB box = m_20191_();
        List<VoxelShape> shapes = new java.util.ArrayList<>();
        level.m_186434_(this, box.m_82369_(delta)).forEach(shapes::add);
        double dy = clip(shapes, box, 1, delta.f_82480_);
        box = box.m_82386_(0.0D, dy, 0.0D);
        // X is always clipped before Z here; Minecraft clips Z first when the Z move is the
        // larger.
        double dx = clip(shapes, box, 0, delta.f_82479_);
        box = box.m_82386_(dx, 0.0D, 0.0D);
        double dz = clip(shapes, box, 2, delta.f_82481_);
        return new Vec3(dx, dy, dz);
    }

    private static double clip(List<VoxelShape> shapes, AABB box, int axis, double move) {
        for (VoxelShape shape : shapes) {
            for (AABB other : shape.m_83299_()) {
                double[] a = {box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_};
                double[] b = {other.f_82288_, other.f_82289_, other.f_82290_, other.f_82291_, other.f_82292_, other.f_82293_};
                boolean overlapOthers = true;
                for (int i = 0; i < 3; i++) {
                    if (i != axis && (a[i + 3] <= b[i] + 1.0E-7D || a[i] >= b[i + 3] - 1.0E-7D)) {
                        overlapOthers = false;
                    }
                }
                if (!overlapOthers) {
                    continue;
                }
                if (move > 0.0D && a[axis + 3] <= b[axis] + 1.0E-7D) {
                    move = Math.min(move, b[axis] - a[axis + 3]);
                } else if (move < 0.0D && a[axis] >= b[axis + 3] - 1.0E-7D) {
                    move = Math.max(move, b[axis + 3] - a[axis]);
                }
            }
        }
        return move;
    }

    protected void m_20101_() {
        AABB box = m_20191_().m_82406_(1.0E-7D);
        BlockPos min = BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_);
        BlockPos max = BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_);
        for (int x = min.m_123341_(); x <= max.m_123341_(); x++) {
            for (int y = min.m_123342_(); y <= max.m_123342_(); y++) {
                for (int z = min.m_123343_(); z <= max.m_123343_(); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (!state.m_60795_()) {
                        state.m_60682_(level, pos, this);
                    }
                }
            }
        }
    }

    public boolean m_20069_() {
        // Only the block just above the feet is checked; Minecraft's in-water flag is refreshed
        // each tick from every water-tagged fluid the box overlaps.
        BlockPos pos = BlockPos.m_274561_(m_20185_(), m_20186_() + 0.1D, m_20189_());
        return level.m_6425_(pos).m_192917_(net.minecraft.world.level.material.Fluids.f_76193_)
                || level.m_6425_(pos).m_192917_(net.minecraft.world.level.material.Fluids.f_76192_);
    }

    // ---- ticking ----

    public void m_8119_() {
        m_6075_();
    }

    public void m_6075_() {
        // Fire immunity is not consulted here; Minecraft burns an immune entity out four ticks at
        // a time without hurting it.
        if (remainingFireTicks > 0) {
            if (!level.f_46443_ && remainingFireTicks % 20 == 0) {
                m_6469_(m_269291_().m_269387_(), 1.0F);
            }
            remainingFireTicks--;
        }
    }

    public void m_146867_() {
        f_19854_ = m_20185_();
        f_19855_ = m_20186_();
        f_19856_ = m_20189_();
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    // ---- damage, fire ----

    public boolean m_6469_(DamageSource source, float amount) {
        // Returns true unless invulnerable; Minecraft's base Entity always returns false here.
        return !m_6673_(source);
    }

    public boolean m_6673_(DamageSource source) {
        // Only removal counts here; Minecraft also checks the invulnerable flag, creative players
        // and fire or fall damage against immunities.
        return m_213877_();
    }

    public boolean m_6097_() {
        // Minecraft's base Entity is not pickable; here every entity is.
        return true;
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public void m_7311_(int ticks) {
        remainingFireTicks = ticks;
    }

    public boolean m_6060_() {
        // Unlike Minecraft, a fire-immune entity with fire ticks still counts as burning.
        return remainingFireTicks > 0;
    }

    public boolean m_5833_() {
        return false;
    }

    public void m_6123_(net.minecraft.world.entity.player.Player player) {
    }

    // ---- names ----

    @Nullable
    public Component m_7770_() {
        return customName;
    }

    public void m_6593_(@Nullable Component name) {
        customName = name;
    }

    public boolean m_8077_() {
        return customName != null;
    }

    // the name a tag shows: the custom name, else the type's
    public Component m_5446_() {
        ResourceLocation key = EntityType.m_20613_(type);
        return customName != null ? customName : Component.m_237115_("entity." + key.m_135827_() + "." + key.m_135815_());
    }

    public boolean m_20151_() {
        return customNameVisible;
    }

    public void m_20340_(boolean visible) {
        customNameVisible = visible;
    }

    // ---- removal ----

    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_142687_(RemovalReason reason) {
        m_142467_(reason);
    }

    public void m_142467_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        level.removeEntity(this);
    }

    public void m_142036_() {
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + m_20149_() + ", " + position + "]";
    }
}

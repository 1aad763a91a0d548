// Stand-in for Minecraft's AbstractArrow: flies under drag and gravity, hits the first entity or block on its way, sticks in the block and may be picked up.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.DISALLOWED;
    protected boolean f_36703_;
    private boolean critArrow;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
        m_5602_(shooter);
        if (shooter instanceof Player) {
            f_36705_ = Pickup.ALLOWED;
        }
    }

    @Override
    protected void m_8097_() {
    }

    public void m_36762_(boolean critArrow) {
        this.critArrow = critArrow;
    }

    public boolean m_36792_() {
        return critArrow;
    }

    protected abstract ItemStack m_7941_();

    // a save keeps whether it is stuck and who may pick it up
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("inGround", f_36703_);
        tag.m_128405_("pickup", f_36705_.ordinal());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36703_ = tag.m_128471_("inGround");
        f_36705_ = Pickup.values()[tag.m_128451_("pickup")];
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // A stuck arrow never moves again here, while Minecraft's arrow checks each tick whether
        // its block is still there and falls free if not.
        if (f_36703_) {
            return;
        }
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS) {
            m_6532_(hit);
        }
        if (f_36703_ || m_213877_()) {
            return;
        }
        Vec3 motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        // Only air drag and gravity apply here; Minecraft's arrow also slows more in water.
        m_20256_(motion.m_82490_(0.99D).m_82520_(0.0D, m_20068_() ? 0.0D : -0.05D, 0.0D));
    }

    // sticks where it hit, stopped and no longer critical
    @Override
    protected void m_8060_(BlockHitResult hit) {
        m_20219_(hit.m_82450_().m_82546_(m_20184_().m_82541_().m_82490_(0.05D)));
        m_20256_(Vec3.f_82478_);
        f_36703_ = true;
        m_36762_(false);
    }

    @Override
    public void m_6123_(Player player) {
        // Pickup here skips Minecraft's wait for the arrow to stop shaking and the pickup
        // animation.
        if (!m_9236_().f_46443_ && f_36703_ && m_150171_(player)) {
            m_146870_();
        }
    }

    protected boolean m_150171_(Player player) {
        return switch (f_36705_) {
            case ALLOWED -> player.m_150109_().m_36054_(m_7941_());
            case CREATIVE_ONLY -> player.m_150110_().f_35937_;
            default -> false;
        };
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}

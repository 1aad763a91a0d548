package org.evsazo.epca.impl.entity.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import org.evsazo.epca.impl.entity.ModEntities;

/**
 * A thrown spear: keeps a copy of the thrown stack, hits once for the spear's attack damage and gives the stack back
 * when picked up (a creative player's throw gives nothing back).
 */
public class ThrownIronSpear extends AbstractArrow {
    private ItemStack spearItem = ItemStack.f_41583_;
    private boolean dealtDamage;

    public ThrownIronSpear(EntityType<? extends ThrownIronSpear> type, Level level) {
        super(type, level);
    }

    public ThrownIronSpear(Level level, LivingEntity owner, ItemStack stack, boolean creative) {
        this(ModEntities.THROWN_IRON_SPEAR.get(), level, owner, stack, creative);
    }

    protected ThrownIronSpear(EntityType<? extends ThrownIronSpear> type, Level level, LivingEntity owner, ItemStack stack, boolean creative) {
        super(type, owner, level);
        this.spearItem = stack.m_41777_();
        if (creative) {
            this.f_36705_ = Pickup.CREATIVE_ONLY;
        }
    }

    @Override
    protected ItemStack m_7941_() {
        return spearItem.m_41777_();
    }

    @Override
    protected boolean m_5603_(Entity target) {
        return !dealtDamage && super.m_5603_(target);
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        Entity owner = m_19749_();
        double damage = spearItem.m_41720_().m_7167_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_).stream()
                .mapToDouble(AttributeModifier::m_22218_).sum();
        dealtDamage = true;
        hit.m_82443_().m_6469_(m_269291_().m_269418_(this, owner == null ? this : owner), (float) damage);
        m_20256_(m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
    }
}

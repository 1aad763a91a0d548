/*
 * Spear projectile shared by the iron and golden spears. The throwing constructor stores a copy of
 * the stack in synched data, and save and load move that stack through a "Spear" tag. On an entity
 * hit the spear reads its damage from that stack, drops the stack if pickup allows, and removes
 * itself.
 */
package org.evsazo.epca.impl.entity.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import org.evsazo.epca.impl.entity.ModEntities;

/**
 * A thrown spear: keeps a copy of the thrown stack (saved with the entity, drawn as the spear), hits for the spear's
 * attack damage and leaves the stack to pick up, dropped where it hit or stuck where it landed (a creative player's
 * throw gives nothing back).
 */
public class ThrownIronSpear extends AbstractArrow implements ItemSupplier {
    // kept in the synched data, so the client draws the thrown stack
    private static final EntityDataAccessor<ItemStack> SPEAR_ITEM = SynchedEntityData.m_135353_(ThrownIronSpear.class, EntityDataSerializers.f_135033_);

    public ThrownIronSpear(EntityType<? extends ThrownIronSpear> type, Level level) {
        super(type, level);
    }

    public ThrownIronSpear(Level level, LivingEntity owner, ItemStack stack, boolean creative) {
        this(ModEntities.THROWN_IRON_SPEAR.get(), level, owner, stack, creative);
    }

    /**
     * Shared throwing constructor; subclasses pass their own type. A creative throw sets pickup to
     * CREATIVE_ONLY, which also suppresses the drop on an entity hit.
     */
    protected ThrownIronSpear(EntityType<? extends ThrownIronSpear> type, Level level, LivingEntity owner, ItemStack stack, boolean creative) {
        super(type, owner, level);
        this.f_19804_.m_135381_(SPEAR_ITEM, stack.m_41777_());
        if (creative) {
            this.f_36705_ = Pickup.CREATIVE_ONLY;
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every synched key needs a default before it can be set, and the parent constructor runs
        // this before the throwing constructor stores the stack.
        this.f_19804_.m_135372_(SPEAR_ITEM, ItemStack.f_41583_);
    }

    @Override
    protected ItemStack m_7941_() {
        return m_7846_().m_41777_();
    }

    @Override
    public ItemStack m_7846_() {
        return this.f_19804_.m_135370_(SPEAR_ITEM);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Spear", m_7846_().m_41739_(new CompoundTag()));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_19804_.m_135381_(SPEAR_ITEM, ItemStack.m_41712_(tag.m_128469_("Spear")));
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        // Adds up the amounts of every main-hand attack damage modifier on the spear's item,
        // whatever each modifier's operation. Example: amounts 5.0 and 1.5 give 6.5; an item with
        // no such modifier gives 0.
        double damage = m_7846_().m_41720_().m_7167_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_).stream()
                .mapToDouble(AttributeModifier::m_22218_).sum();
        hit.m_82443_().m_6469_(m_269291_().m_269418_(this, m_19749_()), (float) damage);
        // Only an ALLOWED pickup drops the item at the spear's position; the spear is then removed
        // in every case.
        if (f_36705_ == Pickup.ALLOWED) {
            m_9236_().m_7967_(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), m_7941_()));
        }
        m_146870_();
    }
}

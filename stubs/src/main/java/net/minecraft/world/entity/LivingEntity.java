// Stand-in for Minecraft's LivingEntity: health, hurt and death (with Forge's hurt/death events), effects, equipment, gravity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    public int f_20916_;
    public int f_20919_;
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    protected boolean f_20890_;
    private float health;
    /**
     * Fixed at 20, whereas Minecraft reads the max-health attribute.
     */
    private float maxHealth = 20.0F;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    public boolean f_20911_;
    public InteractionHand f_20912_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = maxHealth;
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * Nothing is read or written here, so health and effects are lost on save, unlike Minecraft,
     * which stores them.
     */
    @Override
    public void m_7378_(net.minecraft.nbt.CompoundTag tag) {
    }

    @Override
    public void m_7380_(net.minecraft.nbt.CompoundTag tag) {
    }

    // ---- health ----

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float value) {
        health = Math.max(0.0F, Math.min(value, maxHealth));
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    // a hit counts unless the entity is invulnerable to it, and shows for 10 ticks (the renderers' hurt tint)
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No invulnerability cooldown, armor or Forge attack event here, so every hit lands in
        // full, even several in one tick; Minecraft skips weaker hits during the cooldown and
        // reduces damage by armor.
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) {
            return false;
        }
        m_6475_(source, amount);
        f_20916_ = 10;
        if (m_21224_()) {
            m_6667_(source);
        }
        return true;
    }

    protected void m_6475_(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0.0F) {
            return;
        }
        m_21153_(m_21223_() - event.getAmount());
    }

    public void m_6667_(DamageSource source) {
        if (f_20890_) {
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        // Only marks the entity dead; Minecraft also drops loot and experience and credits the
        // killer.
        f_20890_ = true;
    }

    // ---- effects ----

    public boolean m_7292_(MobEffectInstance effect) {
        return m_147207_(effect, null);
    }

    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        // No applicability check, Forge effect event or attribute modifiers here, unlike
        // Minecraft's addEffect.
        MobEffectInstance current = activeEffects.get(effect.m_19544_());
        if (current == null) {
            activeEffects.put(effect.m_19544_(), effect);
            return true;
        }
        return current.m_19558_(effect);
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect) != null;
    }

    protected void m_21217_() {
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
            if (!effect.m_19552_(this, () -> {
            })) {
                activeEffects.remove(effect.m_19544_());
            }
        }
    }

    // ---- equipment ----

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public Iterable<ItemStack> m_6168_() {
        List<ItemStack> armor = new ArrayList<>();
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD}) {
            armor.add(m_6844_(slot));
        }
        return armor;
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    // the arm starts its swing
    public void m_6674_(InteractionHand hand) {
        f_20911_ = true;
        f_20912_ = hand;
    }

    public void m_6672_(InteractionHand hand) {
        useItem = m_21120_(hand);
        usedHand = hand;
        useItemRemaining = useItem.m_41779_();
    }

    // the used item counts down while still held; at zero it is finished (eaten...)
    private void updateUsingItem() {
        if (!m_6117_()) {
            return;
        }
        // Here the held stack must be this very object, whereas Minecraft only requires the same
        // item and also runs the item's use tick and Forge's use-item tick event.
        if (m_21120_(usedHand) != useItem) {
            m_5810_();
        } else if (--useItemRemaining == 0 && !m_9236_().f_46443_) {
            ItemStack result = useItem.m_41671_(m_9236_(), this);
            if (result != useItem) {
                m_21008_(usedHand, result);
            }
            m_5810_();
        }
    }

    // the player lets go of the use button
    public void m_21253_() {
        if (!useItem.m_41619_()) {
            useItem.m_41674_(m_9236_(), this, useItemRemaining);
        }
        m_5810_();
    }

    // eating: each food effect by its chance, and one item less unless in creative
    public ItemStack m_5584_(Level level, ItemStack food) {
        if (food.m_41720_().m_41472_()) {
            for (Map.Entry<MobEffectInstance, Float> effect : food.m_41720_().m_41473_().m_38749_()) {
                if (!level.f_46443_ && level.f_46441_.m_188501_() < effect.getValue()) {
                    m_7292_(effect.getKey());
                }
            }
            if (!(this instanceof Player player && player.m_150110_().f_35937_)) {
                food.m_41774_(1);
            }
        }
        return food;
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    public void m_21166_(EquipmentSlot slot) {
    }

    // ---- rotation ----

    @Override
    public float m_6080_() {
        return f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        f_20885_ = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot) {
        f_20883_ = yBodyRot;
    }

    // ---- ticking ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        if (f_20916_ > 0) {
            f_20916_--;
        }
        if (!m_9236_().f_46443_) {
            m_21217_();
        }
        updateUsingItem();
        if (m_21224_()) {
            f_20919_++;
            if (f_20919_ >= 20 && !m_213877_()) {
                m_142687_(RemovalReason.KILLED);
            }
            return;
        }
        m_8107_();
    }

    public void m_8107_() {
        m_7023_(Vec3.f_82478_);
    }

    // on a ladder or vine; the stand-in tells no climbable block apart, so only climbers that override this climb
    public boolean m_6147_() {
        return false;
    }

    // gravity and drag; the move also touches the blocks the entity is inside; on a climbable, pushing a wall moves it up
    public void m_7023_(Vec3 input) {
        Vec3 motion = m_20184_();
        if (!m_20068_()) {
            motion = motion.m_82520_(0.0D, -0.08D, 0.0D);
        }
        m_20256_(motion);
        m_6478_(MoverType.SELF, motion);
        Vec3 after = m_20184_();
        if (f_19862_ && m_6147_()) {
            after = new Vec3(after.f_82479_, 0.2D, after.f_82481_);
        }
        // Ground friction is fixed at 0.546 (0.6 × 0.91), and the input is ignored; Minecraft uses
        // the slipperiness of the block below, so ice keeps more speed, and adds the input scaled
        // by movement speed.
        double friction = m_20096_() ? 0.546D : 0.91D;
        m_20256_(new Vec3(after.f_82479_ * friction, after.f_82480_ * 0.98D, after.f_82481_ * friction));
    }
}

/*
 * A stationary, non-colliding area entity with an enlarged box that exists for 200 m_8119_ calls
 * and is then removed where f_46443_ is false. While it lives, the side where f_46443_ is true
 * reports its UUID and position to WaterColorEffectsManager each call, and m_142036_ drops that
 * entry again. The other side scans its box every tenth call and damages non-IParasite living
 * entities for which m_20069_ is true. Damage starts at 1.0 and is cut by 20% per resistance
 * level. If that leaves 0.1 or less, applyMinDamage subtracts health directly. Both damage paths
 * can add a 400-tick COTH effect.
 */
package org.evsazo.epca.impl.entity.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.client.WaterColorEffectsManager;
import org.evsazo.epca.impl.effects.ModEffects;
import org.evsazo.epca.impl.entity.IParasite;

public class ContaminatedWater extends Entity {
    /**
     * Not saved or loaded, so a reloaded instance restarts its 200-call lifetime from zero.
     */
    private int lifeTicks = 0;
    private final UUID entityId = this.m_20148_();

    /**
     * Dummy 資料接口，無實質作用的同步欄位。
     */
    private static final EntityDataAccessor<Boolean> DUMMY = SynchedEntityData.m_135353_(ContaminatedWater.class, EntityDataSerializers.f_135035_);

    public ContaminatedWater(EntityType<?> entityType, Level level) {
        super(entityType, level);
        // Inflating by 2.5 on each axis makes the box 5 blocks wider per axis than the type's
        // default, and this box is the one scanned for victims.
        this.m_20011_(this.m_20191_().m_82377_(2.5, 2.5, 2.5));
        // 關閉物理碰撞
        this.f_19794_ = true;
    }

        @Override
    protected void m_8097_() {
        // 無須實際資料同步，僅定義 dummy 欄位。
        this.f_19804_.m_135372_(DUMMY, false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Incrementing before the checks means damage passes run at 10, 20, …, 190, which is 19
        // passes, and removal happens on the 200th call.
        lifeTicks++;

        if (lifeTicks >= 200) { // 效果持續10秒後自動移除
            if (!m_9236_().f_46443_) {
                this.m_146870_();
            }
            return;
        }

        // 客戶端：通知水面特效管理器以便調整水面顏色
        if (m_9236_().f_46443_) {
            // Called every living call with the same UUID later passed to
            // removeContaminationEffect, so the manager can key its entry per entity.
            WaterColorEffectsManager.addContaminationEffect(this.m_20148_(), this.m_20182_());
        }

        // 每半秒對內部水中生物施加傷害，如果生物有我們的 IParasite 接口則免疫
        if (!m_9236_().f_46443_ && lifeTicks % 10 == 0) {
            ServerLevel serverLevel = (ServerLevel) m_9236_();
            DamageSources damageSources = serverLevel.m_269111_();
            // The predicate keeps only LivingEntity instances and excludes this entity, so the
            // cast below cannot fail.
            List<Entity> entities = serverLevel.m_6249_(this, this.m_20191_(), entity -> entity instanceof LivingEntity);
            for (Entity entity : entities) {
                LivingEntity livingEntity = (LivingEntity) entity;
                // 對於實作了 IParasite 接口的目標，不造成傷害
                if (livingEntity instanceof IParasite) continue;
                // 若生物在水中，則對其造成傷害
                if (livingEntity.m_20069_()) {
                    applyDamageWithMinMechanic(livingEntity, damageSources);
                }
            }
        }
    }

    /**
     * 應用傷害 + 最小傷害機制
     */
    private void applyDamageWithMinMechanic(LivingEntity target, DamageSources damageSources) {
        final float rawDamage = 1.0f; // 基礎流水傷害在1格心的一半以內
        float actualDamage = rawDamage;

        // 抗性效果影響（每級減免20%）
        MobEffectInstance resistance = target.m_21124_(MobEffects.f_19606_);
        if (resistance != null) {
            int amplifier = resistance.m_19564_() + 1; // 抗性等級從0開始
            // amplifier 0 gives level 1, factor 0.8 and 0.8 damage; amplifier 3 gives factor 0.2
            // and still takes the normal path; amplifier 4 or more clamps to 0 and falls through
            // to the minimum-damage path.
            float reductionFactor = Math.max(1.0f - amplifier * 0.2f, 0.0f);
            actualDamage *= reductionFactor;
        }
        // 若應用抗性後傷害為0.1或更低，則應用最小傷害機制
        if (actualDamage <= 0.1f) {
            applyMinDamage(target, damageSources);
        } else {
            // 正常造成傷害
            if (target.m_6469_(damageSources.m_269425_(), actualDamage) && target.m_6084_()) {
                addCothEffect(target);
            }
        }
    }

    /**
     * 應用最小傷害機制
     */
    private void applyMinDamage(LivingEntity target, DamageSources damageSources) {
        // 無敵或創造模式的目標不受影響
        if (target.m_6673_(damageSources.m_269425_()) || target instanceof Player player && player.m_150110_().f_35934_) return;
        // 計算病毒效果影響
        int virusLevel = 0;
        // virusLevel is the VIRAL amplifier plus one, or 0 without the effect, so 0.1 +
        // (virusLevel + 1) / 2 gives 0.6 with no VIRAL, 1.1 at amplifier 0 and 1.6 at amplifier 1,
        // which can exceed the normal 1.0.
        MobEffectInstance virusEffect = target.m_21124_(ModEffects.VIRAL.get());
        if (virusEffect != null) virusLevel = virusEffect.m_19564_() + 1;

        // 應用最小傷害公式: 0.1 + ((n+1)/2)
        float minDamage = 0.1F + ((virusLevel + 1) / 2f);

        // 直接扣除生命值，忽略無敵時間
        float currentHealth = target.m_21223_();
        // Setting health directly bypasses m_6469_ and its resistance handling, so m_21224_ is
        // checked explicitly to route a lethal result through m_6667_.
        target.m_21153_(currentHealth - minDamage);
        // 生命值歸零則正常死亡
        if (target.m_21224_()) target.m_6667_(damageSources.m_269425_());

        // 必定觸發感染效果
        addCothEffect(target);
    }

    /**
     * 添加或刷新感染效果
     */
    private void addCothEffect(LivingEntity target) {
        // 20 * 20 = 400 ticks at amplifier 0, not ambient, with particles and icon shown; each
        // call replaces the previous duration.
        target.m_7292_(new MobEffectInstance(ModEffects.COTH.get(), 20 * 20, 0, false, true, true));
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        // 無需讀取效果強度等資料，僅需確保生成後10秒內存在即可。
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        // 無需保存任何額外資訊。
    }

    @Override
    public void m_142036_() {
        super.m_142036_();
        // Undoes the per-call registration, keyed by the same m_20148_ UUID.
        if (m_9236_().f_46443_) {
            WaterColorEffectsManager.removeContaminationEffect(this.m_20148_());
        }
    }

    @Override
    public boolean m_6097_() {
        return false;
    }
}

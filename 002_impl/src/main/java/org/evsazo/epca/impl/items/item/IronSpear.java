/*
 * Iron spear that works as a main-hand melee weapon and can also be held and released to throw a
 * ThrownIronSpear. m_7203_ starts the use, and m_5551_ converts the ticks held into a launch speed
 * from MIN_SPEED to MAX_SPEED before spawning the entity and consuming the stack. Hits and block
 * breaks cost durability only for players whose f_35937_ ability flag is false.
 */
package org.evsazo.epca.impl.items.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;

import org.evsazo.epca.impl.entity.entity.ThrownIronSpear;

public class IronSpear extends Item {
    /**
     * Built once in the constructor and returned for every stack, but only for the main-hand slot.
     */
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    /**
     * Returned as the use duration. On release, the remaining ticks are subtracted from it to get
     * the ticks held.
     */
    public static final int MAX_CHARGE = 12000;
    /**
     * Speed stops rising after 20 held ticks. For example, 10 ticks gives 1.2 + 1.3 × 0.5 = 1.85,
     * and 30 ticks is clamped to 2.5.
     */
    public static final int FULL_CHARGE_TICKS = 20;
    public static final float MAX_SPEED = 2.5F;
    public static final float MIN_SPEED = 1.2F;

    public IronSpear(Item.Properties properties) {
        super(properties);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // The first two modifiers reuse the Item UUID fields f_41374_ and f_41375_. The reach
        // modifier uses the name-only constructor.
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 7.0, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.7, AttributeModifier.Operation.ADDITION));
        builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier("weapon_reach", 1, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        return equipmentSlot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(equipmentSlot);
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        return MAX_CHARGE;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.SPEAR;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // Starts the held use. The remaining-tick count that m_5551_ later receives depends on
        // this.
        pPlayer.m_6672_(pUsedHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        if (!(livingEntity instanceof Player player)) {
            return;
        }

        // For example, timeCharged 11990 gives charge 10. A release at 0 ticks still throws at
        // speed 1.2.
        int charge = this.m_8105_(stack) - timeCharged;
        int effectiveCharge = Math.min(charge, FULL_CHARGE_TICKS);
        float chargePercent = effectiveCharge / (float) FULL_CHARGE_TICKS;
        float speed = MIN_SPEED + (MAX_SPEED - MIN_SPEED) * chargePercent;

        if (speed < 0.1F) {
            return;
        }

        // Only the entity creation is gated by f_46443_. The sound, stat and stack shrink below
        // run either way.
        if (!level.f_46443_) {
            boolean isCreative = player.m_150110_().f_35937_;
            ThrownIronSpear spear = new ThrownIronSpear(level, player, stack, isCreative);
            spear.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, speed, 1.0F);
            // The flag set here through m_36762_ is true only at or above 20 held ticks.
            if (charge >= FULL_CHARGE_TICKS) {
                spear.m_36762_(true);
            }
            level.m_7967_(spear);
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
            SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
        player.m_36246_(Stats.f_12982_.m_12902_(this));

        // The same ability flag stored in isCreative decides whether one item is removed from the
        // stack after the throw.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack pStack, Enchantment pEnchantment) {
        // Exactly seven enchantments are accepted, compared by identity. Every other enchantment
        // returns false.
        return pEnchantment == Enchantments.f_44962_
                || pEnchantment == Enchantments.f_44986_
                || pEnchantment == Enchantments.f_44977_
                || pEnchantment == Enchantments.f_44978_
                || pEnchantment == Enchantments.f_44979_
                || pEnchantment == Enchantments.f_44981_
                || pEnchantment == Enchantments.f_44955_;
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // Non-player attackers never damage the stack.
        if (pAttacker instanceof Player player && !player.m_150110_().f_35937_) {
            pStack.m_41622_(1, pAttacker, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        }
        return true;
    }

    @Override
    public boolean m_6813_(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pMiningEntity) {
        if (pMiningEntity instanceof Player player && !player.m_150110_().f_35937_) {
            float destroySpeed = pState.m_60800_(pLevel, pPos);
            // Blocks whose m_60800_ value is 0 or below cost no durability.
            if (destroySpeed > 0.0F) {
                pStack.m_41622_(1, pMiningEntity, e -> e.m_21166_(EquipmentSlot.MAINHAND));
            }
        }
        return true;
    }

    @Override
    public int m_6473_() {
        return 14;
    }

    @Override
    public boolean m_6832_(ItemStack pToRepair, ItemStack pRepair) {
        // Only stacks matching Items.f_42416_ can repair the spear.
        return pRepair.m_150930_(Items.f_42416_);
    }
}

// Stand-in for Minecraft's Item (an item kind and its use hooks).
package net.minecraft.world.item;

import java.util.List;
import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final FoodProperties foodProperties;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.foodProperties = properties.foodProperties;
    }

    // the item whose block this is (its BlockItem), or air
    public static Item m_41439_(Block block) {
        for (Item item : ForgeRegistries.ITEMS) {
            if (item instanceof BlockItem blockItem && blockItem.m_40614_() == block) {
                return item;
            }
        }
        return Items.f_41852_;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public int m_41459_() {
        return maxStackSize;
    }

    public int m_41462_() {
        return maxDamage;
    }

    public boolean m_41465_() {
        return maxDamage > 0;
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    // food is eaten over its use duration (hunger is not kept here, so a player can always eat)
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (m_41472_()) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(player.m_21120_(hand));
        }
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return m_41472_() ? entity.m_5584_(level, stack) : stack;
    }

    public boolean m_41472_() {
        return foodProperties != null;
    }

    @Nullable
    public FoodProperties m_41473_() {
        return foodProperties;
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        return false;
    }

    public int m_8105_(ItemStack stack) {
        // Eating takes 32 ticks for all food here; Minecraft gives 16 to food marked fast, a
        // setting this stub's FoodProperties lacks.
        return m_41472_() ? 32 : 0;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return m_41472_() ? UseAnim.EAT : UseAnim.NONE;
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    public int m_6473_() {
        return 0;
    }

    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        return false;
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    // Forge: furnace burn time, -1 for the vanilla default (none)
    public int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
        return -1;
    }

    // Forge: whether an enchanting table may put this enchantment on the item
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Always false in this stub, unlike Forge, whose default asks the enchantment's category
        // whether it can go on this item.
        return false;
    }

    public String m_5524_() {
        ResourceLocation name = ForgeRegistries.ITEMS.getKey(this);
        return name == null ? "item.unregistered" : "item." + name.m_135827_() + "." + name.m_135815_().replace('/', '.');
    }

    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5524_());
    }

    @Override
    public String toString() {
        ResourceLocation name = ForgeRegistries.ITEMS.getKey(this);
        return name == null ? getClass().getSimpleName() : name.m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        FoodProperties foodProperties;

        public Properties m_41489_(FoodProperties food) {
            foodProperties = food;
            return this;
        }

        public Properties m_41503_(int durability) {
            maxDamage = durability;
            maxStackSize = 1;
            return this;
        }
    }
}

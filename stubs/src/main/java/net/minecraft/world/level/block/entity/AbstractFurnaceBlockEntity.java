// Stand-in for Minecraft's AbstractFurnaceBlockEntity: input, fuel and result slots; it burns fuel for the fuel's burn time while a recipe cooks the input.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractFurnaceBlockEntity extends BlockEntity implements Container {
    protected final NonNullList<ItemStack> f_58310_ = NonNullList.m_122780_(3, ItemStack.f_41583_);
    private final RecipeType<?> recipeType;
    private int litTime;
    private int cookingProgress;
    /**
     * Fixed at 200 ticks for every recipe; Minecraft takes it from the recipe's own cooking time.
     */
    private final int cookingTotalTime = 200;

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType<?> recipeType) {
        super(type, pos, state);
        this.recipeType = recipeType;
    }

    // Forge: the item's own burn time (no vanilla fuels are listed here)
    protected int m_7743_(ItemStack fuel) {
        return fuel.m_41619_() ? 0 : Math.max(0, fuel.m_41720_().getBurnTime(fuel, recipeType));
    }

    public static void m_155013_(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
        if (furnace.litTime > 0) {
            furnace.litTime--;
        }
        ItemStack fuel = furnace.f_58310_.get(1);
        if (furnace.litTime > 0 || !fuel.m_41619_() && !furnace.f_58310_.get(0).m_41619_()) {
            Recipe<Container> recipe = furnace.f_58310_.get(0).m_41619_() ? null
                    : level.m_7465_().m_44015_(furnace.recipeType, (Container) furnace, level).orElse(null);
            if (furnace.litTime <= 0 && furnace.canBurn(level.m_9598_(), recipe)) {
                furnace.litTime = furnace.m_7743_(fuel);
                if (furnace.litTime > 0) {
                    // The fuel only shrinks; Minecraft puts the fuel's remainder item back
                    // instead, such as the empty bucket left by lava.
                    fuel.m_41774_(1);
                }
            }
            if (furnace.litTime > 0 && furnace.canBurn(level.m_9598_(), recipe)) {
                if (++furnace.cookingProgress == furnace.cookingTotalTime) {
                    furnace.cookingProgress = 0;
                    furnace.burn(level.m_9598_(), recipe);
                }
            } else {
                furnace.cookingProgress = 0;
            }
        } else if (furnace.cookingProgress > 0) {
            furnace.cookingProgress = Math.max(furnace.cookingProgress - 2, 0);
        }
    }

    private boolean canBurn(RegistryAccess registryAccess, @Nullable Recipe<Container> recipe) {
        if (recipe == null || f_58310_.get(0).m_41619_()) {
            return false;
        }
        ItemStack result = recipe.m_5874_(this, registryAccess);
        ItemStack output = f_58310_.get(2);
        return !result.m_41619_() && (output.m_41619_() || output.m_41720_() == result.m_41720_()
                && output.m_41613_() + result.m_41613_() <= output.m_41741_());
    }

    // Forge's burn: the recipe's result goes to the result slot and one input is used up
    private void burn(RegistryAccess registryAccess, Recipe<Container> recipe) {
        ItemStack result = recipe.m_5874_(this, registryAccess);
        if (f_58310_.get(2).m_41619_()) {
            f_58310_.set(2, result.m_41777_());
        } else {
            f_58310_.get(2).m_41769_(result.m_41613_());
        }
        f_58310_.get(0).m_41774_(1);
    }

    @Override
    public int m_6643_() {
        return f_58310_.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return f_58310_.get(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Minecraft also clamps the count and resets cooking progress when slot 0 gets a different
        // item; here progress carries over.
        f_58310_.set(slot, stack);
    }
}

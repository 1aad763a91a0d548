/*
 * Intercepts the recipe assemble call inside the furnace's burn method and can swap its output
 * stack. This happens when the level is non-null, its f_46443_ flag is false, and the slot-0 input
 * is an InfestedRawCopper or CopperSpear item. Such inputs yield the first entry of the
 * forge:copper_nugget item tag at the original count. Without that entry, nine times in ten they
 * yield the recipe result less one item. All other cases return the m_5874_ result unchanged.
 */
package org.evsazo.epca.impl.mixin.common;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.evsazo.epca.impl.items.item.CopperSpear;
import org.evsazo.epca.impl.items.item.InfestedRawCopper;

@Mixin(AbstractFurnaceBlockEntity.class)
public abstract class AbstractFurnaceBlockEntityMixin {

    /**
     * Whatever stack this method returns is what burn uses in place of the assemble result.
     */
    @Redirect(
            method = "burn",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/crafting/Recipe;assemble" +
                            "(Lnet/minecraft/world/Container;Lnet/minecraft/core/RegistryAccess;)" +
                            "Lnet/minecraft/world/item/ItemStack;"
            )
    )
    private ItemStack redirectAssemble(Recipe<Container> recipe, Container container, RegistryAccess registryAccess) {
        ItemStack original = recipe.m_5874_(container, registryAccess);
        // The cast goes through Object because the mixin class is not a subtype of
        // AbstractFurnaceBlockEntity at compile time, though this is the furnace at runtime.
        AbstractFurnaceBlockEntity furnace = (AbstractFurnaceBlockEntity) (Object) this;
        Level level = furnace.m_58904_();
        if (level != null && !level.f_46443_) {
            ItemStack input = furnace.m_8020_(0);
            if (input.m_41720_() instanceof InfestedRawCopper || input.m_41720_() instanceof CopperSpear) {
                // Smelt into the first item of the forge:copper_nugget tag, keeping the result count
                TagKey<Item> copperNuggetTag = TagKey.m_203882_(Registries.f_256913_,
                        new ResourceLocation("forge", "copper_nugget"));
                // Each step yields an Optional, and any empty one drops through to the random
                // fallback below.
                Optional<HolderLookup.RegistryLookup<Item>> itemLookup = registryAccess.m_254861_(Registries.f_256913_);
                if (itemLookup.isPresent()) {
                    Optional<HolderSet.Named<Item>> tag = itemLookup.get().m_254901_(copperNuggetTag);
                    if (tag.isPresent()) {
                        Optional<Holder<Item>> firstItem = tag.get().m_203614_().findFirst();
                        if (firstItem.isPresent()) {
                            Item nugget = firstItem.get().m_203334_();
                            // A fresh stack keeps the count, so a result of 2 becomes 2 nuggets.
                            return new ItemStack(nugget, original.m_41613_());
                        }
                    }
                }
                // Without the tag, keep the recipe result but lose one item 90% of the time
                if (level.f_46441_.m_188501_() < 0.9f) {
                    // The change is made on the m_41777_ result, leaving original as it was.
                    ItemStack modified = original.m_41777_();
                    modified.m_41774_(1);
                    return modified;
                } else {
                    return original;
                }
            }
        }
        // Reached for a null level, a set f_46443_ flag, or any other input item.
        return original;
    }
}

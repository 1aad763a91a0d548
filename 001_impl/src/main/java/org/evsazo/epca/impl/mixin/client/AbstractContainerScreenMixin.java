/*
 * Hides certain tagged stacks in slots, and only on the creative inventory screen, drawing a
 * category banner in their place. The handler runs before normal slot drawing and filters by
 * screen type, item and tag flags. It then cancels the normal drawing and either stops there or
 * draws one of three ModCreativeTabs textures.
 */
package org.evsazo.epca.impl.mixin.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.evsazo.epca.impl.items.ModCreativeTabs;

@OnlyIn(Dist.CLIENT)
@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin {

    /**
     * Injected at the start of the target with cancellable set, so ci.cancel() can stop the slot's
     * own drawing.
     */
    @Inject(method = "renderSlot", at = @At("HEAD"), cancellable = true)
    private void onRenderSlot(GuiGraphics guiGraphics, Slot slot, CallbackInfo ci) {
        // The mixin is merged into the screen class at runtime, and the cast through Object is
        // what lets the compiler accept it.
        Screen screen = (Screen)(Object)this;
        if (!(screen instanceof CreativeModeInventoryScreen)) return;

        ItemStack stack = slot.m_7993_();
        if (stack.m_41720_() != Items.f_42127_) return;
        // A stack goes further only if it passes m_41782_ and carries a true epca:no_border flag.
        // Every other stack is drawn normally.
        if (!stack.m_41782_() || !stack.m_41783_().m_128471_("epca:no_border")) return;

        // Marker stacks never render as a regular slot
        ci.cancel();

        Component displayName = stack.m_41786_();
        if (displayName == null || displayName.getString().isEmpty()) return;

        // A stack with any epca:emptyN flag set stays invisible, because the slot is already
        // cancelled and nothing is drawn.
        if (stack.m_41783_().m_128471_("epca:empty1") || stack.m_41783_().m_128471_("epca:empty2") ||
                stack.m_41783_().m_128471_("epca:empty3") || stack.m_41783_().m_128471_("epca:empty4") ||
                stack.m_41783_().m_128471_("epca:empty5") || stack.m_41783_().m_128471_("epca:empty6") ||
                stack.m_41783_().m_128471_("epca:empty7") || stack.m_41783_().m_128471_("epca:empty8")) {
            return;
        }

        int categoryId = stack.m_41783_().m_128451_("epca:category");

        // Categories 0, 1 and 2 map to banners, and any other id leaves the slot blank.
        ResourceLocation bgTexture = switch (categoryId) {
            case 0 -> ModCreativeTabs.CATEGORY_SPAWN_EGGS;
            case 1 -> ModCreativeTabs.CATEGORY_MATERIALS_GEAR;
            case 2 -> ModCreativeTabs.CATEGORY_BLOCKS;
            default -> null;
        };

        if (bgTexture == null) return;

        int originalWidth = 162;
        int originalHeight = 18;
        float scale = 1.0f;
        int scaledWidth = (int)(originalWidth * scale);
        int scaledHeight = (int)(originalHeight * scale);

        // With scale 1.0 the scaled width is 162. For a slot at x 9, the centre is 9 + 81 = 90 and
        // bgX is 90 - 81 - 1 = 8, so the banner starts one pixel left of and above the slot.
        int rowWidth = 162;
        int rowCenterX = slot.f_40220_ + (rowWidth / 2);
        int bgX = rowCenterX - (scaledWidth / 2) - 1;
        int bgY = slot.f_40221_ - 1;

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(bgX, bgY, 0.0f);
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0f);

        guiGraphics.m_280163_(bgTexture,
                0, 0,
                0.0f, 0.0f,
                originalWidth, originalHeight,
                originalWidth, originalHeight);

        guiGraphics.m_280168_().m_85849_();
    }
}

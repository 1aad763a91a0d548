/*
 * Client-only hook that runs after ItemStack finishes building its tooltip lines and, for one
 * specific item whose tag data matches, replaces the finished list with an empty one. Injecting at
 * return lets the normal tooltip build complete first, and cancellable lets the callback override
 * its result.
 */
package org.evsazo.epca.impl.mixin.client;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@OnlyIn(Dist.CLIENT)
@Mixin(ItemStack.class)
public class BarrierTooltipMixin {

    // Separator stacks flagged "no_border" with none of the empty-slot flags set show no tooltip.
    @Inject(method = "getTooltipLines", at = @At("RETURN"), cancellable = true)
    private void hideEpcaSeparatorTooltip(Player player, TooltipFlag flag,
                                          CallbackInfoReturnable<List<Component>> cir) {
        // The cast through Object is needed because, at runtime, this code runs as part of
        // ItemStack.
        ItemStack self = (ItemStack) (Object) this;
        // Stacks of any other item, or failing the second check, return here with their tooltip
        // unchanged.
        if (self.m_41720_() != Items.f_42127_ || !self.m_41782_()) return;
        CompoundTag tag = self.m_41783_();
        // Only the exact pattern hides the tooltip: for example, no_border true with empty3 also
        // true keeps the normal tooltip.
        if (tag != null && tag.m_128471_("epca:no_border")
                && !tag.m_128471_("epca:empty0") && !tag.m_128471_("epca:empty1")
                && !tag.m_128471_("epca:empty2") && !tag.m_128471_("epca:empty3")
                && !tag.m_128471_("epca:empty4") && !tag.m_128471_("epca:empty5")
                && !tag.m_128471_("epca:empty6") && !tag.m_128471_("epca:empty7")
                && !tag.m_128471_("epca:empty8")) {
            cir.setReturnValue(List.of());
        }
    }
}

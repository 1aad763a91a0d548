// Stand-in for Forge's ForgeRegistries (the registries the game and the mods fill).
package net.minecraftforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

/**
 * The fields are plain MappedRegistry instances from RegistryManager, while Forge declares them as
 * IForgeRegistry views.
 */
public final class ForgeRegistries {
    // created in the order RegisterEvent fires for them
    public static final MappedRegistry<Block> BLOCKS = RegistryManager.get(Registries.BLOCK);
    public static final MappedRegistry<Fluid> FLUIDS = RegistryManager.get(Registries.FLUID);
    public static final MappedRegistry<Item> ITEMS = RegistryManager.get(Registries.f_256913_);
    public static final MappedRegistry<MobEffect> MOB_EFFECTS = RegistryManager.get(Registries.MOB_EFFECT);
    public static final MappedRegistry<Enchantment> ENCHANTMENTS = RegistryManager.get(Registries.ENCHANTMENT);
    public static final MappedRegistry<EntityType<?>> ENTITY_TYPES = RegistryManager.get(Registries.f_256939_);
    public static final MappedRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = RegistryManager.get(Registries.BLOCK_ENTITY_TYPE);
    public static final MappedRegistry<Attribute> ATTRIBUTES = RegistryManager.get(Registries.ATTRIBUTE);

    private ForgeRegistries() {
    }
}

package org.evsazo.epca.impl.items;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.evsazo.epca.impl.blocks.ModBlocks;
import org.evsazo.epca.impl.items.item.InfestedBone;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "epca");

    public static final RegistryObject<Item> INFESTED_BONE = ITEMS.register("infested_bone",
            () -> new InfestedBone(new Item.Properties()));
    public static final RegistryObject<Item> SWALLOW_CYST = ITEMS.register("swallow_cyst",
            () -> new BlockItem(ModBlocks.SWALLOW_CYST.get(), new Item.Properties()));
}

package org.evsazo.epca.impl.overworld.registry.blocks.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.evsazo.epca.impl.blocks.ModBlocks;
import org.evsazo.epca.impl.entity.ModEntities;
import org.evsazo.epca.impl.entity.entity.infested.InfestedSilverfish;
import org.junit.jupiter.api.Test;

class OverworldInfestedDirtTest {
    @Test
    void overworldDirtRotsKeepsItsMarkAndLetsSilverfishThrough() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer();
        server.start();
        ServerLevel level = server.m_129783_();
        ServerPlayer player = server.login(new GameProfile(UUID.randomUUID(), "tester"));

        BlockPos rot = new BlockPos(5, -61, 0);
        level.m_7731_(rot, ModBlocks.OVERWORLD_INFESTED_DIRT0.get().m_49966_(), 3);
        for (int i = 0; i < 100; i++) {
            server.m_5705_();
        }
        assertEquals(Blocks.f_49994_, level.m_8055_(rot).m_60734_());
        assertEquals(ModBlocks.INFESTED_RESIDUE.get(), level.m_8055_(rot.m_7494_()).m_60734_());

        BlockItem item = new BlockItem(ModBlocks.OVERWORLD_INFESTED_DIRT1.get(), new Item.Properties());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        BlockPos placed = new BlockPos(10, -60, 0);
        item.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(10.5D, -60.0D, 0.5D), Direction.UP, placed.m_7495_(), false)));
        assertFalse(level.m_8055_(placed).m_61143_(InfestedDirt1.NATURAL_SPAWN));
        level.m_7731_(placed.m_122029_(), ModBlocks.OVERWORLD_INFESTED_DIRT2.get().m_49966_(), 3);
        assertTrue(level.m_8055_(placed.m_122029_()).m_61143_(InfestedDirt2.NATURAL_SPAWN));

        InfestedSilverfish fish = ModEntities.INFESTED_SILVERFISH.get().m_20615_(level);
        fish.m_6034_(9.5D, -60.0D, 0.5D);
        fish.m_6478_(MoverType.SELF, new Vec3(2.0D, 0.0D, 0.0D));
        assertEquals(11.5D, fish.m_20185_(), 1.0E-6D);
    }
}

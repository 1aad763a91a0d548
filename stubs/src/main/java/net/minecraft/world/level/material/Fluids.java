// Stand-in for Minecraft's Fluids (the vanilla fluids).
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    public static final Fluid f_76191_ = register("empty", new Fluid() {
        @Override
        protected BlockState m_5804_(FluidState state) {
            return Blocks.f_50016_.m_49966_();
        }

        @Override
        public int m_6718_(LevelReader level) {
            return 0;
        }
    });
    public static final FlowingFluid f_76192_ = register("flowing_water", new FlowingFluid(false, () -> Fluids.f_76193_, () -> Fluids.f_76192_, () -> Blocks.f_49990_, 5));
    public static final FlowingFluid f_76193_ = register("water", new FlowingFluid(true, () -> Fluids.f_76193_, () -> Fluids.f_76192_, () -> Blocks.f_49990_, 5));
    /**
     * Both lava fluids wait 30 ticks in every level here; Minecraft's lava waits only 10 in
     * ultra-warm dimensions.
     */
    public static final FlowingFluid f_76194_ = register("flowing_lava", new FlowingFluid(false, () -> Fluids.f_76195_, () -> Fluids.f_76194_, () -> Blocks.f_49991_, 30));
    public static final FlowingFluid f_76195_ = register("lava", new FlowingFluid(true, () -> Fluids.f_76195_, () -> Fluids.f_76194_, () -> Blocks.f_49991_, 30));

    private static <T extends Fluid> T register(String name, T fluid) {
        return ForgeRegistries.FLUIDS.register(new ResourceLocation(name), fluid);
    }
}

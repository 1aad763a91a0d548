// Stand-in for Minecraft's net.minecraft.world.level.block.IronBarsBlock (bars and panes, which walls join).
package net.minecraft.world.level.block;

public class IronBarsBlock extends Block {
    public IronBarsBlock(Properties properties) {
        super(properties);
    }
}

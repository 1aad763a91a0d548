// Stand-in for Forge's PlayerInteractEvent (a player uses the item in a hand, fired on the side it happens).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {
    public PlayerInteractEvent(Player player) {
        super(player);
    }

    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player) {
            super(player);
        }
    }
}

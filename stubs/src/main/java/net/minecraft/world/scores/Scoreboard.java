// Stand-in for Minecraft's Scoreboard (empty here).
package net.minecraft.world.scores;

public class Scoreboard {
}

// Stand-in for Forge's FMLClientSetupEvent (fired on each mod bus after registration, client only).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}

// Stand-in for Forge's FMLCommonSetupEvent (fired on each mod bus after registration).
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}

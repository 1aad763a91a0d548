// Stand-in for Forge's FMLEnvironment: the physical side the program runs as.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Fixed to DEDICATED_SERVER unless reassigned; Forge sets it from the launch target.
     */
    public static Dist dist = Dist.DEDICATED_SERVER;
}

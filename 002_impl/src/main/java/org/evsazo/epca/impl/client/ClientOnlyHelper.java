/*
 * Hands out the pending difficulty from DifficultyScreenHandler and consumes it; the class loads
 * only on the client.
 */
package org.evsazo.epca.impl.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.evsazo.epca.impl.difficulty.DifficultyLevel;

@OnlyIn(Dist.CLIENT)
public class ClientOnlyHelper {

    public static DifficultyLevel getPendingDifficulty() {
        return DifficultyScreenHandler.consumePendingDifficulty();
    }
}

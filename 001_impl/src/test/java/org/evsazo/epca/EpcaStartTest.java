/*
 * Boots the dedicated server through its real entry point with standard input scripted to type one
 * stop command, and captures what it prints. It then checks that the server shut down, that the
 * mod under the id epca is an Epca, and that the biome register refuses entries once startup is
 * over.
 */
package org.evsazo.epca;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.Main;
import net.minecraftforge.fml.ModLoader;

import org.evsazo.epca.impl.world.ModBiomes;
import org.junit.jupiter.api.Test;

class EpcaStartTest {
    @Test
    void theServerStartsWithTheModsLoadedAndStops() {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // This line is the console's only command, so the server is told to stop instead of
        // waiting for input.
        System.setIn(new ByteArrayInputStream("stop\n".getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Main.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // The supplier prints the whole captured output, but only when the assertion fails.
        assertTrue(printed.toString(StandardCharsets.UTF_8).contains("Server shutting down"), printed::toString);
        assertInstanceOf(Epca.class, ModLoader.mods().get("epca"));
        // each register got its registry's RegisterEvent on the mod bus, so it takes no late entries
        assertThrows(IllegalStateException.class, () -> ModBiomes.BIOMES.register("late", () -> null));
    }
}

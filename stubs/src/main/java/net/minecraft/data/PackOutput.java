// Stand-in for Minecraft's PackOutput (where a data run puts its pack; the providers here keep what they build instead).
package net.minecraft.data;

import java.nio.file.Path;

public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }
}

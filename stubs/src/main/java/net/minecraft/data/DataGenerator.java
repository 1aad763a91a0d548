// Stand-in for Minecraft's DataGenerator (collects the providers of a data run and runs them).
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput vanillaPackOutput;
    public final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path rootOutputFolder) {
        this.vanillaPackOutput = new PackOutput(rootOutputFolder);
    }

    public PackOutput m_245526_() {
        return vanillaPackOutput;
    }

    // Forge: adds the provider if this run includes its kind
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            providers.add(provider);
        }
        return provider;
    }

    public void m_123917_() {
        providers.forEach(DataProvider::run);
    }
}

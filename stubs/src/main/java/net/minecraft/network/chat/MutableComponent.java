// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent (a component built by the factories).
package net.minecraft.network.chat;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import com.google.gson.JsonParser;
import org.jetbrains.annotations.Nullable;

public class MutableComponent implements Component {
    @Nullable
    private final String text;
    @Nullable
    private final String key;
    private final Object[] args;
    private static Map<String, String> language;

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    // a translatable shows its en_us text with its arguments in the %s, or its key where no lang file has it
    @Override
    public String getString() {
        if (text != null) return text;
        // Formatting uses String.format, which throws on a malformed pattern; Minecraft's
        // translatable parses only %s and %n$s and shows the raw text when parsing fails.
        return String.format(language().getOrDefault(key, key), Arrays.stream(args)
                .map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray());
    }

    // assets/<namespace>/lang/en_us.json of every namespace on the classpath, read once
    private static Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                Enumeration<URL> roots = MutableComponent.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    // Roots inside jars are skipped, so lang files packed in jars are not read,
                    // unlike Minecraft's language loading.
                    if (!"file".equals(root.getProtocol())) continue;
                    try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                        for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                            JsonParser.parseString(Files.readString(lang)).getAsJsonObject().entrySet()
                                    .forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                        }
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Cannot read the lang files", e);
            }
        }
        return language;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof MutableComponent c && Objects.equals(text, c.text)
                && Objects.equals(key, c.key) && Arrays.equals(args, c.args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.hashCode(args));
    }

    @Override
    public String toString() {
        return getString();
    }
}

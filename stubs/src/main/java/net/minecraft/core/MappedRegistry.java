// Stand-in for Minecraft's net.minecraft.core.MappedRegistry (a registry kept in insertion order; also Forge's view of it).
package net.minecraft.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.IForgeRegistry;

public class MappedRegistry<T> implements Registry<T>, IForgeRegistry<T> {
    private static final Pattern QUOTED = Pattern.compile("\"([^\"]+)\"");
    private final ResourceKey<? extends Registry<T>> key;
    private final String tagFolder;
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, String tagFolder) {
        this.key = key;
        this.tagFolder = tagFolder;
    }

    public <V extends T> V register(ResourceLocation name, V value) {
        // Minecraft refuses a name or value registered twice; this stub puts the new value in the
        // old one's id slot and drops the old mapping.
        T old = byName.put(name, value);
        if (old != null) {
            byValue.remove(old);
            byId.set(byId.indexOf(old), value);
        } else {
            byId.add(value);
        }
        byValue.put(value, name);
        tags.clear();
        return value;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public ResourceLocation m_7981_(T value) {
        return byValue.get(value);
    }

    @Override
    public T m_7745_(ResourceLocation name) {
        return byName.get(name);
    }

    @Override
    public boolean m_7804_(ResourceLocation name) {
        return byName.containsKey(name);
    }

    @Override
    public Set<ResourceLocation> m_6566_() {
        return Collections.unmodifiableSet(byName.keySet());
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableList(byId).iterator();
    }

    // Forge view
    @Override
    public ResourceLocation getKey(T value) {
        return m_7981_(value);
    }

    @Override
    public T getValue(ResourceLocation name) {
        return m_7745_(name);
    }

    @Override
    public boolean containsKey(ResourceLocation name) {
        return m_7804_(name);
    }

    @Override
    public Collection<T> getValues() {
        return Collections.unmodifiableList(byId);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return m_6566_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<Map.Entry<ResourceKey<T>, T>> getEntries() {
        Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();
        byName.forEach((name, value) -> entries.put(ResourceKey.m_135785_((ResourceKey<? extends Registry<T>>) key, name), value));
        return Collections.unmodifiableSet(entries.entrySet());
    }

    @Override
    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return key;
    }

    // Tags are read from data/<namespace>/tags/<folder>/<path>.json on the classpath, as a data pack would give them.
    @Override
    public boolean isInTag(TagKey<T> tag, T value) {
        // Minecraft binds tags when data packs load and reports entries it cannot find; this stub
        // reads the files lazily and silently skips unknown entries.
        return tags.computeIfAbsent(tag, t -> resolve(t.f_203868_(), new HashSet<>())).contains(value);
    }

    private Set<T> resolve(ResourceLocation tag, Set<ResourceLocation> seen) {
        Set<T> members = Collections.newSetFromMap(new IdentityHashMap<>());
        if (!seen.add(tag)) {
            return members;
        }
        String path = "data/" + tag.m_135827_() + "/tags/" + tagFolder + "/" + tag.m_135815_() + ".json";
        try {
            Enumeration<URL> files = MappedRegistry.class.getClassLoader().getResources(path);
            while (files.hasMoreElements()) {
                try (InputStream in = files.nextElement().openStream()) {
                    String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    // Unlike Minecraft, a "replace": true file does not discard earlier files
                    // here, and every quoted string in the values array counts as an entry.
                    int values = json.indexOf("\"values\"");
                    Matcher m = QUOTED.matcher(json.substring(json.indexOf('[', values), json.indexOf(']', values)));
                    while (m.find()) {
                        String entry = m.group(1);
                        if (entry.startsWith("#")) {
                            members.addAll(resolve(new ResourceLocation(entry.substring(1)), seen));
                        } else {
                            T value = m_7745_(new ResourceLocation(entry));
                            if (value != null) {
                                members.add(value);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read tag " + tag, e);
        }
        return members;
    }
}

// Stand-in for Forge's mod loader: finds the @Mod classes and event subscribers, builds the mods, fires registration and setup.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

public final class ModLoader {
    private static final Map<String, Object> MODS = new LinkedHashMap<>();
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();

    private ModLoader() {
    }

    public static synchronized void load(Dist dist) {
        if (!MODS.isEmpty()) {
            throw new IllegalStateException("The mods are already loaded");
        }
        FMLEnvironment.dist = dist;
        Bootstrap.m_135870_();
        List<Class<?>> classes = scan();
        List<Class<?>> modClasses = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class))
                .sorted(Comparator.comparing(c -> c.getAnnotation(Mod.class).value())).toList();
        String declared = declaredMods();
        for (Class<?> modClass : modClasses) {
            String modId = modClass.getAnnotation(Mod.class).value();
            // The test is a substring match on the file text with all spaces removed, so any modId
            // line anywhere in any mods.toml passes, not only one inside a [[mods]] entry.
            if (!declared.contains("modId=\"" + modId + "\"")) {
                throw new IllegalStateException("Mod " + modId + " (" + modClass.getName() + ") is not declared in META-INF/mods.toml");
            }
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
            FMLJavaModLoadingContext.setCurrent(context);
            try {
                MODS.put(modId, modClass.getConstructor().newInstance());
                MOD_BUSES.put(modId, context.getModEventBus());
                for (Class<?> subscriber : classes) {
                    Mod.EventBusSubscriber sub = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                    if (sub != null && ownedBy(subscriber, sub, modId, modClass) && Arrays.asList(sub.value()).contains(dist)) {
                        sub.bus().bus().get().register(subscriber);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to build mod " + modId, e);
            } finally {
                FMLJavaModLoadingContext.setCurrent(null);
            }
        }
        RegistryManager.all().forEach(registry -> MOD_BUSES.values().forEach(bus -> bus.post(new RegisterEvent(registry))));
        MOD_BUSES.values().forEach(bus -> bus.post(new FMLCommonSetupEvent()));
        if (dist.isClient()) {
            MOD_BUSES.values().forEach(bus -> bus.post(new EntityRenderersEvent.RegisterRenderers()));
            MOD_BUSES.values().forEach(bus -> bus.post(new FMLClientSetupEvent()));
            ResourceProvider classpath = location -> Optional.ofNullable(ModLoader.class.getClassLoader()
                    .getResource("assets/" + location.m_135827_() + "/" + location.m_135815_())).map(Resource::new);
            // Shaders resolve straight from classpath assets/ paths here, with no resource packs,
            // unlike Forge, where this event is built from the game's resource manager.
            MOD_BUSES.values().forEach(bus -> bus.post(new RegisterShadersEvent(classpath)));
        }
    }

    // a data run (Forge's runData): each mod adds its providers on GatherDataEvent, then the generator runs them
    public static DataGenerator runData(Path output) {
        DataGenerator generator = new DataGenerator(output);
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(new HolderLookup.Provider() {
        });
        MOD_BUSES.values().forEach(bus -> bus.post(new GatherDataEvent(generator, lookup, true)));
        generator.m_123917_();
        return generator;
    }

    public static Map<String, Object> mods() {
        return MODS;
    }

    // a subscriber without a mod id belongs to the mod whose package holds it
    private static boolean ownedBy(Class<?> subscriber, Mod.EventBusSubscriber sub, String modId, Class<?> modClass) {
        // Forge assigns a subscriber with no mod id by the mod file it comes from; here only the
        // package counts, so a class outside the mod's package is never registered.
        if (!sub.modid().isEmpty()) {
            return sub.modid().equals(modId);
        }
        String modPackage = modClass.getPackageName();
        return subscriber.getPackageName().equals(modPackage) || subscriber.getPackageName().startsWith(modPackage + ".");
    }

    // the [[mods]] entries of every META-INF/mods.toml on the classpath
    private static String declaredMods() {
        StringBuilder all = new StringBuilder();
        try {
            Enumeration<URL> files = Thread.currentThread().getContextClassLoader().getResources("META-INF/mods.toml");
            while (files.hasMoreElements()) {
                try (java.io.InputStream in = files.nextElement().openStream()) {
                    all.append(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(" ", "")).append('\n');
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read META-INF/mods.toml", e);
        }
        return all.toString();
    }

    private static List<Class<?>> scan() {
        byte[] mod = "Lnet/minecraftforge/fml/common/Mod".getBytes(StandardCharsets.UTF_8);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> found = new ArrayList<>();
        try {
            Enumeration<URL> roots = loader.getResources("");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                // Jar roots are skipped, so mods packed in jars are never found here, unlike in
                // Forge.
                if (!"file".equals(url.getProtocol())) {
                    continue;
                }
                Path root = Path.of(url.toURI());
                List<Path> files;
                try (Stream<Path> walk = Files.walk(root)) {
                    files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList();
                }
                for (Path file : files) {
                    if (contains(Files.readAllBytes(file), mod)) {
                        String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.');
                        found.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot scan the classpath for mods", e);
        }
        return found;
    }

    private static boolean contains(byte[] data, byte[] pattern) {
        outer:
        for (int i = 0; i + pattern.length <= data.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}

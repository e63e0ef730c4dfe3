// Stand-in for Fabric Loader's entrypoint handling: reads fabric.mod.json and calls the mods' entrypoints in the loader's order.
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.invoke.MethodType;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.function.Consumer;

import mezz.jei.api.IModPlugin;
import mezz.jei.library.StandinJei;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class StandinLoader {
    private static boolean booted;

    private StandinLoader() {}

    /**
     * Boots the host once per JVM: checks that the mixin agent ran, then calls every `main`
     * entrypoint, then (on the client) every `client` entrypoint named in the fabric.mod.json files on the classpath.
     */
    public static synchronized void boot() {
        if (booted) return;
        if (!MixinAgent.isActive()) {
            throw new IllegalStateException("The mixin agent is not running: start the JVM with -javaagent:<stubs jar>");
        }
        booted = true;
        invoke("main", ModInitializer.class, ModInitializer::onInitialize);
        if (MixinAgent.isClient()) {
            invoke("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
            invoke("jei_mod_plugin", IModPlugin.class, StandinJei::load);
        }
        // Fabric Loader widens the named members when classes load; this stub changes nothing and
        // only checks, after the entrypoints ran, that each member is already public.
        entrypoints("accessWidener").forEach(StandinLoader::checkWidener);
        // A failed mixin has already let its class load without it, and only the first error is
        // thrown, after every entrypoint ran; Fabric Loader stops at the failing class instead.
        if (!MixinAgent.getFailures().isEmpty()) {
            throw new IllegalStateException("Mixins failed to apply", MixinAgent.getFailures().get(0));
        }
    }

    /** Instantiates each entrypoint of a kind, in file order, and hands it to {@code call}. */
    public static <T> void invoke(String kind, Class<T> type, Consumer<? super T> call) {
        for (String className : entrypoints(kind)) {
            try {
                Object instance = Class.forName(className).getDeclaredConstructor().newInstance();
                call.accept(type.cast(instance));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + className + " (" + kind + ")", e);
            }
        }
    }

    /** Fails unless the access widener exists and every member it names is there and public in the stand-in. */
    private static void checkWidener(String file) {
        try (InputStream in = StandinLoader.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) throw new IllegalStateException("Missing access widener " + file);
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().skip(1).toList()) {
                String[] w = line.trim().split("\\s+");
                if (w.length < 5) continue;
                Class<?> owner = Class.forName(w[2].replace('/', '.'), false, StandinLoader.class.getClassLoader());
                boolean found = w[1].equals("field")
                        ? Arrays.stream(owner.getDeclaredFields()).anyMatch(f -> f.getName().equals(w[3]) && f.getType().descriptorString().equals(w[4]) && Modifier.isPublic(f.getModifiers()))
                        : Arrays.stream(owner.getDeclaredMethods()).anyMatch(m -> m.getName().equals(w[3]) && Modifier.isPublic(m.getModifiers())
                                && MethodType.methodType(m.getReturnType(), m.getParameterTypes()).toMethodDescriptorString().equals(w[4]));
                if (!found) throw new IllegalStateException("Access widener " + file + " names what the game lacks: " + line);
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot apply access widener " + file, e);
        }
    }

    /** The class names listed under entrypoints.<kind> in every fabric.mod.json (for "accessWidener", the files named). */
    public static List<String> entrypoints(String kind) {
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> urls = StandinLoader.class.getClassLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (kind.equals("accessWidener")) {
                        if (mod.has(kind)) names.add(mod.get(kind).getAsString());
                        continue;
                    }
                    JsonObject points = mod.getAsJsonObject("entrypoints");
                    if (points == null || !points.has(kind)) continue;
                    for (JsonElement e : points.getAsJsonArray(kind)) {
                        // Only "value" is read: an "adapter" key is ignored and the value must
                        // name a class, while Fabric Loader's default adapter also takes
                        // Class::member.
                        names.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
        return names;
    }
}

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
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.function.Consumer;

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
        if (MixinAgent.isClient()) invoke("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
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

    /** The class names listed under entrypoints.<kind> in every fabric.mod.json. */
    public static List<String> entrypoints(String kind) {
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> urls = StandinLoader.class.getClassLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    JsonObject points = mod.getAsJsonObject("entrypoints");
                    if (points == null || !points.has(kind)) continue;
                    for (JsonElement e : points.getAsJsonArray(kind)) {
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

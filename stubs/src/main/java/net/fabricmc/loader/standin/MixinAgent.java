// Stand-in for Fabric Loader's mixin bootstrap (Knot + FabricMixinBootstrap): a Java agent that applies the mods' mixins with the real sponge-mixin runtime.
package net.fabricmc.loader.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

/**
 * Java agent ({@code -javaagent:<stubs jar>}, named by the jar's {@code Premain-Class}) that
 * boots sponge-mixin with {@link StandinMixinService}, registers every mixin config named in the
 * {@code "mixins"} of every {@code fabric.mod.json} on the class path, and runs the Mixin
 * transformer over every {@code net/minecraft/**} class the JVM loads.
 *
 * <p>There is no remapping: mixins name their targets as they are in the stand-in classes
 * (intermediary names, {@code net.minecraft.class_1657} / {@code method_7262}), and mixin configs
 * need no refmap.
 *
 * <p>System properties read here:
 * <ul>
 *   <li>{@code standin.env}: {@code client} (default) or {@code server}. Sets Mixin's side (so a
 *       config's {@code "client"} list applies only on the client) and skips fabric.mod.json
 *       mixin entries whose {@code "environment"} is the other one, as Fabric Loader does.</li>
 *   <li>{@code standin.mixin.log}: lowest Mixin log level printed to stderr (default WARN).</li>
 *   <li>Mixin's own {@code mixin.*} properties (e.g. {@code mixin.debug.export=true}).</li>
 * </ul>
 */
public final class MixinAgent {
    /** System property choosing the environment: "client" (default) or "server". */
    public static final String ENV_PROPERTY = "standin.env";

    private static final String TARGET_PREFIX = "net/minecraft/";

    private static volatile boolean active;
    private static volatile IMixinTransformer transformer;
    private static final List<String> configs = new CopyOnWriteArrayList<>();
    private static final List<Throwable> failures = new CopyOnWriteArrayList<>();

    private MixinAgent() {
    }

    /** True once {@link #premain} finished: the mixins are registered and the transformer is installed. */
    public static boolean isActive() {
        return active;
    }

    /** The mixin config names registered, in order. */
    public static List<String> getConfigs() {
        return Collections.unmodifiableList(configs);
    }

    /** Errors thrown by the Mixin transformer while transforming a class (each also printed to stderr). */
    public static List<Throwable> getFailures() {
        return Collections.unmodifiableList(failures);
    }

    /** The Mixin transformer in use, or null if the agent did not run. */
    public static IMixinTransformer getTransformer() {
        return transformer;
    }

    /** True when running as the client environment (the default). */
    public static boolean isClient() {
        return !"server".equals(System.getProperty(ENV_PROPERTY, "client").trim().toLowerCase(Locale.ROOT));
    }

    public static void premain(String args, Instrumentation inst) {
        try {
            start(inst);
        } catch (Throwable t) {
            System.err.println("[mixin-standin] the mixin agent failed to start:");
            t.printStackTrace();
            throw t;
        }
    }

    private static synchronized void start(Instrumentation inst) {
        if (active) {
            return;
        }
        // Take this service whatever the ServiceLoader order (see StandinMixinService).
        if (System.getProperty("mixin.service") == null) {
            System.setProperty("mixin.service", StandinMixinService.class.getName());
        }

        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment()
                .setSide(isClient() ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);

        Map<String, String> configToMod = readMixinConfigs();
        for (Map.Entry<String, String> entry : configToMod.entrySet()) {
            Mixins.addConfiguration(entry.getKey());
            configs.add(entry.getKey());
        }
        decorateWithModIds(configToMod);

        gotoPhase(MixinEnvironment.Phase.INIT);
        gotoPhase(MixinEnvironment.Phase.DEFAULT);

        IMixinTransformerFactory factory = StandinMixinService.getTransformerFactory();
        if (factory == null) {
            throw new IllegalStateException("sponge-mixin did not offer an IMixinTransformerFactory to "
                    + StandinMixinService.class.getName() + "; is another IMixinService in use? ("
                    + org.spongepowered.asm.service.MixinService.getService().getClass().getName() + ")");
        }
        IMixinTransformer created = factory.createTransformer();
        transformer = created;
        inst.addTransformer(new MinecraftClassTransformer(created), false);
        active = true;
    }

    /**
     * Reads every {@code fabric.mod.json} on the class path and returns the mixin config names of
     * this environment, each with the id of the mod naming it, in class path order.
     */
    private static Map<String, String> readMixinConfigs() {
        Map<String, String> result = new LinkedHashMap<>();
        String env = isClient() ? "client" : "server";
        ClassLoader loader = MixinAgent.class.getClassLoader();
        if (loader == null) {
            loader = ClassLoader.getSystemClassLoader();
        }
        Enumeration<URL> urls;
        try {
            urls = loader.getResources("fabric.mod.json");
        } catch (IOException e) {
            throw new IllegalStateException("could not list fabric.mod.json resources", e);
        }
        List<URL> seen = new ArrayList<>();
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if (seen.stream().anyMatch(u -> u.toString().equals(url.toString()))) {
                continue;
            }
            seen.add(url);
            JsonObject mod;
            try (InputStream in = url.openStream();
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("could not read " + url, e);
            }
            String modId = mod.has("id") ? mod.get("id").getAsString() : "(unknown)";
            JsonElement mixins = mod.get("mixins");
            if (mixins == null || !mixins.isJsonArray()) {
                continue;
            }
            for (JsonElement entry : mixins.getAsJsonArray()) {
                String name;
                String entryEnv = "*";
                if (entry.isJsonPrimitive()) {
                    name = entry.getAsString();
                } else if (entry.isJsonObject() && entry.getAsJsonObject().has("config")) {
                    JsonObject object = entry.getAsJsonObject();
                    name = object.get("config").getAsString();
                    if (object.has("environment")) {
                        entryEnv = object.get("environment").getAsString();
                    }
                } else {
                    throw new IllegalStateException("bad \"mixins\" entry in " + url + ": " + entry);
                }
                if (entryEnv.equals("*") || entryEnv.equals(env)) {
                    result.putIfAbsent(name, modId);
                }
            }
        }
        return result;
    }

    /** Tags each config with its mod id, as Fabric Loader does (shows up in Mixin's messages). */
    private static void decorateWithModIds(Map<String, String> configToMod) {
        for (Config config : Mixins.getConfigs()) {
            String modId = configToMod.get(config.getName());
            IMixinConfig mixinConfig = config.getConfig();
            if (modId != null && !mixinConfig.hasDecoration(FabricUtil.KEY_MOD_ID)) {
                mixinConfig.decorate(FabricUtil.KEY_MOD_ID, modId);
            }
        }
    }

    /** {@code MixinEnvironment.gotoPhase} is package-private; Fabric Loader calls it by reflection too. */
    private static void gotoPhase(MixinEnvironment.Phase phase) {
        try {
            Method method = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            method.setAccessible(true);
            method.invoke(null, phase);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) {
                throw re;
            }
            if (cause instanceof Error err) {
                throw err;
            }
            throw new IllegalStateException("MixinEnvironment.gotoPhase(" + phase + ") failed", cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot call MixinEnvironment.gotoPhase(" + phase + ")", e);
        }
    }

    /** Passes {@code net/minecraft/**} class bytes through the Mixin transformer. */
    private static final class MinecraftClassTransformer implements ClassFileTransformer {
        private final IMixinTransformer mixin;

        MinecraftClassTransformer(IMixinTransformer mixin) {
            this.mixin = mixin;
        }

        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                                ProtectionDomain protectionDomain, byte[] classfileBuffer) {
            if (className == null || classBeingRedefined != null || !className.startsWith(TARGET_PREFIX)) {
                return null;
            }
            String name = className.replace('/', '.');
            try {
                byte[] result = this.mixin.transformClassBytes(name, name, classfileBuffer);
                return result == null || result == classfileBuffer ? null : result;
            } catch (Throwable t) {
                // The JVM ignores a transformer's exception and loads the class untransformed, so
                // say so loudly and keep it for MixinAgent.getFailures().
                failures.add(t);
                synchronized (System.err) {
                    System.err.println("[mixin-standin] applying mixins to " + name + " failed; the class loads WITHOUT its mixins:");
                    t.printStackTrace();
                }
                return null;
            }
        }
    }
}

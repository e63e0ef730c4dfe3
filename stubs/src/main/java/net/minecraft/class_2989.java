// Stand-in for Minecraft's net.minecraft.server.ServerAdvancementLoader: advancements read from data/<ns>/advancement/<path>.json on the classpath.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class class_2989 {
    private final Map<class_2960, Optional<class_8779>> cache = new HashMap<>();

    /** get: the advancement with that id, or null when no file defines it. */
    @Nullable
    public class_8779 method_12896(class_2960 id) {
        return cache.computeIfAbsent(id, class_2989::load).orElse(null);
    }

    private static Optional<class_8779> load(class_2960 id) {
        String path = "data/" + id.method_12836() + "/advancement/" + id.method_12832() + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = class_2989.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Set<String> criteria = new LinkedHashSet<>();
            // This stub reads only the criterion names; requirements, parent and rewards are
            // ignored, whereas the game parses the whole advancement file.
            if (json.has("criteria")) criteria.addAll(json.getAsJsonObject("criteria").keySet());
            return Optional.of(new class_8779(id, Collections.unmodifiableSet(criteria)));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read advancement " + path, e);
        }
    }
}

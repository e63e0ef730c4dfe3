// Stand-in for Minecraft's net.minecraft.registry.tag.TagKey: a tag id; membership is read from data/<ns>/tags/<type>/<path>.json on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
    private static final Map<String, Set<class_2960>> CACHE = new HashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    /** Whether a registered value is in this tag. */
    public boolean contains(T value) {
        class_2378<T> reg = class_7923.byKey(registry);
        class_2960 valueId = reg == null ? null : reg.method_10221(value);
        return valueId != null && ids(registry.method_29177().method_12832(), id, new HashSet<>()).contains(valueId);
    }

    /** The ids a tag lists, following "#tag" entries; every file of that name on the classpath is merged. */
    private static Set<class_2960> ids(String type, class_2960 tag, Set<class_2960> visiting) {
        String path = "data/" + tag.method_12836() + "/tags/" + type + "/" + tag.method_12832() + ".json";
        Set<class_2960> cached = CACHE.get(path);
        if (cached != null) return cached;
        Set<class_2960> out = new HashSet<>();
        if (!visiting.add(tag)) return out;
        try {
            Enumeration<URL> urls = class_6862.class.getClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
                    for (JsonElement e : json.getAsJsonArray("values")) {
                        // Object entries are added by their id whatever their required flag,
                        // whereas the game drops an optional entry whose id is not registered.
                        String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                        if (entry.startsWith("#")) {
                            out.addAll(ids(type, class_2960.method_60654(entry.substring(1)), visiting));
                        } else {
                            out.add(class_2960.method_60654(entry));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read tag " + path, e);
        }
        CACHE.put(path, out);
        return out;
    }
}

// Stand-in for Minecraft's net.minecraft.client.render.model.BakedModelManager: models baked from the JSON files on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;

public class class_1092 {
    private static final String[] FACES = {"down", "up", "north", "south", "west", "east"};
    // corner bits (x, y, z from the element's "to") per face, in quad order
    private static final int[][] CORNERS = {{0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}, {0, 4, 6, 2}, {1, 3, 7, 5}};
    private final Map<class_2960, class_1087> models = new HashMap<>();

    // getModel (Fabric API extension): only models added through ModelLoadingPlugin are loaded; others are the empty missing model
    public class_1087 getModel(class_2960 id) {
        // An id not added through the plugin gives a model with no quads, unlike the game, whose
        // missing model is a visible textured cube.
        return ModelLoadingPlugin.EXTRA_MODELS.contains(id) ? load(id) : new class_1087.Json(null, false, List.of(), List.of());
    }

    /** Host side: the baked model of an item or block model file (a missing file gives an empty model). */
    public class_1087 load(class_2960 id) {
        return models.computeIfAbsent(id, this::bake);
    }

    private class_1087 bake(class_2960 id) {
        List<float[]> quads = new ArrayList<>();
        List<class_1087.Override> overrides = new ArrayList<>();
        boolean depth = false;
        for (JsonObject json = read(id); json != null; json = json.has("parent") ? read(class_2960.method_60654(json.get("parent").getAsString())) : null) {
            if (json.has("overrides") && overrides.isEmpty()) {
                for (JsonElement e : json.getAsJsonArray("overrides")) {
                    Map<class_2960, Float> predicate = new LinkedHashMap<>();
                    e.getAsJsonObject().getAsJsonObject("predicate").entrySet().forEach(p -> predicate.put(class_2960.method_60654(p.getKey()), p.getValue().getAsFloat()));
                    overrides.add(new class_1087.Override(predicate, class_2960.method_60654(e.getAsJsonObject().get("model").getAsString())));
                }
            }
            if (quads.isEmpty() && json.has("elements")) {
                depth = true;
                for (JsonElement e : json.getAsJsonArray("elements")) {
                    JsonObject el = e.getAsJsonObject();
                    float[][] box = {vec(el, "from"), vec(el, "to")};
                    JsonObject faces = el.getAsJsonObject("faces");
                    for (int f = 0; f < 6; f++) {
                        if (!faces.has(FACES[f])) continue;
                        JsonObject face = faces.getAsJsonObject(FACES[f]);
                        float[] q = new float[13];
                        // Corners come straight from the element's from and to divided by 16;
                        // element rotation, UVs and textures are not applied, unlike the game's
                        // baker.
                        for (int c = 0; c < 4; c++) for (int a = 0; a < 3; a++) q[c * 3 + a] = box[CORNERS[f][c] >> a & 1][a] / 16f;
                        q[12] = face.has("tintindex") ? face.get("tintindex").getAsInt() : -1;
                        quads.add(q);
                    }
                }
            }
            if (quads.isEmpty() && json.has("textures")) {
                // item/generated: one flat quad per layerN, tinted by N
                for (int n = 0; json.getAsJsonObject("textures").has("layer" + n); n++) {
                    // The game builds item/generated layers from the texture's pixels with edge
                    // faces; here each layer is one flat square at depth 0.5.
                    quads.add(new float[] {0, 0, 0.5f, 1, 0, 0.5f, 1, 1, 0.5f, 0, 1, 0.5f, n});
                }
            }
        }
        return new class_1087.Json(id, depth, quads, overrides);
    }

    private static float[] vec(JsonObject o, String key) {
        var a = o.getAsJsonArray(key);
        return new float[] {a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat()};
    }

    private static JsonObject read(class_2960 id) {
        InputStream in = class_1092.class.getClassLoader().getResourceAsStream("assets/" + id.method_12836() + "/models/" + id.method_12832() + ".json");
        if (in == null) return null;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

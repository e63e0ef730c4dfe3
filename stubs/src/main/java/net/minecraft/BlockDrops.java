// Stand-in helper for Minecraft's block loot tables: reads data/<ns>/loot_table/blocks/<path>.json (minecraft:item entries, copy_components from the block entity, copy_state); a block with no file drops its own item.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * Turns block loot tables on the classpath into stacks and caches each parsed file per block id;
 * unlike the game, a block without a table drops its own item instead of nothing.
 */
public final class BlockDrops {
    private static final Map<class_2960, Optional<JsonObject>> TABLES = new HashMap<>();

    private BlockDrops() { }

    /** What breaking the state drops, as new stacks. */
    public static List<class_1799> drops(class_2680 state, class_2586 blockEntity) {
        List<class_1799> out = new ArrayList<>();
        if (state.method_26215()) return out;
        class_2960 blockId = class_7923.field_41175.method_10221(state.method_26204());
        Optional<JsonObject> table = blockId == null ? Optional.empty() : table(blockId);
        if (table.isEmpty()) {
            class_1792 item = state.method_26204().method_8389();
            if (item != null && item != class_1802.field_8162) out.add(new class_1799(item));
            return out;
        }
        JsonArray pools = table.get().has("pools") ? table.get().getAsJsonArray("pools") : new JsonArray();
        for (JsonElement poolElement : pools) {
            JsonObject pool = poolElement.getAsJsonObject();
            // Only a plain number of rolls is read; any other number provider gives one roll.
            int rolls = pool.has("rolls") && pool.get("rolls").isJsonPrimitive() ? pool.get("rolls").getAsInt() : 1;
            for (int roll = 0; roll < rolls; roll++) {
                for (JsonElement entryElement : pool.getAsJsonArray("entries")) {
                    JsonObject entry = entryElement.getAsJsonObject();
                    // Conditions, weights and non-item entries are ignored: each roll takes the
                    // first item entry, unlike the game's weighted pick among entries whose
                    // conditions pass.
                    if (!"minecraft:item".equals(entry.get("type").getAsString())) continue;
                    class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(entry.get("name").getAsString()));
                    if (item == null) continue;
                    class_1799 stack = new class_1799(item);
                    applyFunctions(pool.getAsJsonArray("functions"), stack, state, blockEntity);
                    applyFunctions(entry.getAsJsonArray("functions"), stack, state, blockEntity);
                    if (!stack.method_7960()) out.add(stack);
                    break;
                }
            }
        }
        return out;
    }

    private static void applyFunctions(JsonArray functions, class_1799 stack, class_2680 state, class_2586 blockEntity) {
        if (functions == null) return;
        // Loot functions other than copy_state and copy_components are skipped.
        for (JsonElement element : functions) {
            JsonObject function = element.getAsJsonObject();
            String name = function.get("function").getAsString();
            if (name.equals("minecraft:copy_state")) {
                class_9275 component = stack.method_57825(class_9334.field_49623, class_9275.field_49284);
                for (JsonElement property : function.getAsJsonArray("properties")) {
                    class_2769<?> found = state.method_26204().method_9595().method_11663(property.getAsString());
                    if (found != null) component = withValue(component, state, found);
                }
                stack.method_57379(class_9334.field_49623, component);
            } else if (name.equals("minecraft:copy_components")) {
                if (blockEntity == null) continue;
                class_9323 components = blockEntity.method_57590();
                JsonArray include = function.getAsJsonArray("include");
                for (class_9331<?> type : components.method_57831()) {
                    class_2960 typeId = class_7923.field_49658.method_10221(type);
                    boolean wanted = include == null;
                    if (include != null) {
                        for (JsonElement id : include) {
                            if (typeId != null && class_2960.method_60654(id.getAsString()).equals(typeId)) wanted = true;
                        }
                    }
                    if (wanted) copy(stack, components, type);
                }
            }
        }
    }

    private static <T extends Comparable<T>> class_9275 withValue(class_9275 component, class_2680 state, class_2769<T> property) {
        return component.method_57420(property, state.method_11654(property));
    }

    private static <T> void copy(class_1799 stack, class_9323 components, class_9331<T> type) {
        T value = components.method_57829(type);
        if (value != null) stack.method_57379(type, value);
    }

    private static Optional<JsonObject> table(class_2960 blockId) {
        return TABLES.computeIfAbsent(blockId, id -> {
            String path = "data/" + id.method_12836() + "/loot_table/blocks/" + id.method_12832() + ".json";
            InputStream in = BlockDrops.class.getClassLoader().getResourceAsStream(path);
            if (in == null) return Optional.empty();
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return Optional.of(JsonParser.parseReader(reader).getAsJsonObject());
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read loot table " + path, e);
            }
        });
    }
}

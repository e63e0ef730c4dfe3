// Stand-in for Minecraft's net.minecraft.component.type.BlockStateComponent: block state properties kept by name on a stack.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public record class_9275(Map<String, String> comp_2381) {
    public static final class_9275 field_49284 = new class_9275(Map.of());

    /** The value stored for a property, or null when absent or not one of its values. */
    public <T extends Comparable<T>> T method_57418(class_2769<T> property) {
        String text = comp_2381.get(property.method_11899());
        return text == null ? null : property.method_11900(text).orElse(null);
    }

    public <T extends Comparable<T>> class_9275 method_57420(class_2769<T> property, T value) {
        Map<String, String> copy = new LinkedHashMap<>(comp_2381);
        copy.put(property.method_11899(), property.method_11901(value));
        return new class_9275(copy);
    }

    /** Copies the stored values of a state's own properties into it. */
    public class_2680 method_57416(class_2680 state) {
        for (Map.Entry<String, String> e : comp_2381.entrySet()) {
            class_2769<?> property = state.method_26204().method_9595().method_11663(e.getKey());
            if (property != null) state = apply(state, property, e.getValue());
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 apply(class_2680 state, class_2769<T> property, String text) {
        return property.method_11900(text).map(v -> state.method_11657(property, v)).orElse(state);
    }
}

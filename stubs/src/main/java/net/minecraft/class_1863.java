// Stand-in for Minecraft's net.minecraft.recipe.RecipeManager: the recipes the host registered, searched in registration order.
package net.minecraft;

import java.util.*;

public class class_1863 {
    private final Map<class_2960, class_8786<?>> recipes = new LinkedHashMap<>();

    /** Host side: adds (or replaces) a recipe under its id. */
    public <T extends class_1860<?>> class_8786<T> add(class_2960 id, T recipe) {
        class_8786<T> entry = new class_8786<>(id, recipe);
        recipes.put(id, entry);
        return entry;
    }

    // getFirstMatch: the first recipe of the type that matches the input.
    @SuppressWarnings("unchecked")
    public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 world) {
        for (class_8786<?> entry : recipes.values()) {
            if (entry.comp_1933().method_17716() == type && ((T) entry.comp_1933()).method_8115(input, world)) {
                return Optional.of((class_8786<T>) entry);
            }
        }
        return Optional.empty();
    }
}

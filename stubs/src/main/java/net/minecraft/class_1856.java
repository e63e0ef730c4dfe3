// Stand-in for Minecraft's net.minecraft.recipe.Ingredient: which items a recipe slot accepts.
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

public final class class_1856 implements Predicate<class_1799> {
    private final Set<class_1792> items;

    private class_1856(Set<class_1792> items) {
        this.items = items;
    }

    // ofItems
    public static class_1856 method_8091(class_1935... items) {
        Set<class_1792> set = new LinkedHashSet<>();
        for (class_1935 item : items) set.add(item.method_8389());
        return new class_1856(set);
    }

    @Override
    public boolean test(class_1799 stack) {
        // With no items this rejects empty stacks; Minecraft's Ingredient accepts them.
        return stack != null && !stack.method_7960() && items.contains(stack.method_7909());
    }
}

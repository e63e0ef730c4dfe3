// Stand-in for Minecraft's net.minecraft.client.item.ModelPredicateProviderRegistry: predicates per item and id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5272 {
    public static final Map<class_1792, Map<class_2960, class_6395>> PROVIDERS = new HashMap<>();

    // register
    public static void method_27879(class_1792 item, class_2960 id, class_6395 provider) {
        PROVIDERS.computeIfAbsent(item, i -> new HashMap<>()).put(id, provider);
    }

    // get: the item's provider of that id, or null
    public static class_6395 get(class_1799 stack, class_2960 id) {
        return PROVIDERS.getOrDefault(stack.method_7909(), Map.of()).get(id);
    }
}

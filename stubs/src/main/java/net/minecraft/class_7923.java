// Stand-in for Minecraft's net.minecraft.registry.Registries: the game's registries the mod registers into.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923 {
    private static final Map<class_2960, class_2378<?>> BY_KEY = new HashMap<>();

    public static final class_2378<class_3414> field_41172 = create("sound_event");
    public static final class_2378<class_2248> field_41175 = create(class_7924.field_41254);
    public static final class_2378<class_1299<?>> field_41177 = create(class_7924.field_41266);
    public static final class_2378<class_1792> field_41178 = create(class_7924.field_41197);
    public static final class_2378<class_2396<?>> field_41180 = create("particle_type");
    public static final class_2378<class_2591<?>> field_41181 = create("block_entity_type");
    public static final class_2378<class_3917<?>> field_41187 = create("menu");
    /**
     * The game names this registry creative_mode_tab, not item_group, so ids built from this key
     * differ.
     */
    public static final class_2378<class_1761> field_44687 = create("item_group");
    public static final class_2378<class_9331<?>> field_49658 = create("data_component_type");

    private class_7923() {}

    private static <T> class_2378<T> create(String name) {
        return create(class_5321.method_29180(class_2960.method_60656(name)));
    }

    private static <T> class_2378<T> create(class_5321<? extends class_2378<T>> key) {
        class_2370<T> registry = new class_2370<>(key);
        BY_KEY.put(key.method_29177(), registry);
        return registry;
    }

    /** Host side: the registry for a registry key, or null. */
    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> byKey(class_5321<? extends class_2378<T>> key) {
        return (class_2378<T>) BY_KEY.get(key.method_29177());
    }
}

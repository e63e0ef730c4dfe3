// Stand-in for Minecraft's net.minecraft.registry.Registry: ids to values, in registration order.
package net.minecraft;

import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> method_30517();

    class_2960 method_10221(T value);

    T method_10223(class_2960 id);

    boolean method_10250(class_2960 id);

    Set<class_2960> method_10235();

    class_6880<T> method_47983(T value);

    <V extends T> V add(class_2960 id, V value);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        registry.add(id, value);
        return (class_6880.class_6883<T>) registry.method_47983(value);
    }
}

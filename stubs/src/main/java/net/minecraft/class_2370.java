// Stand-in for Minecraft's net.minecraft.registry.SimpleRegistry: a map of ids to values kept in order.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> entries = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() { return key; }

    @Override
    public <V extends T> V add(class_2960 id, V value) {
        // This registry is never frozen, so late additions succeed; Minecraft's frozen registries
        // reject them.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + key);
        byId.put(id, value);
        entries.put(value, new class_6880.class_6883<>(class_5321.method_29179(key, id), value));
        return value;
    }

    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = entries.get(value);
        return entry == null ? null : entry.key().method_29177();
    }

    @Override
    public T method_10223(class_2960 id) { return byId.get(id); }

    @Override
    public boolean method_10250(class_2960 id) { return byId.containsKey(id); }

    @Override
    public Set<class_2960> method_10235() { return byId.keySet(); }

    @Override
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> entry = entries.get(value);
        // Unregistered values get a null-keyed reference here; Minecraft returns a direct entry.
        return entry != null ? entry : new class_6880.class_6883<>(null, value);
    }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }
}

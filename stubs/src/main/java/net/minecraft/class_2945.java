// Stand-in for Minecraft's net.minecraft.entity.data.DataTracker: an entity's synced values, keyed per class, with defaults from the builder.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public class class_2945 {
    private static final Map<Class<?>, Integer> CLASS_TO_LAST_ID = new HashMap<>();

    private final class_1297 trackedEntity;
    private final class_2946<?>[] entries;
    private boolean dirty;

    private class_2945(class_1297 trackedEntity, class_2946<?>[] entries) {
        this.trackedEntity = trackedEntity;
        this.entries = entries;
    }

    /**
     * registerData: the next id for this class, after the ids its superclasses took. Static keys of
     * a subclass are made after those of its superclasses (class initialisation order), as in the game.
     */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        synchronized (CLASS_TO_LAST_ID) {
            int id;
            if (CLASS_TO_LAST_ID.containsKey(entityClass)) {
                id = CLASS_TO_LAST_ID.get(entityClass) + 1;
            } else {
                id = 0;
                Class<?> c = entityClass;
                while (c != class_1297.class && c != null) {
                    c = c.getSuperclass();
                    if (CLASS_TO_LAST_ID.containsKey(c)) {
                        id = CLASS_TO_LAST_ID.get(c) + 1;
                        break;
                    }
                }
            }
            if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
            CLASS_TO_LAST_ID.put(entityClass, id);
            return handler.method_12717(id);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> class_2946<T> getEntry(class_2940<T> key) {
        if (key.id() >= entries.length || entries[key.id()] == null) {
            throw new IllegalArgumentException("Data value id " + key.id() + " is not tracked by " + trackedEntity.getClass().getSimpleName());
        }
        return (class_2946<T>) entries[key.id()];
    }

    // get
    public <T> T method_12789(class_2940<T> key) {
        return getEntry(key).value;
    }

    // set
    public <T> void method_12778(class_2940<T> key, T value) {
        method_49743(key, value, false);
    }

    // set(key, value, force)
    public <T> void method_49743(class_2940<T> key, T value, boolean force) {
        class_2946<T> entry = getEntry(key);
        if (force || !Objects.equals(value, entry.value)) {
            entry.value = value;
            trackedEntity.method_5674(key);
            entry.dirty = true;
            dirty = true;
        }
    }

    /** getDirtyEntries: the values changed since the last call, or null when none changed. */
    @Nullable
    public List<class_7834<?>> method_46357() {
        if (!dirty) return null;
        List<class_7834<?>> out = new ArrayList<>();
        for (class_2946<?> e : entries) {
            if (e.dirty) {
                e.dirty = false;
                out.add(e.toSerialized());
            }
        }
        dirty = false;
        return out;
    }

    /** getChangedEntries: every value that differs from its default, or null when none does. */
    @Nullable
    public List<class_7834<?>> method_46360() {
        List<class_7834<?>> out = null;
        for (class_2946<?> e : entries) {
            if (!Objects.equals(e.value, e.initialValue)) {
                if (out == null) out = new ArrayList<>();
                out.add(e.toSerialized());
            }
        }
        return out;
    }

    // writeUpdatedEntries: applies values that came from the other side
    public void method_12779(List<class_7834<?>> updates) {
        for (class_7834<?> u : updates) {
            class_2946<?> e = entries[u.id()];
            copyToFrom(e, u);
            trackedEntity.method_5674(e.data);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void copyToFrom(class_2946<T> to, class_7834<?> from) {
        to.value = to.data.dataType().method_12714((T) from.value());
    }

    /** Stand-in for DataTracker.Entry: one value with its default. */
    public static class class_2946<T> {
        final class_2940<T> data;
        T value;
        final T initialValue;
        boolean dirty;

        class_2946(class_2940<T> data, T value) {
            this.data = data;
            this.initialValue = value;
            this.value = value;
        }

        class_7834<T> toSerialized() {
            return new class_7834<>(data.id(), data.dataType(), data.dataType().method_12714(value));
        }
    }

    /** Stand-in for DataTracker.SerializedEntry: an id, its handler and a value, as sent to the other side. */
    public record class_7834<T>(int id, class_2941<T> handler, T value) { }

    /** Stand-in for DataTracker.Builder: the entity's values and defaults, gathered in initDataTracker. */
    public static class class_9222 {
        private final class_1297 entity;
        private final class_2946<?>[] entries;

        public class_9222(class_1297 entity) {
            this.entity = entity;
            Integer last = lastIdFor(entity.getClass());
            this.entries = new class_2946<?>[last == null ? 0 : last + 1];
        }

        private static Integer lastIdFor(Class<?> c) {
            synchronized (CLASS_TO_LAST_ID) {
                while (c != null) {
                    if (CLASS_TO_LAST_ID.containsKey(c)) return CLASS_TO_LAST_ID.get(c);
                    c = c.getSuperclass();
                }
            }
            return null;
        }

        // add
        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            int id = data.id();
            if (id >= entries.length) {
                throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is " + entries.length + ")");
            }
            if (entries[id] != null) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
            entries[id] = new class_2946<>(data, value);
            return this;
        }

        // build
        public class_2945 method_56896() {
            for (int i = 0; i < entries.length; i++) {
                if (entries[i] == null) {
                    throw new IllegalStateException("Entity " + entity.getClass() + " has not defined synched data value " + i);
                }
            }
            return new class_2945(entity, entries);
        }
    }
}

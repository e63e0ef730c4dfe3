// Stand-in for Minecraft's net.minecraft.state.State: one combination of property values, linked to its neighbours.
package net.minecraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final Map<class_2769<?>, Comparable<?>> values;
    private Map<Map<class_2769<?>, Comparable<?>>, S> all = Collections.emptyMap();

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values) {
        this.field_24739 = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    void linkStates(Map<Map<class_2769<?>, Comparable<?>>, S> all) {
        this.all = all;
    }

    public boolean method_28498(class_2769<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + field_24739);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_24739);
        if (!property.method_11898().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_24739 + ", it is not an allowed value");
        }
        Map<class_2769<?>, Comparable<?>> wanted = new HashMap<>(values);
        wanted.put(property, value);
        return all.get(wanted);
    }

    /** The state with the property's next value, wrapping to the first. */
    public <T extends Comparable<T>> S method_28493(class_2769<T> property) {
        List<T> list = property.method_11898();
        T next = list.get((list.indexOf(method_11654(property)) + 1) % list.size());
        return method_11657(property, next);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(field_24739));
        if (!values.isEmpty()) {
            sb.append('[');
            // Values print through toString here, whereas Minecraft prints each through the
            // property's own name method.
            values.forEach((p, v) -> sb.append(p.method_11899()).append('=').append(v).append(','));
            sb.setLength(sb.length() - 1);
            sb.append(']');
        }
        return sb.toString();
    }
}

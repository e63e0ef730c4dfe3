// Stand-in for Minecraft's net.minecraft.state.property.Property: a named property with a fixed list of values.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String method_11899() { return name; }

    /** Every value the property allows, in order. */
    public abstract List<T> method_11898();

    public abstract String method_11901(T value);

    public Optional<T> method_11900(String text) {
        for (T v : method_11898()) if (method_11901(v).equals(text)) return Optional.of(v);
        return Optional.empty();
    }

    @Override
    public String toString() { return "Property{name=" + name + ", values=" + method_11898() + "}"; }
}

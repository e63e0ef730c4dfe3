// Stand-in for Minecraft's net.minecraft.nbt.NbtCompound: named tags; numbers, strings and UUIDs are kept as Java values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    /**
     * This keeps insertion order; Minecraft's compound uses a hash map with no set order.
     */
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public Set<String> method_10541() { return entries.keySet(); }
    public boolean method_10545(String key) { return entries.containsKey(key); }
    public boolean method_33133() { return entries.isEmpty(); }
    public void method_10551(String key) { entries.remove(key); }

    public void method_10569(String key, int v) { entries.put(key, v); }
    public void method_10544(String key, long v) { entries.put(key, v); }
    public void method_10548(String key, float v) { entries.put(key, v); }
    public void method_10549(String key, double v) { entries.put(key, v); }
    public void method_10567(String key, byte v) { entries.put(key, v); }
    public void method_10556(String key, boolean v) { entries.put(key, (byte) (v ? 1 : 0)); }
    public void method_10582(String key, String v) { entries.put(key, v); }
    /**
     * This stores the UUID object itself; Minecraft writes it as a four-int array tag.
     */
    public void method_25927(String key, UUID v) { entries.put(key, v); }

    public class_2520 method_10566(String key, class_2520 element) {
        entries.put(key, element);
        return element;
    }

    private Number number(String key) {
        return entries.get(key) instanceof Number n ? n : 0;
    }

    public int method_10550(String key) { return number(key).intValue(); }
    public long method_10537(String key) { return number(key).longValue(); }
    public float method_10583(String key) { return number(key).floatValue(); }
    public double method_10574(String key) { return number(key).doubleValue(); }
    public byte method_10571(String key) { return number(key).byteValue(); }
    public boolean method_10577(String key) { return number(key).byteValue() != 0; }
    public String method_10558(String key) { return entries.get(key) instanceof String s ? s : ""; }
    public boolean method_25928(String key) { return entries.get(key) instanceof UUID; }
    public UUID method_25926(String key) { return (UUID) entries.get(key); }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** The list under {@code key} if its elements have the given type (10: compounds), else an empty list. */
    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == type) ? list : new class_2499();
    }

    public class_2520 method_10580(String key) {
        // Numbers, strings and UUIDs are plain Java values here, so they give null; Minecraft
        // returns their tags.
        return entries.get(key) instanceof class_2520 e ? e : null;
    }

    /** Copies every entry of {@code other} into this compound, merging nested compounds. */
    public class_2487 method_10543(class_2487 other) {
        for (Map.Entry<String, Object> e : other.entries.entrySet()) {
            if (e.getValue() instanceof class_2487 c && entries.get(e.getKey()) instanceof class_2487 mine) {
                mine.method_10543(c);
            } else {
                entries.put(e.getKey(), e.getValue() instanceof class_2520 t ? t.method_10707() : e.getValue());
            }
        }
        return this;
    }

    public class_2487 method_10553() {
        return new class_2487().method_10543(this);
    }

    @Override
    public class_2520 method_10707() { return method_10553(); }

    @Override
    public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }

    @Override
    public int hashCode() { return entries.hashCode(); }

    /**
     * This prints the map form, for example {a=1}, not Minecraft's SNBT text.
     */
    @Override
    public String toString() { return entries.toString(); }
}

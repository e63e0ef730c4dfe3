// Stand-in for Minecraft's net.minecraft.entity.SpawnRestriction: per type, where it may stand and the placement check a natural spawn must pass.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1317 {
    private static final Map<class_1299<?>, Entry> RESTRICTIONS = new HashMap<>();

    private class_1317() {}

    // register: once per type
    public static <T extends class_1308> void method_20637(class_1299<T> type, class_9168 location,
            class_2902.class_2903 heightmapType, class_4306<T> predicate) {
        if (RESTRICTIONS.containsKey(type)) throw new IllegalStateException("Spawn restriction already registered for " + type);
        RESTRICTIONS.put(type, new Entry(heightmapType, location, predicate));
    }

    // getLocation
    public static class_9168 method_56557(class_1299<?> type) {
        Entry e = RESTRICTIONS.get(type);
        return e == null ? class_9169.field_48746 : e.location;
    }

    // getHeightmapType
    public static class_2902.class_2903 method_20638(class_1299<?> type) {
        Entry e = RESTRICTIONS.get(type);
        return e == null ? class_2902.class_2903.field_13203 : e.heightmapType;
    }

    // isSpawnPosAllowed
    public static boolean method_56556(class_1299<?> type, class_4538 world, class_2338 pos) {
        return method_56557(type).method_56558(world, pos, type);
    }

    /** canSpawn: the registered placement check; a type without one may spawn anywhere. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean method_20639(class_1299<T> type, class_5425 world,
            class_3730 reason, class_2338 pos, class_5819 random) {
        Entry e = RESTRICTIONS.get(type);
        return e == null || ((class_4306<T>) e.predicate).test(type, world, reason, pos, random);
    }

    private record Entry(class_2902.class_2903 heightmapType, class_9168 location, class_4306<?> predicate) { }

    /** Stand-in for SpawnRestriction.SpawnPredicate. */
    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random);
    }
}

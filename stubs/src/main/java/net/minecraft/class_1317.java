// Stand-in for Minecraft's net.minecraft.entity.SpawnRestriction: per type, the placement check a natural spawn must pass (location and heightmap are taken and not kept).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1317 {
    private static final Map<class_1299<?>, class_4306<?>> RESTRICTIONS = new HashMap<>();

    private class_1317() {}

    // register: once per type
    public static <T extends class_1308> void method_20637(class_1299<T> type, class_9168 location,
            class_2902.class_2903 heightmapType, class_4306<T> predicate) {
        if (RESTRICTIONS.containsKey(type)) throw new IllegalStateException("Spawn restriction already registered for " + type);
        RESTRICTIONS.put(type, predicate);
    }

    /** canSpawn: the registered placement check; a type without one may spawn anywhere. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean method_20639(class_1299<T> type, class_5425 world,
            class_3730 reason, class_2338 pos, class_5819 random) {
        class_4306<T> predicate = (class_4306<T>) RESTRICTIONS.get(type);
        return predicate == null || predicate.test(type, world, reason, pos, random);
    }

    /** Stand-in for SpawnRestriction.SpawnPredicate. */
    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random);
    }
}

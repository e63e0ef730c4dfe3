// Stand-in for Minecraft's net.minecraft.registry.tag.DamageTypeTags: the damage type tags the mod reads, with the game's members.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class class_8103 {
    private static final Map<class_2960, Set<String>> MEMBERS = new HashMap<>();

    public static final class_6862<class_8110> field_42250 = of("is_fall", "fall", "stalagmite"); // IS_FALL

    private class_8103() {}

    private static class_6862<class_8110> of(String path, String... members) {
        class_2960 id = class_2960.method_60656(path);
        MEMBERS.put(id, Set.of(members));
        return class_6862.method_40092(class_5321.method_29180(class_2960.method_60656("damage_type")), id);
    }

    /** Whether a vanilla damage type (by id path) is in one of these tags. */
    static boolean contains(class_6862<class_8110> tag, class_8110 type) {
        Set<String> members = MEMBERS.get(tag.id());
        return members != null && type.id().method_12836().equals("minecraft") && members.contains(type.id().method_12832());
    }
}

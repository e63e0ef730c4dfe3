// Stand-in for Minecraft's net.minecraft.entity.attribute.EntityAttributes: the attributes the mod and the stand-in use.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("generic.max_health", 20.0, 1.0, 1024.0); // GENERIC_MAX_HEALTH
    public static final class_6880<class_1320> field_23717 = of("generic.follow_range", 32.0, 0.0, 2048.0); // GENERIC_FOLLOW_RANGE
    public static final class_6880<class_1320> field_23718 = of("generic.knockback_resistance", 0.0, 0.0, 1.0); // GENERIC_KNOCKBACK_RESISTANCE
    public static final class_6880<class_1320> field_23719 = of("generic.movement_speed", 0.7, 0.0, 1024.0); // GENERIC_MOVEMENT_SPEED
    public static final class_6880<class_1320> field_23721 = of("generic.attack_damage", 2.0, 0.0, 2048.0); // GENERIC_ATTACK_DAMAGE
    public static final class_6880<class_1320> field_23724 = of("generic.armor", 0.0, 0.0, 30.0); // GENERIC_ARMOR
    public static final class_6880<class_1320> field_23725 = of("generic.armor_toughness", 0.0, 0.0, 20.0); // GENERIC_ARMOR_TOUGHNESS

    private static final java.util.List<class_6880<class_1320>> ALL = java.util.List.of(field_23716, field_23717,
            field_23718, field_23719, field_23721, field_23724, field_23725);

    private class_5134() {}

    /** The saved id of an attribute, as in the game's NBT ("minecraft:generic.max_health"). */
    public static String idOf(class_6880<class_1320> attribute) {
        return "minecraft:" + attribute.comp_349().method_26830().substring("attribute.name.".length());
    }

    /** The attribute with the given saved id, or null. */
    public static class_6880<class_1320> byId(String id) {
        for (class_6880<class_1320> a : ALL) if (idOf(a).equals(id)) return a;
        return null;
    }

    private static class_6880<class_1320> of(String name, double fallback, double min, double max) {
        return class_6880.method_40223(new class_1320("attribute.name." + name, fallback, min, max));
    }
}

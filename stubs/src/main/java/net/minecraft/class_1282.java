// Stand-in for Minecraft's net.minecraft.entity.damage.DamageSource: a damage type with the entity that caused it, if any.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1282 {
    private final class_8110 type;
    @Nullable private final class_1297 source;
    @Nullable private final class_1297 attacker;

    public class_1282(class_8110 type, @Nullable class_1297 source, @Nullable class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    /** A vanilla damage type by its id path ("fall", "generic", "lightning_bolt"...), caused by an entity. */
    public class_1282(String typePath, @Nullable class_1297 attacker) {
        this(new class_8110(class_2960.method_60656(typePath)), attacker, attacker);
    }

    public class_1282(String typePath) {
        this(typePath, null);
    }

    // getAttacker
    @Nullable
    public class_1297 method_5529() { return attacker; }

    // isIn
    public boolean method_48789(class_6862<class_8110> tag) { return class_8103.contains(tag, type); }

    @Override
    public String toString() { return "DamageSource (" + type.id() + ")"; }
}

/*
 * Arc lamp modes used as a block state property; each name is both the serialized value and the
 * suffix of its translation key.
 */
package dev.selredex.block;

import net.minecraft.class_2561;
import net.minecraft.class_3542;
import net.minecraft.class_5250;

/** Operating modes of an arc lamp, cycled in declaration order. */
public enum LampMode implements class_3542 {
    ALWAYS("always"),
    SIGNAL("signal"),
    DUSK("dusk");

    private final String name;

    LampMode(String name) {
        this.name = name;
    }

    public LampMode next() {
        // Wraps: DUSK has ordinal 2, and (2 + 1) % 3 = 0 gives ALWAYS.
        return values()[(this.ordinal() + 1) % values().length];
    }

    public class_5250 label() {
        return class_2561.method_43471("mode.selredex.lamp." + this.name);
    }

    @Override
    public String method_15434() {
        return this.name;
    }
}

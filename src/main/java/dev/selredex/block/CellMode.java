/*
 * Spark cell modes used as a block state property; each constant's lowercase name is both its
 * serialized value and the suffix of its translation key.
 */
package dev.selredex.block;

import net.minecraft.class_2561;
import net.minecraft.class_3542;
import net.minecraft.class_5250;

/** Operating modes of a spark cell, cycled in declaration order. */
public enum CellMode implements class_3542 {
    BATTERY("battery"),
    RELAY("relay"),
    RESERVE("reserve");

    private final String name;

    CellMode(String name) {
        this.name = name;
    }

    public CellMode next() {
        // Wraps around: RESERVE has ordinal 2, and (2 + 1) % 3 = 0 gives BATTERY.
        return values()[(this.ordinal() + 1) % values().length];
    }

    public class_5250 label() {
        return class_2561.method_43471("mode.selredex.cell." + this.name);
    }

    @Override
    public String method_15434() {
        return this.name;
    }
}

package dev.selredex.item;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * The coilhook's modes, stored by ordinal in the {@link
 * dev.selredex.registry.ModComponents#HOOK_MODE hook-mode} component.
 */
public enum HookMode {
    /**
     * Constant order is persisted through ordinals; append new modes rather than inserting them.
     */
    PULL("pull"),

    GRAPPLE("grapple");

    private final String name;

    HookMode(String name) {
        this.name = name;
    }

    /** Looks a mode up by id, wrapping ids that are out of range. */
    public static HookMode byId(int id) {
        HookMode[] all = values();
        return all[Math.floorMod(id, all.length)];
    }

    public HookMode next() {
        // next and previous wrap around, so cycling never runs off either end.
        return byId(ordinal() + 1);
    }

    public HookMode previous() {
        return byId(ordinal() - 1);
    }

    public class_5250 label() {
        // The name becomes the suffix of the translation key.
        return class_2561.method_43471("mode.selredex.hook." + name);
    }
}

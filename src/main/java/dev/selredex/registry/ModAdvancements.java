package dev.selredex.registry;

import dev.selredex.Selredex;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

/**
 * Helpers for granting Selredex's advancements by name through their "done" criterion.
 */
public final class ModAdvancements {
    public static final String STORM = "storm";
    public static final String BEETLE_HOOK = "beetle_hook";
    public static final String BEETLE_BORN = "beetle_born";
    public static final String GRAPPLE = "grapple";
    public static final String VEIN = "vein";

    private static final double NEARBY = 32;

    private ModAdvancements() {}

    public static void grant(class_3222 player, String name) {
        // An id with no loaded advancement is skipped rather than treated as an error.
        class_8779 entry = player.field_13995.method_3851().method_12896(Selredex.id("selredex/" + name));
        if (entry != null) {
            player.method_14236().method_12878(entry, "done");
        }
    }

    /** Grant the criterion to every player within {@link #NEARBY} blocks of {@code at}. */
    public static void grantNearby(class_3218 world, class_243 at, String name) {
        // Squared distances avoid a square root: NEARBY of 32 gives a limit of 1024.
        for (class_3222 player : world.method_18766(p -> p.method_5707(at) <= NEARBY * NEARBY)) {
            grant(player, name);
        }
    }
}

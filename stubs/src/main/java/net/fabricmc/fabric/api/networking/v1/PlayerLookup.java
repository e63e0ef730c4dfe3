// Stand-in for Fabric API's PlayerLookup.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    private PlayerLookup() {}

    /** The world's players within {@code radius} of {@code pos}. */
    public static Collection<class_3222> around(class_3218 world, class_243 pos, double radius) {
        List<class_3222> found = new ArrayList<>();
        for (class_3222 player : world.method_18456()) {
            if (player.method_19538().method_1025(pos) <= radius * radius) found.add(player);
        }
        return found;
    }
}

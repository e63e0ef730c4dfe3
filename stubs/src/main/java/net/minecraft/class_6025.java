// Stand-in for Minecraft's net.minecraft.entity.Tameable: an owner found by UUID among the world's players.
package net.minecraft;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public interface class_6025 {
    // getOwnerUuid
    @Nullable
    UUID method_6139();

    // getWorld
    class_1924 method_48926();

    // getOwner: the player with the owner's UUID in this world, or null while none is there
    @Nullable
    default class_1309 method_35057() {
        UUID uuid = method_6139();
        if (uuid == null) return null;
        for (Object o : method_48926().method_18456()) {
            if (o instanceof class_1657 player && uuid.equals(player.method_5667())) return player;
        }
        return null;
    }
}

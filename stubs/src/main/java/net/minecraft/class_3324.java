// Stand-in for Minecraft's net.minecraft.server.PlayerManager: the logged-in players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    // getPlayerList
    public List<class_3222> method_14571() { return players; }

    // getPlayer(UUID)
    @Nullable
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    // getPlayer(name)
    @Nullable
    public class_3222 method_14566(String name) {
        for (class_3222 p : players) if (p.method_7334().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    // getCurrentPlayerCount
    public int method_14574() { return players.size(); }

    /** The host logs a player in. */
    public void add(class_3222 player) {
        if (!players.contains(player)) players.add(player);
    }

    // remove: the player logs out
    public void method_14611(class_3222 player) { players.remove(player); }
}

// Stand-in for Minecraft's net.minecraft.server.PlayerManager: the logged-in players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;


public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    // getPlayerList
    public List<class_3222> method_14571() { return players; }

    /** The host logs a player in. */
    public void add(class_3222 player) {
        if (!players.contains(player)) players.add(player);
    }
}

// Stand-in for Minecraft's net.minecraft.server.world.ServerChunkManager: the server world's loaded chunks and pending client updates.
package net.minecraft;

import java.util.*;

public class class_3215 {
    private final class_3218 world;
    /** Positions whose block entity asked to be sent to clients since the host last drained them. */
    private final Set<class_2338> pendingUpdates = new LinkedHashSet<>();

    public class_3215(class_3218 world) {
        this.world = world;
    }

    // getWorldChunk: a loaded chunk, or null when it is not loaded.
    public class_2818 method_21730(int chunkX, int chunkZ) {
        return world.getLoadedChunk(chunkX, chunkZ);
    }

    /** Unloads a chunk: its block entities are marked removed and it is forgotten. */
    public void unloadChunk(int chunkX, int chunkZ) { world.unloadChunk(chunkX, chunkZ); }

    // markForUpdate: remembers that the block at pos should be sent to clients.
    public void method_14128(class_2338 pos) {
        pendingUpdates.add(pos.method_10062());
    }

    /** Host side: the positions marked since the last call, cleared. */
    public List<class_2338> drainPendingUpdates() {
        List<class_2338> out = new ArrayList<>(pendingUpdates);
        pendingUpdates.clear();
        return out;
    }
}

// Stand-in for Minecraft's net.minecraft.world.chunk.WorldChunk: one 16x16 column of block states and its block-entity map.
package net.minecraft;

import java.util.*;

public class class_2818 implements class_1922 {
    private final class_1937 world;
    private final int chunkX;
    private final int chunkZ;
    /** Non-air states by packed position. */
    private final Map<Long, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private int topY = Integer.MIN_VALUE;

    public class_2818(class_1937 world, int chunkX, int chunkZ) {
        this.world = world;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    public int chunkX() { return chunkX; }

    public int chunkZ() { return chunkZ; }

    /** The highest y holding a non-air state, or Integer.MIN_VALUE for an empty chunk. */
    public int topY() { return topY; }

    /** Every non-air state by packed position (for the host's client mirror). */
    public Map<Long, class_2680> states() { return Collections.unmodifiableMap(states); }

    // getBlockState
    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = states.get(pos.method_10063());
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    // getBlockEntity
    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    // getBlockEntities
    public Map<class_2338, class_2586> method_12214() { return blockEntities; }

    // setBlockState: stores the state, lets the old one react, and keeps, creates or drops the block entity.
    // Returns the old state, or null when nothing changed.
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        class_2680 old = method_8320(pos);
        if (old == state) return null;
        long key = pos.method_10063();
        if (state.method_26215()) states.remove(key); else states.put(key, state);
        if (!state.method_26215() && pos.method_10264() > topY) topY = pos.method_10264();

        class_2248 block = state.method_26204();
        if (!world.field_9236) {
            old.method_26197(world, pos, state, moved);
        } else if (!old.method_27852(block) && old.method_31709()) {
            method_12041(pos);
        }
        if (!method_8320(pos).method_27852(block)) return null;
        if (!world.field_9236) state.method_26182(world, pos, old, moved);

        if (state.method_31709()) {
            class_2586 blockEntity = method_8321(pos);
            if (blockEntity != null && !blockEntity.method_11017().method_20526(state)) {
                method_12041(pos);
                blockEntity = null;
            }
            if (blockEntity == null) {
                blockEntity = ((class_2343) block).method_10123(pos.method_10062(), state);
                if (blockEntity != null) method_12007(blockEntity);
            } else {
                blockEntity.method_31664(state);
            }
        }
        return old;
    }

    // setBlockEntity: puts a block entity in the map, replacing (and removing) any other there.
    public void method_12007(class_2586 blockEntity) {
        class_2338 pos = blockEntity.method_11016();
        if (!method_8320(pos).method_31709()) return;
        blockEntity.method_31662(world);
        blockEntity.method_10996();
        class_2586 previous = blockEntities.put(pos.method_10062(), blockEntity);
        if (previous != null && previous != blockEntity) previous.method_11012();
    }

    // removeBlockEntity
    public void method_12041(class_2338 pos) {
        class_2586 removed = blockEntities.remove(pos);
        if (removed != null) removed.method_11012();
    }
}

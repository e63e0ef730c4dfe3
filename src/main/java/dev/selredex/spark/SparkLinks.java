package dev.selredex.spark;

import dev.selredex.block.entity.SparkNodeBlockEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_4076;

import org.jetbrains.annotations.Nullable;

/**
 * Spark nodes link to other loaded nodes on the same frequency, up to a
 * fixed range and with a clear line between them. Nodes feed downhill
 * through the roles (source → storage → consumer).
 */
public final class SparkLinks {

    /** Fixed spark range. Blocks between two nodes blocks their connection. */
    public static final double RANGE = 10.0;

    /** Bumped by {@link #invalidate()} so cached link data can be recognised as stale. */
    private static long epoch;

    private SparkLinks() {
    }

    public static long epoch() {
        return epoch;
    }

    /**
     * Anything that changes which nodes link must call this, or link data cached under the old
     * epoch keeps being used.
     */
    public static void invalidate() {
        epoch++;
    }

    /** Positions of every reachable non-source node on this node's frequency. */
    public static List<class_2338> scanTargets(class_3218 level, SparkNodeBlockEntity self) {
        // Sources are left out because no role feeds a source.
        List<SparkNodeBlockEntity> found = around(level, self.method_11016(), self.frequency(),
                candidate -> candidate != self
                        && candidate.role() != SparkRole.SOURCE);

        List<class_2338> out = new ArrayList<>(found.size());
        for (SparkNodeBlockEntity node : found) {
            out.add(node.method_11016());
        }
        return out;
    }

    /** Reachable nodes that feed, or are fed by, the node at this position. */
    public static List<SparkNodeBlockEntity> connections(class_3218 level, class_2338 pos, int frequency) {
        // If the node is unloaded or removed, it has no connections.
        SparkNodeBlockEntity self = loadedNode(level, pos);
        if (self == null) {
            return List.of();
        }
        // Links count in either direction. Two storages or two consumers never connect, since
        // neither feeds the other.
        return around(level, pos, frequency,
                candidate -> candidate != self
                        && (self.feeds(candidate) || candidate.feeds(self)));
    }

    /** Same-frequency, loaded, line-of-sight nodes within range, nearest first. */
    public static List<SparkNodeBlockEntity> nodesAround(class_3218 level, class_2338 center, int frequency) {
        return around(level, center, frequency, candidate -> true);
    }

    private static List<SparkNodeBlockEntity> around(class_3218 level, class_2338 center, int frequency,
                                                     Predicate<SparkNodeBlockEntity> keep) {
        // The chunk span covers the square of reach blocks around center. For x = 5 and reach 10,
        // that is x from -5 to 15, which is chunks -1 to 0.
        int reach = class_3532.method_15384(RANGE);
        double rangeSq = RANGE * RANGE;
        List<SparkNodeBlockEntity> out = new ArrayList<>();

        int minX = class_4076.method_18675(center.method_10263() - reach);
        int maxX = class_4076.method_18675(center.method_10263() + reach);
        int minZ = class_4076.method_18675(center.method_10260() - reach);
        int maxZ = class_4076.method_18675(center.method_10260() + reach);

        for (int cx = minX; cx <= maxX; cx++) {
            for (int cz = minZ; cz <= maxZ; cz++) {
                // Unloaded chunks come back null and are skipped, so nodes in them are never
                // found.
                class_2818 chunk = level.method_14178().method_21730(cx, cz);
                if (chunk == null) {
                    continue;
                }
                // Scan the chunk's block entities instead of probing every block in range.
                for (class_2586 blockEntity : chunk.method_12214().values()) {
                    if (!(blockEntity instanceof SparkNodeBlockEntity candidate)
                            || candidate.method_11015()) {
                        continue;
                    }
                    if (candidate.frequency() != frequency
                            || center.method_10262(candidate.method_11016()) > rangeSq) {
                        continue;
                    }
                    // The filter runs first because the line-of-sight walk is the costly test.
                    if (keep.test(candidate) && clearPath(level, center, candidate.method_11016())) {
                        out.add(candidate);
                    }
                }
            }
        }

        // Ties keep chunk-scan order, because List.sort is stable.
        out.sort(Comparator.comparingDouble(n -> center.method_10262(n.method_11016())));
        return out;
    }

    /** The node at this position, if its chunk is loaded and it has not been removed. */
    @Nullable
    public static SparkNodeBlockEntity loadedNode(class_3218 level, class_2338 pos) {
        class_2818 chunk = level.method_14178().method_21730(
                class_4076.method_18675(pos.method_10263()), class_4076.method_18675(pos.method_10260()));
        if (chunk != null && chunk.method_8321(pos) instanceof SparkNodeBlockEntity node
                && !node.method_11015()) {
            return node;
        }
        return null;
    }

    /** True when no solid block sits between the two points. */
    public static boolean clearPath(class_1937 level, class_2338 a, class_2338 b) {
        class_243 from = class_243.method_24953(a);
        class_243 to = class_243.method_24953(b);
        // This takes about four samples per block. Nodes 10 blocks apart give 40 steps, sampled at
        // 1..39, so the endpoints themselves are never tested. Equal positions give 0 steps and
        // count as clear.
        int steps = class_3532.method_15384(from.method_1022(to) * 4.0);
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int index = 1; index < steps; index++) {
            class_243 point = from.method_35590(to, index / (double) steps);
            cursor.method_10102(point.field_1352, point.field_1351, point.field_1350);
            // Samples inside either node's own block are ignored so a node never blocks its own
            // link.
            if (cursor.equals(a) || cursor.equals(b)) {
                continue;
            }
            // The first sample whose block state passes this test cuts the path.
            if (level.method_8320(cursor).method_26216(level, cursor)) {
                return false;
            }
        }
        return true;
    }

}

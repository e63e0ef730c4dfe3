// Stand-in for Minecraft's net.minecraft.util.shape.VoxelShape: a shape kept as a list of boxes in block-local coordinates.
package net.minecraft;

import java.util.*;

public class class_265 {
    private static final double EPS = 1.0E-7;
    private final List<class_238> boxes;

    public class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    // isEmpty
    public boolean method_1110() { return boxes.isEmpty(); }

    // getBoundingBoxes
    public List<class_238> method_1090() { return boxes; }

    /** Whether the shape fills the whole unit cube (some part covers it alone). */
    public boolean isFullCube() {
        for (class_238 box : boxes) {
            if (box.field_1323 <= EPS && box.field_1322 <= EPS && box.field_1321 <= EPS
                    && box.field_1320 >= 1 - EPS && box.field_1325 >= 1 - EPS && box.field_1324 >= 1 - EPS) {
                return true;
            }
        }
        return false;
    }

    /** Whether one part of the shape covers the whole face of the unit cube on that side. */
    public boolean coversFace(class_2350 side) {
        for (class_238 box : boxes) {
            boolean spansX = box.field_1323 <= EPS && box.field_1320 >= 1 - EPS;
            boolean spansY = box.field_1322 <= EPS && box.field_1325 >= 1 - EPS;
            boolean spansZ = box.field_1321 <= EPS && box.field_1324 >= 1 - EPS;
            boolean covers = switch (side) {
                case field_11033 -> box.field_1322 <= EPS && spansX && spansZ;
                case field_11036 -> box.field_1325 >= 1 - EPS && spansX && spansZ;
                case field_11043 -> box.field_1321 <= EPS && spansX && spansY;
                case field_11035 -> box.field_1324 >= 1 - EPS && spansX && spansY;
                case field_11039 -> box.field_1323 <= EPS && spansY && spansZ;
                case field_11034 -> box.field_1320 >= 1 - EPS && spansY && spansZ;
            };
            if (covers) return true;
        }
        return false;
    }

    /** Whether a point in block-local coordinates lies inside the shape. */
    public boolean contains(double x, double y, double z) {
        for (class_238 box : boxes) {
            if (x >= box.field_1323 && x < box.field_1320 && y >= box.field_1322 && y < box.field_1325
                    && z >= box.field_1321 && z < box.field_1324) {
                return true;
            }
        }
        return false;
    }

    // raycast: where the segment first meets the shape placed at pos, or null when it misses.
    public class_3965 method_1092(class_243 start, class_243 end, class_2338 pos) {
        if (boxes.isEmpty()) return null;
        double ox = pos.method_10263(), oy = pos.method_10264(), oz = pos.method_10260();
        double dx = end.field_1352 - start.field_1352, dy = end.field_1351 - start.field_1351, dz = end.field_1350 - start.field_1350;
        if (contains(start.field_1352 - ox, start.field_1351 - oy, start.field_1350 - oz)) {
            // Starting inside: a hit at the start, facing back along the ray's main direction.
            return new class_3965(start, dominant(dx, dy, dz).method_10153(), pos, true);
        }
        double bestT = Double.MAX_VALUE;
        class_2350 bestSide = null;
        for (class_238 box : boxes) {
            double[] t = {0.0, 1.0};
            class_2350[] side = {null};
            if (box.method_989(ox, oy, oz).slab(start, end, t, side) && side[0] != null && t[0] < bestT) {
                bestT = t[0];
                bestSide = side[0];
            }
        }
        if (bestSide == null) return null;
        class_243 hit = new class_243(start.field_1352 + dx * bestT, start.field_1351 + dy * bestT, start.field_1350 + dz * bestT);
        return new class_3965(hit, bestSide, pos, false);
    }

    static class_2350 dominant(double dx, double dy, double dz) {
        double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
        if (ax >= ay && ax >= az) return dx >= 0 ? class_2350.field_11034 : class_2350.field_11039;
        if (ay >= az) return dy >= 0 ? class_2350.field_11036 : class_2350.field_11033;
        return dz >= 0 ? class_2350.field_11035 : class_2350.field_11043;
    }

    @Override
    public String toString() { return "VoxelShape" + boxes; }
}

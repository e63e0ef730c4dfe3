// Stand-in for Minecraft's net.minecraft.util.math.Box: an axis-aligned box.
package net.minecraft;

import java.util.Optional;

public class class_238 {
    public final double field_1323;
    public final double field_1322;
    public final double field_1321;
    public final double field_1320;
    public final double field_1325;
    public final double field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    public class_238(class_243 a, class_243 b) {
        this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350);
    }

    /** A box of the given size centred on a point. */
    public static class_238 method_30048(class_243 c, double dx, double dy, double dz) {
        return new class_238(c.field_1352 - dx / 2, c.field_1351 - dy / 2, c.field_1350 - dz / 2, c.field_1352 + dx / 2, c.field_1351 + dy / 2, c.field_1350 + dz / 2);
    }

    public class_238 method_989(double x, double y, double z) {
        return new class_238(field_1323 + x, field_1322 + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    public class_238 method_991(class_238 o) {
        return new class_238(Math.min(field_1323, o.field_1323), Math.min(field_1322, o.field_1322), Math.min(field_1321, o.field_1321),
                Math.max(field_1320, o.field_1320), Math.max(field_1325, o.field_1325), Math.max(field_1324, o.field_1324));
    }

    public class_238 method_1009(double x, double y, double z) {
        return new class_238(field_1323 - x, field_1322 - y, field_1321 - z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    public class_238 method_1014(double v) { return method_1009(v, v, v); }

    /** The box grown toward a movement vector. */
    public class_238 method_18804(class_243 v) {
        return new class_238(field_1323 + Math.min(0, v.field_1352), field_1322 + Math.min(0, v.field_1351), field_1321 + Math.min(0, v.field_1350),
                field_1320 + Math.max(0, v.field_1352), field_1325 + Math.max(0, v.field_1351), field_1324 + Math.max(0, v.field_1350));
    }

    public double method_995() { return (method_17939() + method_17940() + method_17941()) / 3.0; }
    public double method_17939() { return field_1320 - field_1323; }
    public double method_17940() { return field_1325 - field_1322; }
    public double method_17941() { return field_1324 - field_1321; }

    public class_243 method_1005() {
        return new class_243((field_1323 + field_1320) / 2, (field_1322 + field_1325) / 2, (field_1321 + field_1324) / 2);
    }

    public boolean method_1006(class_243 p) { return method_1008(p.field_1352, p.field_1351, p.field_1350); }

    public boolean method_1008(double x, double y, double z) {
        return x >= field_1323 && x < field_1320 && y >= field_1322 && y < field_1325 && z >= field_1321 && z < field_1324;
    }

    public boolean method_994(class_238 o) {
        return field_1323 < o.field_1320 && field_1320 > o.field_1323 && field_1322 < o.field_1325 && field_1325 > o.field_1322
                && field_1321 < o.field_1324 && field_1324 > o.field_1321;
    }

    /** Where the segment from {@code from} to {@code to} first enters the box (slab method). */
    public Optional<class_243> method_992(class_243 from, class_243 to) {
        double[] t = {0, 1};
        // A segment that starts inside the box gives its start point here, because t[0] stays at
        // 0; Minecraft's raycast returns empty in that case.
        return slab(from, to, t, new class_2350[1]) ? Optional.of(from.method_35590(to, t[0])) : Optional.empty();
    }

    /** Slab test: narrows t to where the segment is inside; side[0] gets the face it enters through (null when it starts inside). */
    boolean slab(class_243 from, class_243 to, double[] t, class_2350[] side) {
        return clip(from.field_1352, to.field_1352 - from.field_1352, field_1323, field_1320, t, side, class_2350.field_11039, class_2350.field_11034)
                && clip(from.field_1351, to.field_1351 - from.field_1351, field_1322, field_1325, t, side, class_2350.field_11033, class_2350.field_11036)
                && clip(from.field_1350, to.field_1350 - from.field_1350, field_1321, field_1324, t, side, class_2350.field_11043, class_2350.field_11035);
    }

    private static boolean clip(double start, double delta, double min, double max, double[] t, class_2350[] side,
            class_2350 minFace, class_2350 maxFace) {
        if (Math.abs(delta) < 1.0E-12) return start >= min && start <= max;
        double t1 = (min - start) / delta, t2 = (max - start) / delta;
        if (Math.min(t1, t2) > t[0]) {
            t[0] = Math.min(t1, t2);
            side[0] = t1 > t2 ? maxFace : minFace;
        }
        t[1] = Math.min(t[1], Math.max(t1, t2));
        return t[0] <= t[1];
    }

    @Override
    public String toString() {
        return "Box[" + field_1323 + ", " + field_1322 + ", " + field_1321 + "] -> [" + field_1320 + ", " + field_1325 + ", " + field_1324 + "]";
    }
}

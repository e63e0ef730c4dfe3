// Stand-in for Minecraft's net.minecraft.util.math.BlockPos: an immutable block position.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
    }

    /** The block position holding a point. */
    public static class_2338 method_49638(class_2374 p) {
        return method_49637(p.method_10216(), p.method_10214(), p.method_10215());
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10084() { return method_10086(1); }
    public class_2338 method_10086(int n) { return method_10069(0, n, 0); }
    public class_2338 method_10074() { return method_10087(1); }
    public class_2338 method_10087(int n) { return method_10069(0, -n, 0); }
    public class_2338 method_10093(class_2350 d) { return method_10079(d, 1); }
    public class_2338 method_10079(class_2350 d, int n) { return method_10069(d.method_10148() * n, d.method_10164() * n, d.method_10165() * n); }
    /**
     * This always makes a new copy, whereas Minecraft's immutable position returns itself.
     */
    public class_2338 method_10062() { return new class_2338(x, y, z); }
    public class_2339 method_25503() { return new class_2339(x, y, z); }

    public long method_10063() { return method_10064(x, y, z); }

    public static long method_10064(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public static class_2338 method_10092(long packed) {
        int x = (int) (packed >> 38);
        int y = (int) (packed << 52 >> 52);
        int z = (int) (packed << 26 >> 38);
        return new class_2338(x, y, z);
    }

    /** Every position in the box spanned by two corners, x fastest, then y, then z. */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        // Every position is built up front as a separate immutable object. Minecraft's iterate is
        // lazy and hands out one mutable position that it moves each step, so code that keeps
        // results must copy them there.
        List<class_2338> out = new ArrayList<>();
        for (int zz = Math.min(a.z, b.z); zz <= Math.max(a.z, b.z); zz++)
            for (int yy = Math.min(a.y, b.y); yy <= Math.max(a.y, b.y); yy++)
                for (int xx = Math.min(a.x, b.x); xx <= Math.max(a.x, b.x); xx++)
                    out.add(new class_2338(xx, yy, zz));
        return out;
    }

    /**
     * Positions around a centre by growing Manhattan distance: within one distance x runs from
     * negative to positive, then y, then z positive before negative.
     */
    public static Iterable<class_2338> method_25996(class_2338 center, int rx, int ry, int rz) {
        // This is likewise built eagerly with fresh positions, where Minecraft reuses one mutable
        // position.
        List<class_2338> out = new ArrayList<>();
        for (int d = 0; d <= rx + ry + rz; d++) {
            for (int dx = -Math.min(rx, d); dx <= Math.min(rx, d); dx++) {
                int rest = d - Math.abs(dx);
                for (int dy = -Math.min(ry, rest); dy <= Math.min(ry, rest); dy++) {
                    int dz = rest - Math.abs(dy);
                    if (dz > rz) continue;
                    out.add(center.method_10069(dx, dy, dz));
                    if (dz != 0) out.add(center.method_10069(dx, dy, -dz));
                }
            }
        }
        return out;
    }

    /** Stand-in for Minecraft's BlockPos.Mutable: a position that can be moved in place. */
    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339 method_10100(int dx, int dy, int dz) {
            return method_10103(x + dx, y + dy, z + dz);
        }

        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public class_2339 method_10102(double x, double y, double z) {
            return method_10103(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
        }

        @Override
        public class_2338 method_10062() { return new class_2338(x, y, z); }
    }
}

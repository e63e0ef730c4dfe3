// Stand-in for Minecraft's net.minecraft.util.math.Direction: the six block faces.
package net.minecraft;

public enum class_2350 implements class_3542 {
    field_11033("down", 0, -1, 0, -1),
    field_11036("up", 0, 1, 0, -1),
    field_11043("north", 0, 0, -1, 2),
    field_11035("south", 0, 0, 1, 0),
    field_11039("west", -1, 0, 0, 1),
    field_11034("east", 1, 0, 0, 3);

    private final String name;
    private final int dx, dy, dz, horizontal;

    class_2350(String name, int dx, int dy, int dz, int horizontal) {
        this.name = name;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.horizontal = horizontal;
    }

    public int method_10148() { return dx; }
    public int method_10164() { return dy; }
    public int method_10165() { return dz; }
    /** Horizontal index: south 0, west 1, north 2, east 3; -1 for up and down. */
    public int method_10161() { return horizontal; }

    public class_2350 method_10153() {
        return switch (this) {
            case field_11033 -> field_11036;
            case field_11036 -> field_11033;
            case field_11043 -> field_11035;
            case field_11035 -> field_11043;
            case field_11039 -> field_11034;
            case field_11034 -> field_11039;
        };
    }

    public class_2351 method_10166() {
        return dx != 0 ? class_2351.field_11048 : dy != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    /** The horizontal direction for a horizontal index (south, west, north, east). */
    public static class_2350 method_10139(int index) {
        return new class_2350[]{field_11035, field_11039, field_11043, field_11034}[Math.floorMod(index, 4)];
    }

    /** The horizontal direction a yaw in degrees faces. */
    public static class_2350 method_10150(double yaw) {
        return method_10139(class_3532.method_15357(yaw / 90.0 + 0.5) & 3);
    }

    @Override
    public String method_15434() { return name; }

    /** Stand-in for Direction.Axis. */
    public enum class_2351 {
        field_11048, field_11052, field_11051
    }

    /** Stand-in for Direction.Type. */
    public enum class_2353 implements Iterable<class_2350> {
        /**
         * Only the horizontal type exists here, unlike the game, which also has a vertical type
         * holding up and down, so the up-and-down list below is never returned.
         */
        field_11062;

        private java.util.List<class_2350> directions() {
            return this == field_11062 ? java.util.List.of(field_11043, field_11034, field_11035, field_11039) : java.util.List.of(field_11036, field_11033);
        }

        @Override
        public java.util.Iterator<class_2350> iterator() { return directions().iterator(); }

        public class_2350 method_10183(class_5819 random) {
            java.util.List<class_2350> dirs = directions();
            return dirs.get(random.method_43048(dirs.size()));
        }
    }
}

// Stand-in for Minecraft's net.minecraft.util.shape.VoxelShapes: making and combining box-list shapes.
package net.minecraft;

import java.util.*;

public class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL_CUBE = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));

    // empty
    public static class_265 method_1073() { return EMPTY; }

    // fullCube
    public static class_265 method_1077() { return FULL_CUBE; }

    // cuboid
    public static class_265 method_1081(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Inverted bounds give the empty shape here, where Minecraft throws.
        if (minX >= maxX || minY >= maxY || minZ >= maxZ) return EMPTY;
        return new class_265(List.of(new class_238(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    // union
    public static class_265 method_17786(class_265 first, class_265... others) {
        // Boxes are only concatenated here, while Minecraft merges them into one simplified shape.
        List<class_238> boxes = new ArrayList<>(first.method_1090());
        for (class_265 shape : others) boxes.addAll(shape.method_1090());
        return new class_265(boxes);
    }
}

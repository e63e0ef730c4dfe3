// Stand-in for Minecraft's net.minecraft.util.BlockRotation: quarter turns about the vertical axis.
package net.minecraft;

public enum class_2470 {
    field_11467, // NONE
    field_11463, // CLOCKWISE_90
    field_11464, // CLOCKWISE_180
    field_11465; // COUNTERCLOCKWISE_90

    // rotate: a horizontal direction turned; up and down stay.
    public class_2350 method_10503(class_2350 direction) {
        if (direction.method_10166() == class_2350.class_2351.field_11052) return direction;
        int turns = switch (this) {
            case field_11467 -> 0;
            case field_11463 -> 1;
            case field_11464 -> 2;
            case field_11465 -> 3;
        };
        return class_2350.method_10139(direction.method_10161() + turns);
    }
}

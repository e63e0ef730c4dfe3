// Stand-in for Minecraft's net.minecraft.util.BlockMirror: mirroring across the x or z axis.
package net.minecraft;

public enum class_2415 {
    field_11300, // LEFT_RIGHT (mirrors z)
    field_11301; // FRONT_BACK (mirrors x)

    // getRotation: the rotation that mirroring gives a direction.
    public class_2470 method_10345(class_2350 direction) {
        class_2350.class_2351 axis = direction.method_10166();
        if (this == field_11300 && axis == class_2350.class_2351.field_11051) return class_2470.field_11464;
        if (this == field_11301 && axis == class_2350.class_2351.field_11048) return class_2470.field_11464;
        return class_2470.field_11467;
    }
}

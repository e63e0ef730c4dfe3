// Stand-in for Minecraft's net.minecraft.client.render.entity.animation.AnimationHelper: keyframe vectors in model units.
package net.minecraft;

import org.joml.Vector3f;

public class class_7186 {
    // createTranslationalVector
    public static Vector3f method_41823(float x, float y, float z) { return new Vector3f(x, -y, z); }
    // createRotationalVector (degrees in, radians out)
    public static Vector3f method_41829(float x, float y, float z) { return new Vector3f(x, y, z).mul((float) (Math.PI / 180)); }
    // createScalingVector
    public static Vector3f method_41822(double x, double y, double z) { return new Vector3f((float) (x - 1), (float) (y - 1), (float) (z - 1)); }
}

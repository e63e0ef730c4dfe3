// Stand-in for Minecraft's net.minecraft.nbt.NbtFloat: a float tag (entity Rotation list).
package net.minecraft;

public record class_2494(float value) implements class_2520 {
    // of
    public static class_2494 method_23244(float value) { return new class_2494(value); }

    // floatValue
    public float method_10700() { return value; }

    @Override
    public class_2520 method_10707() { return this; }
}

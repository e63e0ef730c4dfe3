// Stand-in for Minecraft's net.minecraft.nbt.NbtDouble: a double tag (entity Pos and Motion lists).
package net.minecraft;

public record class_2489(double value) implements class_2520 {
    // of
    public static class_2489 method_23241(double value) { return new class_2489(value); }

    // doubleValue
    public double method_10697() { return value; }

    @Override
    public class_2520 method_10707() { return this; }
}

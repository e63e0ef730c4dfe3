// Stand-in for Minecraft's net.minecraft.fluid.FluidState: the stand-in has no fluids, so every fluid state is empty.
package net.minecraft;

public class class_3610 {
    // the empty fluid state
    public static final class_3610 field_15906 = new class_3610();

    // isEmpty
    public boolean method_15769() { return true; }
}

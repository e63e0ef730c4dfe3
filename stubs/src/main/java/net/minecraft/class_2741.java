// Stand-in for Minecraft's net.minecraft.state.property.Properties: the shared vanilla properties the mod and host use.
package net.minecraft;

public final class class_2741 {
    public static final class_2753 field_12481 = class_2753.method_11845("facing", class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039);
    public static final class_2746 field_12548 = class_2746.method_11825("lit");
    public static final class_2746 field_12484 = class_2746.method_11825("powered");
    public static final class_2758 field_31387 = class_2758.method_11867("level", 0, 15);

    private class_2741() {}
}

// Stand-in for Minecraft's net.minecraft.client.render.RenderPhase: the phases the mod names, no GL state.
package net.minecraft;

public class class_4668 {
    public static final class_4671 field_21345 = new class_4671(); // DISABLE_CULLING
    public static final class_4686 field_21350 = new class_4686(); // COLOR_MASK
    public static final class_4685 field_21367 = new class_4685(); // LIGHTNING_TRANSPARENCY
    public static final class_5942 field_29429 = new class_5942(); // LIGHTNING_PROGRAM

    public static class class_4671 extends class_4668 {}
    public static class class_4685 extends class_4668 {}
    public static class class_4686 extends class_4668 {}
    public static class class_5942 extends class_4668 {}
}

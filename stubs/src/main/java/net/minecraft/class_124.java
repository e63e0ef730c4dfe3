// Stand-in for Minecraft's net.minecraft.util.Formatting: the text colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1063(0x555555),
    field_1080(0xAAAAAA),
    field_1075(0x55FFFF),
    field_1054(0xFFFF55);

    private final int color;

    class_124(int color) {
        this.color = color;
    }

    public Integer method_532() { return color; }
}

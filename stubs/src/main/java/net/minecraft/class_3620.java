// Stand-in for Minecraft's net.minecraft.block.MapColor: a block's colour on maps.
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_16008 = new class_3620(0, 0); // CLEAR
    public static final class_3620 field_15987 = new class_3620(15, 0xD87F33); // ORANGE

    public final int field_16021; // id
    public final int field_16011; // color

    public class_3620(int id, int color) {
        this.field_16021 = id;
        this.field_16011 = color;
    }
}

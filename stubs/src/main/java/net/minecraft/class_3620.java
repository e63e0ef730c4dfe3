// Stand-in for Minecraft's net.minecraft.block.MapColor: a block's colour on maps.
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_15987 = new class_3620(); // ORANGE
}

// Stand-in for Minecraft's net.minecraft.sound.BlockSoundGroup: a block's sounds (nothing plays them).
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_27204 = new class_2498(); // COPPER
    public static final class_2498 field_47085 = new class_2498(); // COPPER_BULB
}

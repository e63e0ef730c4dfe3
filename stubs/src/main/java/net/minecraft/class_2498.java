// Stand-in for Minecraft's net.minecraft.sound.BlockSoundGroup: a block's sounds (kept as plain values; nothing plays them).
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11544 = new class_2498(1.0f, 1.0f); // STONE
    public static final class_2498 field_27204 = new class_2498(1.0f, 1.0f); // COPPER
    public static final class_2498 field_47085 = new class_2498(1.0f, 1.0f); // COPPER_BULB

    public final float field_11542; // volume
    public final float field_11540; // pitch

    public class_2498(float volume, float pitch) {
        this.field_11542 = volume;
        this.field_11540 = pitch;
    }
}

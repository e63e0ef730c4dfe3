// Stand-in for Minecraft's net.minecraft.client.render.OverlayTexture.
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = 10 << 16; // DEFAULT_UV

    // getUv
    public static int method_23624(float u, boolean hurt) { return (hurt ? 3 : 10) << 16 | (int) (u * 15); }
}

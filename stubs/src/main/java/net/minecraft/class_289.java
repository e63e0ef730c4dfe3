// Stand-in for Minecraft's net.minecraft.client.render.Tessellator.
package net.minecraft;

/**
 * Its begin ignores mode and format and returns a bare vertex counter.
 */
public class class_289 {
    public static final class_289 INSTANCE = new class_289();

    // begin
    public class_287 method_60827(class_293.class_5596 mode, class_293 format) { return new class_287(); }
}

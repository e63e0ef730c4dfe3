// Stand-in for Minecraft's net.minecraft.client.util.Window: one window with a fixed handle and scaled size.
package net.minecraft;

public class class_1041 {
    // getHandle
    public long method_4490() { return 1L; }
    public int width() { return 427; }
    public int height() { return 240; }
}

// Stand-in for Minecraft's net.minecraft.util.Util.
package net.minecraft;

public final class class_156 {
    private class_156() {}

    public static long method_648() { return System.nanoTime(); }
}

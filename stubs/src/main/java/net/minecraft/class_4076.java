// Stand-in for Minecraft's net.minecraft.util.math.ChunkSectionPos.
package net.minecraft;

public final class class_4076 {
    private class_4076() {}

    /** The chunk or section coordinate holding a block coordinate. */
    public static int method_18675(int coord) { return coord >> 4; }
}

// Stand-in for Minecraft's net.minecraft.client.render.LightmapTextureManager: packed light coordinates.
package net.minecraft;

public class class_765 {
    // getBlockLightCoordinates
    public static int method_24186(int light) { return light & 0xFFFF; }
    // getSkyLightCoordinates
    public static int method_24187(int light) { return light >> 16 & 0xFFFF; }
}

// Stand-in for Minecraft's net.minecraft.client.render.LightmapTextureManager: packed light coordinates.
package net.minecraft;

public class class_765 {
    // getBlockLightCoordinates: the block level 0..15 of a light packed as block << 4 | sky << 20
    public static int method_24186(int light) { return (light & 0xFFFF) >> 4; }
    // getSkyLightCoordinates: the sky level 0..15
    public static int method_24187(int light) { return (light >> 16 & 0xFFFF) >> 4; }
}

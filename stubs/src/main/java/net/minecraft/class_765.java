// Stand-in for Minecraft's net.minecraft.client.render.LightmapTextureManager: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_765 {
    // getBlockLightCoordinates
    public static int method_24186(int a0) { return 0; }
    // getSkyLightCoordinates
    public static int method_24187(int a0) { return 0; }
}

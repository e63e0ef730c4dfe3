// Stand-in for Minecraft's net.minecraft.client.render.WorldRenderer: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_761 {
    // getLightmapCoordinates
    public static int method_23794(class_1920 a0, class_2338 a1) { return 0; }
}

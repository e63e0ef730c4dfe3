// Stand-in for Minecraft's net.minecraft.client.render.OverlayTexture: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_4608 {
    // getUv
    public static int method_23624(float a0, boolean a1) { return 0; }
    public static int field_21444; // DEFAULT_UV
}

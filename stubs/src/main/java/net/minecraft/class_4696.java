// Stand-in for Minecraft's net.minecraft.client.render.RenderLayers: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_4696 {
    // getItemLayer
    public static class_1921 method_23678(class_1799 a0, boolean a1) { return null; }
    // getEntityBlockLayer
    public static class_1921 method_23683(class_2680 a0, boolean a1) { return null; }
}

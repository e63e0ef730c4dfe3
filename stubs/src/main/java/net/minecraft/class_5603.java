// Stand-in for Minecraft's net.minecraft.client.model.ModelTransform: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_5603 {
    // pivot
    public static class_5603 method_32090(float a0, float a1, float a2) { return null; }
    // of
    public static class_5603 method_32091(float a0, float a1, float a2, float a3, float a4, float a5) { return null; }
}

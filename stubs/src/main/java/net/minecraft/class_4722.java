// Stand-in for Minecraft's net.minecraft.client.render.TexturedRenderLayers: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_4722 {
    // getEntityTranslucentCull
    public static class_1921 method_24076() { return null; }
}

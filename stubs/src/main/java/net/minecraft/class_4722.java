// Stand-in for Minecraft's net.minecraft.client.render.TexturedRenderLayers.
package net.minecraft;

public class class_4722 {
    // getEntityTranslucentCull
    public static class_1921 method_24076() { return class_1921.method_23580(class_1059.field_17898); }
}

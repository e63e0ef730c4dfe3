// Stand-in for Minecraft's net.minecraft.client.render.RenderLayers.
package net.minecraft;

/**
 * Both give one fixed layer, unlike the game.
 */
public class class_4696 {
    // getItemLayer
    public static class_1921 method_23678(class_1799 stack, boolean direct) { return class_4722.method_24076(); }
    // getEntityBlockLayer
    public static class_1921 method_23683(class_2680 state, boolean direct) { return class_4722.method_24076(); }
}

// Stand-in for Minecraft's net.minecraft.world.BlockRenderView: light levels and open sky.
package net.minecraft;

public interface class_1920 extends class_1922 {
    // getLightLevel: raw sky light (0 or 15 in the stand-in) or block light.
    int method_8314(class_1944 type, class_2338 pos);

    // isSkyVisible
    default boolean method_8311(class_2338 pos) { return method_8314(class_1944.field_9284, pos) >= 15; }
}

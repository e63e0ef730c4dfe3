// Stand-in for Minecraft's net.minecraft.client.render.model.BakedModel: a plain cube model.
package net.minecraft;

public interface class_1087 {
    class_1087 CUBE = () -> true;
    class_1087 FLAT = () -> false;

    // hasDepth
    boolean method_4712();
}

// Stand-in for Minecraft's net.minecraft.client.render.block.BlockModelRenderer: a model is drawn as the 24 vertices of a unit cube.
package net.minecraft;

public class class_778 {
    // render
    public void method_3367(class_4587.class_4665 entry, class_4588 vertices, class_2680 state, class_1087 model, float r, float g, float b, int light, int overlay) {
        for (int i = 0; i < 24; i++) vertices.method_22918(entry.method_23761(), i & 1, i >> 1 & 1, i >> 2 & 1).method_22915(r, g, b, 1);
    }
}

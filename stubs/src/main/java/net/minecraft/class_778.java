// Stand-in for Minecraft's net.minecraft.client.render.block.BlockModelRenderer: a model's quads, the tinted ones in the given colour.
package net.minecraft;

public class class_778 {
    // render
    public void method_3367(class_4587.class_4665 entry, class_4588 vertices, class_2680 state, class_1087 model, float r, float g, float b, int light, int overlay) {
        for (float[] q : model.quads()) {
            boolean tinted = q[12] >= 0;
            for (int c = 0; c < 4; c++) {
                vertices.method_22918(entry.method_23761(), q[c * 3], q[c * 3 + 1], q[c * 3 + 2]).method_22915(tinted ? r : 1, tinted ? g : 1, tinted ? b : 1, 1);
            }
        }
    }
}

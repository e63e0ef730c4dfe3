// Stand-in for Minecraft's net.minecraft.client.render.item.ItemRenderer: items drawn as a cube (block items) or a flat quad.
package net.minecraft;

public class class_918 {
    // getModel
    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        return stack.method_7909() instanceof class_1747 ? class_1087.CUBE : class_1087.FLAT;
    }

    // renderItem
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 consumers, class_1937 world, int seed) {
        if (stack.method_7960()) return;
        method_23179(stack, mode, false, matrices, consumers, light, overlay, method_4019(stack, world, null, seed));
    }

    // renderItem
    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 consumers, int light, int overlay, class_1087 model) {
        class_4588 vertices = consumers.getBuffer(class_4696.method_23678(stack, true));
        for (int i = 0; i < (model.method_4712() ? 24 : 4); i++) vertices.method_22918(matrices.method_23760().method_23761(), i & 1, i >> 1 & 1, i >> 2 & 1);
    }
}

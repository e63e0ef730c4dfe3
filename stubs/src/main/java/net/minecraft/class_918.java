// Stand-in for Minecraft's net.minecraft.client.render.item.ItemRenderer: item models from their JSON with overrides, quads tinted by the item colour providers.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;

public class class_918 {
    // getModel: the item's model, then the last override whose predicates all reach their values
    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        class_1092 models = class_310.method_1551().method_1554();
        class_2960 item = class_7923.field_41178.method_10221(stack.method_7909());
        class_1087 model = models.load(class_2960.method_60655(item.method_12836(), "item/" + item.method_12832()));
        class_1087 chosen = model;
        for (class_1087.Override o : model.overrides()) {
            if (o.predicate().entrySet().stream().allMatch(p -> class_5272.get(stack, p.getKey()) != null
                    && class_5272.get(stack, p.getKey()).call(stack, world instanceof class_638 w ? w : null, entity, seed) >= p.getValue())) {
                chosen = models.load(o.model());
            }
        }
        return chosen;
    }

    // renderItem
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 consumers, class_1937 world, int seed) {
        if (stack.method_7960()) return;
        method_23179(stack, mode, false, matrices, consumers, light, overlay, method_4019(stack, world, null, seed));
    }

    // renderItem: as in the game, the model's transform, then its quads, then pop
    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 consumers, int light, int overlay, class_1087 model) {
        if (stack.method_7960()) return;
        matrices.method_22903();
        matrices.method_46416(-0.5f, -0.5f, -0.5f);
        method_23182(model, stack, light, overlay, matrices, consumers.getBuffer(class_4696.method_23678(stack, true)));
        matrices.method_22909();
    }

    // renderBakedItemModel: tinted quads get the item colour provider's colour for their tint index
    private void method_23182(class_1087 model, class_1799 stack, int light, int overlay, class_4587 matrices, class_4588 vertices) {
        ColorProviderRegistry.ItemColor colors = ColorProviderRegistry.ITEM.providers.get(stack.method_7909());
        for (float[] q : model.quads()) {
            int tint = q[12] >= 0 && colors != null ? colors.getColor(stack, (int) q[12]) : -1;
            for (int c = 0; c < 4; c++) {
                vertices.method_22918(matrices.method_23760().method_23761(), q[c * 3], q[c * 3 + 1], q[c * 3 + 2])
                        .method_22915((tint >> 16 & 255) / 255f, (tint >> 8 & 255) / 255f, (tint & 255) / 255f, (tint >>> 24) / 255f);
            }
        }
    }
}

// Stand-in for Minecraft's net.minecraft.client.render.entity.EntityRendererFactory.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    class class_5618 {
        // getPart
        public class_630 method_32167(class_5601 layer) {
            // Unknown layers throw NullPointerException here, not IllegalArgumentException.
            return EntityModelLayerRegistry.LAYERS.get(layer).createModelData().method_32109();
        }
    }
}

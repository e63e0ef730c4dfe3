// Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRendererFactories: factories per type, made into renderers on first use.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new HashMap<>();
    private static final Map<class_2591<?>, class_827<?>> RENDERERS = new HashMap<>();

    // register
    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> factory) {
        FACTORIES.put(type, factory);
    }

    /** Host side: the renderer for a block entity's type, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends class_2586> class_827<T> renderer(T blockEntity) {
        class_5614<T> factory = (class_5614<T>) FACTORIES.get(blockEntity.method_11017());
        if (factory == null) return null;
        return (class_827<T>) RENDERERS.computeIfAbsent(blockEntity.method_11017(), t -> factory.create(new class_5614.class_5615()));
    }
}

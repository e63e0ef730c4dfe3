// Stand-in for Minecraft's net.minecraft.client.render.entity.EntityRenderDispatcher: renderers per entity type, features registered through Fabric's callback.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

public class class_898 {
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private class_1007 playerRenderer;

    // getRenderer
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        class_5617.class_5618 context = new class_5617.class_5618();
        if (entity instanceof class_742) {
            // Built on first use and shared by every player; the game builds renderers at resource
            // reload and keeps one per skin model.
            if (playerRenderer == null) playerRenderer = withFeatures(class_1299.field_6097, new class_1007(context), context);
            return (class_897<? super T>) playerRenderer;
        }
        return (class_897<? super T>) renderers.computeIfAbsent(entity.method_5864(), type -> {
            class_5617<class_1297> factory = (class_5617<class_1297>) EntityRendererRegistry.FACTORIES.get(type);
            return factory == null ? null : withFeatures(type, factory.create(context), context);
        });
    }

    private <R extends class_897<?>> R withFeatures(class_1299<?> type, R renderer, class_5617.class_5618 context) {
        if (renderer instanceof class_922<?, ?> living) {
            LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(type, living, living::method_4046, context);
        }
        return renderer;
    }
}

// Stand-in for Minecraft's net.minecraft.component.ComponentHolder: something that carries components.
package net.minecraft;

public interface class_9322 {
    class_9323 method_57353();

    default <T> T method_57824(class_9331<? extends T> type) { return method_57353().method_57829(type); }

    default <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }
}

// Stand-in for Minecraft's net.minecraft.registry.RegistryKey: a registry's id paired with a value's id.
package net.minecraft;

/**
 * Keys are not interned, unlike the game, so compare them with equals.
 */
public record class_5321<T>(class_2960 registry, class_2960 id) {
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_5321<>(registry.id(), id);
    }

    public static <T> class_5321<class_2378<T>> method_29180(class_2960 id) {
        return new class_5321<>(class_2960.method_60656("root"), id);
    }

    public class_2960 method_29177() { return id; }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + id + "]"; }
}

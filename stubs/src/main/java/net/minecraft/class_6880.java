// Stand-in for Minecraft's net.minecraft.registry.entry.RegistryEntry: a registered value.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    static <T> class_6880<T> method_40223(T value) {
        return new class_6883<>(null, value);
    }

    /** Stand-in for RegistryEntry.Reference: a value with its key. */
    record class_6883<T>(class_5321<T> key, T value) implements class_6880<T> {
        @Override
        public T comp_349() { return value; }
    }
}

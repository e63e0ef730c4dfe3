// Stand-in for Minecraft's net.minecraft.registry.RegistryWrapper: the lookup handed to NBT and component code.
package net.minecraft;

public interface class_7225<T> {
    /** Stand-in for RegistryWrapper.WrapperLookup; the stand-in's registries are global, so it carries nothing. */
    interface class_7874 {
        class_7874 EMPTY = new class_7874() {};
    }
}

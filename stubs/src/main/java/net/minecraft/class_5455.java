// Stand-in for Minecraft's net.minecraft.registry.DynamicRegistryManager: the world's registry lookup (the stand-in's registries are global).
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    // EMPTY
    class_5455 field_40585 = new class_5455() {};
}

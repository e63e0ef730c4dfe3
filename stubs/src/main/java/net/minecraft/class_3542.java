// Stand-in for Minecraft's net.minecraft.util.StringIdentifiable: a value with a serialized name.
package net.minecraft;

public interface class_3542 {
    String method_15434();
}

// Stand-in for Minecraft's net.minecraft.entity.data.TrackedData: a tracked value's id and handler.
package net.minecraft;

public record class_2940<T>(int id, class_2941<T> dataType) {
}

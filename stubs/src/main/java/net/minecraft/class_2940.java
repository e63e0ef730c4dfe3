// Stand-in for Minecraft's net.minecraft.entity.data.TrackedData: a tracked value's id and handler.
package net.minecraft;

public record class_2940<T>(int id, class_2941<T> dataType) {
    // getId
    public int method_12713() { return id; }

    // getType
    public class_2941<T> method_12712() { return dataType; }
}

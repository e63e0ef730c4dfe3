// Stand-in for Minecraft's net.minecraft.client.util.BufferAllocator: no memory is held.
package net.minecraft;

public class class_9799 {
    public class_9799(int size) {}
}

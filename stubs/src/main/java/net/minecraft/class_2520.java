// Stand-in for Minecraft's net.minecraft.nbt.NbtElement: a tag in an NBT tree.
package net.minecraft;

public interface class_2520 {
    class_2520 method_10707();
}

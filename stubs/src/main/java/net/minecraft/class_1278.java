// Stand-in for Minecraft's net.minecraft.inventory.SidedInventory: an inventory that hoppers reach by face.
package net.minecraft;

public interface class_1278 extends class_1263 {
    // getAvailableSlots
    int[] method_5494(class_2350 side);

    // canInsert
    boolean method_5492(int slot, class_1799 stack, class_2350 side);

    // canExtract
    boolean method_5493(int slot, class_1799 stack, class_2350 side);
}

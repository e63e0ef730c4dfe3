// Stand-in for Minecraft's net.minecraft.screen.slot.Slot: one place of an inventory shown in a menu.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871; // inventory
    private final int field_7875; // index
    public final int field_7873; // x
    public final int field_7872; // y
    public int field_7874; // id

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.field_7875 = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    // getStack
    public class_1799 method_7677() { return field_7871.method_5438(field_7875); }

    // hasStack
    public boolean method_7681() { return !method_7677().method_7960(); }

    // setStack
    public void method_7673(class_1799 stack) { method_53512(stack); }

    // setStackNoCallbacks
    public void method_53512(class_1799 stack) {
        field_7871.method_5447(field_7875, stack);
        method_7668();
    }

    // markDirty
    public void method_7668() { field_7871.method_5431(); }

    // getMaxItemCount
    public int method_7675() { return field_7871.method_5444(); }

    // getMaxItemCount for a stack
    public int method_7676(class_1799 stack) { return Math.min(method_7675(), stack.method_7914()); }

    // canInsert
    public boolean method_7680(class_1799 stack) { return true; }

    // canTakeItems
    public boolean method_7674(class_1657 player) { return true; }

    // takeStack
    public class_1799 method_7671(int amount) { return field_7871.method_5434(field_7875, amount); }

    // onTakeItem
    public void method_7667(class_1657 player, class_1799 stack) { method_7668(); }

    // onQuickTransfer: what moved is treated as crafted (nothing to do for plain slots).
    public void method_7670(class_1799 newStack, class_1799 originalStack) {
        int moved = originalStack.method_7947() - newStack.method_7947();
        if (moved > 0) method_7678(originalStack, moved);
    }

    // onCrafted
    protected void method_7678(class_1799 stack, int amount) { }

    // insertStack: puts as much of the stack as fits; returns what is left.
    public class_1799 method_32756(class_1799 stack) {
        if (stack.method_7960() || !method_7680(stack)) return stack;
        class_1799 held = method_7677();
        int room = method_7676(stack) - held.method_7947();
        int move = Math.min(stack.method_7947(), room);
        if (move <= 0) return stack;
        if (held.method_7960()) {
            method_7673(stack.method_7971(move));
        } else if (class_1799.method_31577(held, stack)) {
            stack.method_7934(move);
            held.method_7933(move);
            method_7673(held);
        }
        return stack;
    }
}

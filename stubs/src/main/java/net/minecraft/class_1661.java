// Stand-in for Minecraft's net.minecraft.entity.player.PlayerInventory: 36 main slots (0-8 the hotbar), 4 armor, 1 offhand.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public static final int MAIN_SIZE = 36;

    public final class_2371<class_1799> field_7547 = class_2371.method_10213(MAIN_SIZE, class_1799.field_8037); // main
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037); // armor
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037); // offHand
    private final List<class_2371<class_1799>> combined = List.of(field_7547, field_7548, field_7544);
    public int field_7545; // selectedSlot
    public final class_1657 field_7546; // player

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    // getMainHandStack
    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    // getEmptySlot
    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) if (field_7547.get(i).method_7960()) return i;
        return -1;
    }

    /** insertStack: merges into matching stacks, then fills empty main slots; the stack shrinks by what went in. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before = stack.method_7947();
        // Merging runs from slot 0 and skips the offhand, while Minecraft tries the selected slot
        // and offhand first and voids a creative player's leftover.
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            class_1799 here = field_7547.get(i);
            if (!here.method_7960() && class_1799.method_31577(here, stack) && here.method_7947() < here.method_7914()) {
                int moved = Math.min(stack.method_7947(), here.method_7914() - here.method_7947());
                here.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        while (!stack.method_7960()) {
            int empty = method_7376();
            if (empty < 0) break;
            int moved = Math.min(stack.method_7947(), stack.method_7914());
            field_7547.set(empty, stack.method_46651(moved));
            stack.method_7934(moved);
        }
        return stack.method_7947() < before;
    }

    private class_2371<class_1799> listFor(int[] slot) {
        for (class_2371<class_1799> list : combined) {
            if (slot[0] < list.size()) return list;
            slot[0] -= list.size();
        }
        return null;
    }

    @Override
    public int method_5439() { return field_7547.size() + field_7548.size() + field_7544.size(); }

    @Override
    public boolean method_5442() {
        for (class_2371<class_1799> list : combined) for (class_1799 s : list) if (!s.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        int[] s = {slot};
        class_2371<class_1799> list = listFor(s);
        return list == null ? class_1799.field_8037 : list.get(s[0]);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        int[] s = {slot};
        class_2371<class_1799> list = listFor(s);
        if (list == null || list.get(s[0]).method_7960()) return class_1799.field_8037;
        return list.get(s[0]).method_7971(amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        int[] s = {slot};
        class_2371<class_1799> list = listFor(s);
        if (list == null) return class_1799.field_8037;
        class_1799 stack = list.get(s[0]);
        list.set(s[0], class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        int[] s = {slot};
        class_2371<class_1799> list = listFor(s);
        if (list != null) list.set(s[0], stack);
    }

    /**
     * Nothing is counted here, while Minecraft's markDirty increments the inventory's change
     * count.
     */
    @Override
    public void method_5431() { }

    /**
     * Only the owner may use it here, while Minecraft lets any player within reach of the owner.
     */
    @Override
    public boolean method_5443(class_1657 player) { return player == field_7546 && !player.method_31481(); }

    @Override
    public void method_5448() {
        for (class_2371<class_1799> list : combined) for (int i = 0; i < list.size(); i++) list.set(i, class_1799.field_8037);
    }
}

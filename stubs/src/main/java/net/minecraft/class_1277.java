// Stand-in for Minecraft's net.minecraft.inventory.SimpleInventory: a fixed number of stacks in a list.
package net.minecraft;

/**
 * A fixed-size inventory held in one list; changes call markDirty, which in this stub does
 * nothing.
 */
public class class_1277 implements class_1263 {
    private final int size;
    public final class_2371<class_1799> field_5828; // heldStacks

    public class_1277(int size) {
        this.size = size;
        this.field_5828 = class_2371.method_10213(size, class_1799.field_8037);
    }

    public class_1277(class_1799... items) {
        this.size = items.length;
        this.field_5828 = class_2371.method_10212(class_1799.field_8037, items);
    }

    @Override
    public int method_5439() { return size; }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : field_5828) if (!stack.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < field_5828.size() ? field_5828.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 taken = class_1262.method_5430(field_5828, slot, amount);
        if (!taken.method_7960()) method_5431();
        return taken;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = field_5828.get(slot);
        if (stack.method_7960()) return class_1799.field_8037;
        field_5828.set(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        field_5828.set(slot, stack);
        stack.method_58408(method_58350(stack));
        method_5431();
    }

    /**
     * This stub has an empty body, unlike Minecraft's SimpleInventory, which calls
     * onInventoryChanged on each registered listener.
     */
    @Override
    public void method_5431() { }

    @Override
    public boolean method_5443(class_1657 player) { return true; }

    @Override
    public void method_5448() {
        field_5828.clear();
        method_5431();
    }

    // addStack: merges into matching stacks, then empty slots; returns what did not fit.
    public class_1799 method_5491(class_1799 stack) {
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 rest = stack.method_7972();
        for (int i = 0; i < size && !rest.method_7960(); i++) {
            class_1799 held = field_5828.get(i);
            if (!held.method_7960() && class_1799.method_31577(held, rest)) {
                int move = Math.min(rest.method_7947(), method_58350(held) - held.method_7947());
                if (move > 0) {
                    held.method_7933(move);
                    rest.method_7934(move);
                    method_5431();
                }
            }
        }
        for (int i = 0; i < size && !rest.method_7960(); i++) {
            if (field_5828.get(i).method_7960()) {
                field_5828.set(i, rest.method_7972());
                rest.method_7939(0);
                method_5431();
            }
        }
        return rest.method_7960() ? class_1799.field_8037 : rest;
    }

    // readNbtList: clears, then adds each stack in the list.
    public void method_7659(class_2499 list, class_7225.class_7874 registries) {
        method_5448();
        for (int i = 0; i < list.size(); i++) {
            class_1799.method_57360(registries, list.get(i)).ifPresent(this::method_5491);
        }
    }

    // toNbtList: every non-empty stack.
    public class_2499 method_7660(class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (class_1799 stack : field_5828) {
            if (!stack.method_7960()) list.add(stack.method_57358(registries));
        }
        return list;
    }

    @Override
    public String toString() { return field_5828.toString(); }
}

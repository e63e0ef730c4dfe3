// Stand-in for Minecraft's net.minecraft.screen.ScreenHandler: a menu's slots, synced int properties, button clicks and shift-click moves.
package net.minecraft;

import java.util.*;

public abstract class class_1703 {
    /** One synced value: a delegate and its index. */
    private record TrackedProperty(class_3913 delegate, int index) { }

    public final class_2371<class_1735> field_7761 = class_2371.method_10211(); // slots
    private final List<TrackedProperty> properties = new ArrayList<>();
    private final class_3917<?> type;
    public final int field_7763; // syncId
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    // getType
    public class_3917<?> method_17358() {
        if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return type;
    }

    // addSlot
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    // getSlot
    public class_1735 method_7611(int index) { return field_7761.get(index); }

    // addProperties
    protected void method_17360(class_3913 delegate) {
        for (int i = 0; i < delegate.method_17389(); i++) properties.add(new TrackedProperty(delegate, i));
    }

    /** How many int properties this menu syncs. */
    public int propertyCount() { return properties.size(); }

    /** A synced property's current value, read from its delegate. */
    public int getPropertyValue(int id) {
        TrackedProperty property = properties.get(id);
        return property.delegate().method_17390(property.index());
    }

    /** The server's property values as they travel to a client: 16-bit each. */
    public int[] syncedPropertyValues() {
        int[] out = new int[properties.size()];
        for (int i = 0; i < out.length; i++) out[i] = (short) getPropertyValue(i);
        return out;
    }

    // setProperty: what a client does with a synced value.
    public void method_7606(int id, int value) {
        TrackedProperty property = properties.get(id);
        property.delegate().method_17391(property.index(), value);
    }

    // checkSize
    protected static void method_17359(class_1263 inventory, int expectedSize) {
        int size = inventory.method_5439();
        if (size < expectedSize) {
            throw new IllegalArgumentException("Container size " + size + " is smaller than expected " + expectedSize);
        }
    }

    // checkDataCount
    protected static void method_17361(class_3913 data, int expectedCount) {
        int count = data.method_17389();
        if (count < expectedCount) {
            throw new IllegalArgumentException("Container data count " + count + " is smaller than expected " + expectedCount);
        }
    }

    // quickMove (shift-click)
    public abstract class_1799 method_7601(class_1657 player, int slot);

    // canUse
    public abstract boolean method_7597(class_1657 player);

    // onButtonClick
    public boolean method_7604(class_1657 player, int id) { return false; }

    // onClosed: a stack left on the cursor goes back to the player, or is dropped.
    public void method_7595(class_1657 player) {
        if (!cursorStack.method_7960()) {
            class_1799 stack = cursorStack;
            cursorStack = class_1799.field_8037;
            if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
        }
    }

    // getCursorStack
    public class_1799 method_34255() { return cursorStack; }

    // setCursorStack
    public void method_34254(class_1799 stack) { this.cursorStack = stack; }

    // insertItem: merges into matching stacks, then fills the first empty slot that takes it.
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean moved = false;
        int i = fromLast ? endIndex - 1 : startIndex;
        if (stack.method_7914() > 1) {
            while (!stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex)) {
                class_1735 slot = field_7761.get(i);
                class_1799 held = slot.method_7677();
                if (!held.method_7960() && class_1799.method_31577(stack, held)) {
                    int total = held.method_7947() + stack.method_7947();
                    int max = slot.method_7676(held);
                    if (total <= max) {
                        stack.method_7939(0);
                        held.method_7939(total);
                        slot.method_7668();
                        moved = true;
                    } else if (held.method_7947() < max) {
                        stack.method_7934(max - held.method_7947());
                        held.method_7939(max);
                        slot.method_7668();
                        moved = true;
                    }
                }
                i += fromLast ? -1 : 1;
            }
        }
        if (!stack.method_7960()) {
            i = fromLast ? endIndex - 1 : startIndex;
            while (fromLast ? i >= startIndex : i < endIndex) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    int max = slot.method_7676(stack);
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), max)));
                    slot.method_7668();
                    moved = true;
                    break;
                }
                i += fromLast ? -1 : 1;
            }
        }
        return moved;
    }

    /**
     * A plain left click that takes a slot's whole stack onto the cursor and calls onTakeItem,
     * or, with a stack on the cursor, puts as much as fits into the slot.
     */
    public void clickSlot(int index, class_1657 player) {
        class_1735 slot = field_7761.get(index);
        if (cursorStack.method_7960()) {
            if (!slot.method_7681() || !slot.method_7674(player)) return;
            class_1799 taken = slot.method_7671(slot.method_7677().method_7947());
            cursorStack = taken;
            slot.method_7667(player, taken);
        } else {
            cursorStack = slot.method_32756(cursorStack);
        }
    }

    /** A shift-click (QUICK_MOVE): quickMove again while it gives back a stack of the item still in the slot. */
    public void quickMoveSlot(int index, class_1657 player) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7674(player)) return;
        class_1799 moved = method_7601(player, index);
        while (!moved.method_7960() && slot.method_7677().method_31574(moved.method_7909())) moved = method_7601(player, index);
    }

    // calculateComparatorOutput of a block entity (0 unless it is an inventory)
    public static int method_7608(class_2586 blockEntity) {
        return blockEntity instanceof class_1263 inventory ? method_7618(inventory) : 0;
    }

    // calculateComparatorOutput of an inventory: 0 when empty, else 1 + floor(14 * average fullness)
    public static int method_7618(class_1263 inventory) {
        if (inventory == null) return 0;
        float fullness = 0.0f;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) fullness += (float) stack.method_7947() / inventory.method_58350(stack);
        }
        float average = fullness / inventory.method_5439();
        return (int) Math.floor(average * 14.0f) + (average > 0.0f ? 1 : 0);
    }
}

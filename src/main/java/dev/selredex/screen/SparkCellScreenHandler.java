/*
 * Adds a Coilhook-only charger slot and the player's inventory to the node gauges from
 * NodeScreenHandler, and moves stacks between them on shift-click. Both constructors build the
 * same slot order: handler index 0 is the charger, 1 to 27 the main inventory and 28 to 36 the
 * hotbar, and the quick-move ranges below depend on that order.
 */
package dev.selredex.screen;

import dev.selredex.block.entity.SparkNodeBlockEntity;
import dev.selredex.registry.ModItems;
import dev.selredex.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.jetbrains.annotations.Nullable;

/**
 * Spark Cell menu: the shared node gauges, a single Coilhook charger slot, and the player
 * inventory and hotbar beneath.
 */
public class SparkCellScreenHandler extends NodeScreenHandler {
    /** Charger rect x. */
    public static final int CHARGER_X = 148;
    /** Charger rect y. */
    public static final int CHARGER_Y = 62;

    /** Player main inventory (3 rows) top; its hotbar row sits 58 px below. */
    public static final int INVENTORY_Y = 141;

    /**
     * Exclusive end indices of the slot ranges, 1, 28 and 37, matching the order slots are added
     * in the constructor.
     */
    private static final int CHARGER_SLOTS = 1;
    private static final int INVENTORY_END = CHARGER_SLOTS + 27;
    private static final int HOTBAR_END = INVENTORY_END + 9;

    private final class_1263 charger;

    /** Client constructor: a local 1-slot container and local properties. */
    public SparkCellScreenHandler(int syncId, class_1661 playerInventory) {
        // A null node makes the base class treat the menu as always usable and ignore button
        // clicks.
        this(syncId, playerInventory, new class_1277(CHARGER_SLOTS), new class_3919(PROPERTY_COUNT), null);
    }

    /** Server constructor: the node's charger and properties. */
    public SparkCellScreenHandler(int syncId, class_1661 playerInventory, class_1263 charger,
            class_3913 properties, @Nullable SparkNodeBlockEntity node) {
        super(ModScreenHandlers.SPARK_CELL, syncId, properties, node);
        this.charger = charger;

        // The slot sits one pixel inside the charger rect, accepts only Coilhook stacks and holds
        // at most one item.
        this.method_7621(new class_1735(charger, 0, CHARGER_X + 1, CHARGER_Y + 1) {
            @Override public boolean method_7680(class_1799 stack) { return stack.method_31574(ModItems.COILHOOK); }
            @Override public int method_7675() { return 1; }
        });
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Player inventory indices 9 to 35 are the main rows; row 1, column 2 is index 20,
                // drawn at x 44, y 159.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9,
                        8 + col * 18, INVENTORY_Y + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, INVENTORY_Y + 58));
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        // Charger contents go to the player range 1 to 36, searched backwards so the hotbar end
        // fills first.
        if (index < CHARGER_SLOTS) { // charger -> player
            if (!this.method_7616(stack, CHARGER_SLOTS, HOTBAR_END, true)) return class_1799.field_8037;
        } else if (stack.method_31574(ModItems.COILHOOK) && !this.field_7761.getFirst().method_7681()) {
            if (!this.method_7616(stack, 0, CHARGER_SLOTS, false)) return class_1799.field_8037;
        } else if (index < INVENTORY_END) { // main -> hotbar
            if (!this.method_7616(stack, INVENTORY_END, HOTBAR_END, false)) return class_1799.field_8037;
        } else if (!this.method_7616(stack, CHARGER_SLOTS, INVENTORY_END, false)) { // hotbar -> main
            return class_1799.field_8037;
        }
        if (stack.method_7960()) slot.method_53512(class_1799.field_8037); else slot.method_7668();
        // Empty is returned when no items moved; otherwise the copy taken before the move is
        // returned.
        return stack.method_7947() == original.method_7947() ? class_1799.field_8037 : original;
    }
}

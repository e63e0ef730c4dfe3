/*
 * Builds the Spark Kiln menu, with its gauges read from a ten-entry property array. The input slot
 * admits only stacks the kiln can smelt, the output slot accepts nothing and releases stored XP
 * when items are taken, and the player inventory sits below. The server constructor receives the
 * kiln's inventory and synced properties, while the client builds fresh local ones of the same
 * sizes. Shift-click routes by handler index: 0 input, 1 output, 2 to 28 main inventory, 29 to 37
 * hotbar.
 */
package dev.selredex.screen;

import dev.selredex.block.entity.SparkKilnBlockEntity;
import dev.selredex.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

/**
 * The Spark Kiln's menu: an input slot filtered to smeltables, an output slot that releases
 * the stored XP when taken from, and the player section.
 */
public class SparkKilnScreenHandler extends class_1703 {
    /**
     * These indices differ from NodeScreenHandler's layout, since this class does not extend it;
     * SPARK is 2 here, not 0.
     */
    public static final int PROGRESS = 0;   // progress of the current smelt
    public static final int COOK_TIME = 1;  // length of the current smelt
    public static final int SPARK = 2;
    public static final int CAPACITY = 3;
    public static final int BOOST = 4;      // 0/1 — the Boost toggle
    public static final int XP_TENTHS = 5;  // stored XP, in tenths
    public static final int WORKING = 6;    // 0/1 — mid-smelt
    public static final int FREQUENCY = 7;
    public static final int LINKS = 8;
    public static final int KIND = 9;
    public static final int PROPERTY_COUNT = 10;

    /** Button id routed to the server: toggle Boost. */
    public static final int BUTTON_BOOST = 100;

    /** Player main-inventory first row y. */
    public static final int INVENTORY_Y = 94;
    /** Input slot x. */
    public static final int INPUT_X = 56;
    /** Output slot x. */
    public static final int OUTPUT_X = 116;
    /** Kiln slot row y. */
    public static final int SLOT_Y = 38;

    /**
     * Exclusive end indices 2, 29 and 38 for the kiln slots, main inventory and hotbar, in the
     * order slots are added below.
     */
    private static final int KILN_SLOTS = 2;
    private static final int INVENTORY_END = KILN_SLOTS + 27;
    private static final int HOTBAR_END = INVENTORY_END + 9;

    private final class_1263 inventory;
    private final class_3913 properties;
    private final class_1657 player;

    /** Client constructor: a local 2-slot container and local properties. */
    public SparkKilnScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(KILN_SLOTS), new class_3919(PROPERTY_COUNT));
    }

    /** Server constructor: the kiln's inventory and synced properties. */
    public SparkKilnScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory,
            class_3913 properties) {
        super(ModScreenHandlers.SPARK_KILN, syncId);
        // These checks require at least two container slots and ten properties before anything is
        // bound.
        method_17359(inventory, KILN_SLOTS);
        method_17361(properties, PROPERTY_COUNT);
        this.inventory = inventory;
        this.properties = properties;
        this.player = playerInventory.field_7546;
        // Paired with the close call in method_7595, so each open of the container is matched by a
        // close.
        inventory.method_5435(this.player);

        this.method_7621(new class_1735(inventory, SparkKilnBlockEntity.INPUT, INPUT_X, SLOT_Y) {
            @Override public boolean method_7680(class_1799 stack) {
                return SparkKilnBlockEntity.isSmeltable(SparkKilnScreenHandler.this.player.method_37908(), stack);
            }
        });
        this.method_7621(new OutputSlot(inventory, SparkKilnBlockEntity.OUTPUT, OUTPUT_X, SLOT_Y));
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, INVENTORY_Y + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, INVENTORY_Y + 58));
        }
        method_17360(properties);
    }

    public int progress() { return this.properties.method_17390(PROGRESS); }
    /** Length of the current smelt, never below 1. */
    public int cookTime() { return Math.max(1, this.properties.method_17390(COOK_TIME)); }
    public int spark() { return this.properties.method_17390(SPARK); }
    /**
     * Clamped to 1 like cookTime, so a gauge dividing spark by capacity never divides by zero.
     */
    public int capacity() { return Math.max(1, this.properties.method_17390(CAPACITY)); }
    /** Whether Boost is armed. */
    public boolean boost() { return this.properties.method_17390(BOOST) != 0; }
    /** Whether a smelt is mid-work. */
    public boolean working() { return this.properties.method_17390(WORKING) != 0; }
    /** Stored XP, converted from tenths. */
    public float storedXp() { return this.properties.method_17390(XP_TENTHS) / 10.0F; }
    public int frequency() { return this.properties.method_17390(FREQUENCY); }
    public int links() { return this.properties.method_17390(LINKS); }
    public int kind() { return this.properties.method_17390(KIND); }

    @Override
    public boolean method_7604(class_1657 clicker, int id) {
        if (id == BUTTON_BOOST) {
            // Writes the opposite of the current Boost value, so each click flips it; the pitch
            // below reads the new value, giving 1.3 when Boost was just armed and 0.9 when it was
            // disarmed.
            this.properties.method_17391(BOOST, boost() ? 0 : 1);
            clicker.method_37908().method_8396(null, clicker.method_24515(), class_3417.field_14762,
                    class_3419.field_15245, 0.5F, boost() ? 1.3F : 0.9F);
            return true;
        }
        // Any other id reaches the kiln only on the server and only when the container is the kiln
        // block entity; Boost clicks never get here.
        if (inventory instanceof SparkKilnBlockEntity kiln && clicker instanceof class_3222 serverPlayer) {
            kiln.onMenuButton(serverPlayer, id);
            return true;
        }
        return false;
    }

    @Override
    public class_1799 method_7601(class_1657 playerEntity, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        // Output goes to the player range searched backwards, so the hotbar end fills first, and
        // the slot is then given both the remaining stack and the original.
        if (index == 1) { // output -> player
            if (!this.method_7616(stack, KILN_SLOTS, HOTBAR_END, true)) return class_1799.field_8037;
            slot.method_7670(stack, original);
        } else if (index == 0) { // input -> player
            if (!this.method_7616(stack, KILN_SLOTS, HOTBAR_END, false)) return class_1799.field_8037;
        } else if (SparkKilnBlockEntity.isSmeltable(playerEntity.method_37908(), stack)) {
            if (!this.method_7616(stack, 0, 1, false)) return class_1799.field_8037;
        } else if (index < INVENTORY_END) { // main -> hotbar
            if (!this.method_7616(stack, INVENTORY_END, HOTBAR_END, false)) return class_1799.field_8037;
        } else if (!this.method_7616(stack, KILN_SLOTS, INVENTORY_END, false)) { // hotbar -> main
            return class_1799.field_8037;
        }
        if (stack.method_7960()) slot.method_53512(class_1799.field_8037); else slot.method_7668();
        if (stack.method_7947() == original.method_7947()) return class_1799.field_8037;
        // Runs the slot's take hook after a real move, which for the output slot releases stored
        // XP on shift-click too.
        slot.method_7667(playerEntity, stack);
        return original;
    }

    @Override
    public boolean method_7597(class_1657 playerEntity) {
        // On the client this asks the local container; on the server the kiln's own check decides.
        return inventory.method_5443(playerEntity);
    }

    @Override
    public void method_7595(class_1657 playerEntity) {
        super.method_7595(playerEntity);
        inventory.method_5432(playerEntity);
    }

    /** Output slot: accepts nothing, and releases the kiln's stored XP when taken from. */
    private static class OutputSlot extends class_1735 {
        OutputSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return false;
        }

        @Override
        public void method_7667(class_1657 player, class_1799 stack) {
            // XP drops only on the server and only when the slot's container is the kiln block
            // entity, at the player's position in their world; the normal take handling still runs
            // afterwards.
            if (field_7871 instanceof SparkKilnBlockEntity kiln && player instanceof class_3222 serverPlayer) {
                kiln.dropXp(serverPlayer.method_51469(), serverPlayer.method_19538());
            }
            super.method_7667(player, stack);
        }
    }
}

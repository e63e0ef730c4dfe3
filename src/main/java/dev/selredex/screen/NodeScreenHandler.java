package dev.selredex.screen;

import dev.selredex.block.entity.SparkNodeBlockEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_3917;
import net.minecraft.class_3919;

import org.jetbrains.annotations.Nullable;

/**
 * Shared screen base for node block entities. The client creates a local property
 * container, the server binds the real one together with its block entity.
 *
 * <h3>Data protocol</h3>
 * Slots {@value #SPARK}..{@value #OUT_RATE} carry the standard gauges. Slots {@value #EXTRA}
 * onward are a per-screen "extra" range so each subclass can add what its panel needs.
 */
public class NodeScreenHandler extends class_1703 {
    /** Stored sparks. */
    public static final int SPARK = 0;
    /** Capacity. */
    public static final int CAPACITY = 1;
    /** Frequency code. */
    public static final int FREQUENCY = 2;
    /** Link count. */
    public static final int LINKS = 3;
    /** Throughput readouts. */
    public static final int IN_RATE = 4;
    public static final int OUT_RATE = 5;
    /** First slot a subclass may claim. */
    public static final int EXTRA = 6;
    /** Full sync width. */
    public static final int PROPERTY_COUNT = 12;

    /** Button id for the mode control. */
    public static final int BUTTON_MODE = 20;

    protected final class_3913 properties;
    /** Null on the client; on the server it receives button clicks and bounds the menu's validity. */
    @Nullable
    protected final SparkNodeBlockEntity node;

    public NodeScreenHandler(class_3917<?> type, int syncId) {
        // Client side: a blank property array that server sync fills, and no node, so button
        // clicks do nothing here and the menu never closes for distance.
        this(type, syncId, new class_3919(PROPERTY_COUNT), null);
    }

    public NodeScreenHandler(class_3917<?> type, int syncId, class_3913 properties,
            @Nullable SparkNodeBlockEntity node) {
        super(type, syncId);
        // Rejects a property container smaller than PROPERTY_COUNT before anything reads from it.
        method_17361(properties, PROPERTY_COUNT);
        this.properties = properties;
        this.node = node;
        // Registers the properties for syncing; all twelve slots, including the extra range, are
        // sent.
        method_17360(properties);
    }

    /** A raw property readout by index. */
    public int get(int slot) {
        return this.properties.method_17390(slot);
    }

    /** An extra slot's readout (offsets from {@link #EXTRA}). */
    public int extra(int index) {
        // Valid indexes are 0 to 5, mapping to slots 6 to 11; for example extra(2) reads slot 8.
        return this.properties.method_17390(EXTRA + index);
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Only the server, which has a node, acts; any id still returns true, so every click
        // counts as handled.
        if (this.node != null && player instanceof class_3222 serverPlayer) {
            this.node.onMenuButton(serverPlayer, id);
        }
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // The base menu adds no slots, so shift-click moves nothing.
        return class_1799.field_8037; // no slots of our own
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // 64.0 is a squared distance: 8 blocks from the block's centre. A removed block closes the
        // menu at once.
        return this.node == null
                || (!this.node.method_11015()
                && player.method_5707(class_243.method_24953(this.node.method_11016())) <= 64.0D);
    }
}

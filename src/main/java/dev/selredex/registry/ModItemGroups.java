/*
 * Registers one creative tab whose icon is a plain coilhook stack. A lambda fills the entries in a
 * fixed order. The coilhook and the spark cell each appear twice: once as a plain item and once as
 * a stack preset with SPARK at that item's capacity.
 */
package dev.selredex.registry;

import dev.selredex.Selredex;
import dev.selredex.block.entity.SparkCellBlockEntity;
import dev.selredex.item.CoilhookItem;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

public final class ModItemGroups {
    /**
     * The lambdas read ModItems and ModComponents when they run, not when this field is created.
     */
    public static final class_1761 SELREDEX = class_2378.method_10230(
            class_7923.field_44687,
            Selredex.id("selredex"),
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(ModItems.COILHOOK))
                    .method_47321(class_2561.method_43471("itemGroup.selredex"))
                    .method_47317((context, entries) -> {
                        // Entries show in the order they are added, so moving one of these lines
                        // reorders the tab.
                        entries.method_45421(ModItems.COPPER_COIL);
                        entries.method_45421(ModItems.TUNING_FORK);
                        entries.method_45421(ModItems.COILHOOK);
                        // A new stack is made on every run. The SPARK default of 0 set in ModItems
                        // is overwritten with CoilhookItem.CAPACITY.
                        class_1799 fullHook = new class_1799(ModItems.COILHOOK);
                        fullHook.method_57379(ModComponents.SPARK, CoilhookItem.CAPACITY);
                        entries.method_45420(fullHook);
                        entries.method_45421(ModItems.CRANK_COIL);
                        entries.method_45421(ModItems.STORM_COLLECTOR);
                        entries.method_45421(ModItems.SPARK_CELL);
                        // Same pattern for the spark cell. The preset is
                        // SparkCellBlockEntity.CAPACITY, the same capacity ModItems hands to that
                        // block item.
                        class_1799 fullCell = new class_1799(ModItems.SPARK_CELL);
                        fullCell.method_57379(ModComponents.SPARK, SparkCellBlockEntity.CAPACITY);
                        entries.method_45420(fullCell);
                        entries.method_45421(ModItems.ARC_LAMP);
                        entries.method_45421(ModItems.SPARK_KILN);
                        entries.method_45421(ModItems.SPARK_BEETLE_SPAWN_EGG);
                    })
                    .method_47324()
    );

    private ModItemGroups() {}

    public static void init() {}
}

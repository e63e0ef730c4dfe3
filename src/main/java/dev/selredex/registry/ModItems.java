/*
 * Creates and registers every item when the class initializes, one static field per item. The five
 * block items wrap blocks from ModBlocks and are given their block entity's CAPACITY, so loading
 * this class initializes ModBlocks first. The tuning fork and coilhook get default component
 * values, so a fresh stack already holds FREQUENCY 0 or SPARK 0.
 */
package dev.selredex.registry;

import dev.selredex.Selredex;
import dev.selredex.block.entity.ArcLampBlockEntity;
import dev.selredex.block.entity.CrankCoilBlockEntity;
import dev.selredex.block.entity.SparkCellBlockEntity;
import dev.selredex.block.entity.SparkKilnBlockEntity;
import dev.selredex.block.entity.StormCollectorBlockEntity;
import dev.selredex.item.CoilhookItem;
import dev.selredex.item.SparkNodeBlockItem;
import dev.selredex.item.TuningForkItem;

import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public final class ModItems {
    public static final class_1792 COPPER_COIL = register("copper_coil", new class_1792(new class_1792.class_1793()));

    /**
     * The default FREQUENCY of 0 lies inside the range that its codec accepts. method_7889 is
     * given 1.
     */
    public static final TuningForkItem TUNING_FORK = register("tuning_fork",
            new TuningForkItem(new class_1792.class_1793().method_7889(1).method_57349(ModComponents.FREQUENCY, 0)));

    /**
     * Starts at SPARK 0. ModItemGroups adds a second stack with SPARK set to
     * CoilhookItem.CAPACITY.
     */
    public static final CoilhookItem COILHOOK = register("coilhook",
            new CoilhookItem(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907)
                    .method_57349(ModComponents.SPARK, 0)));

    /**
     * Each SparkNodeBlockItem receives the CAPACITY of its own block's entity class. A new node
     * block needs a matching block here and a matching CAPACITY.
     */
    public static final SparkNodeBlockItem CRANK_COIL = register("crank_coil",
            new SparkNodeBlockItem(ModBlocks.CRANK_COIL, CrankCoilBlockEntity.CAPACITY, new class_1792.class_1793()));

    public static final SparkNodeBlockItem STORM_COLLECTOR = register("storm_collector",
            new SparkNodeBlockItem(ModBlocks.STORM_COLLECTOR, StormCollectorBlockEntity.CAPACITY, new class_1792.class_1793()));

    /**
     * The only block item given method_7889(16). The others keep the builder's default.
     */
    public static final SparkNodeBlockItem SPARK_CELL = register("spark_cell",
            new SparkNodeBlockItem(ModBlocks.SPARK_CELL, SparkCellBlockEntity.CAPACITY, new class_1792.class_1793().method_7889(16)));

    public static final SparkNodeBlockItem ARC_LAMP = register("arc_lamp",
            new SparkNodeBlockItem(ModBlocks.ARC_LAMP, ArcLampBlockEntity.CAPACITY, new class_1792.class_1793()));

    public static final SparkNodeBlockItem SPARK_KILN = register("spark_kiln",
            new SparkNodeBlockItem(ModBlocks.SPARK_KILN, SparkKilnBlockEntity.CAPACITY, new class_1792.class_1793()));

    /**
     * Reads ModEntities.SPARK_BEETLE, so loading this class also initializes ModEntities and
     * registers the entity type. Its attributes and spawns still wait for ModEntities.init.
     */
    public static final class_1826 SPARK_BEETLE_SPAWN_EGG = register("spark_beetle_spawn_egg",
            new class_1826(ModEntities.SPARK_BEETLE, 0xC8693A, 0x6FE3FF, new class_1792.class_1793()));

    private ModItems() {}

    /**
     * Returns the same instance that was registered, typed as the subclass, so callers keep the
     * specific item type.
     */
    private static <T extends class_1792> T register(String name, T item) {
        return class_2378.method_10230(class_7923.field_41178, Selredex.id(name), item);
    }

    /**
     * Calling this empty method forces the class to initialize, and that registers every item
     * above.
     */
    public static void init() {}
}

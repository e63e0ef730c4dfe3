/*
 * Builds and registers five blocks when the class initializes, each starting from the shared
 * copper settings. Four of them chain method_22488; SPARK_KILN does not. Four of them map a block
 * state property to an int through method_9631; CRANK_COIL does not.
 */
package dev.selredex.registry;

import dev.selredex.Selredex;
import dev.selredex.block.ArcLampBlock;
import dev.selredex.block.CrankCoilBlock;
import dev.selredex.block.SparkCellBlock;
import dev.selredex.block.SparkKilnBlock;
import dev.selredex.block.StormCollectorBlock;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModBlocks {
    /** Shared settings for the copper blocks. */
    private static class_4970.class_2251 copper(float hardness) {
        return class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15987)
                .method_9629(hardness, 6.0f)
                .method_9626(class_2498.field_27204)
                .method_29292();
    }

    public static final CrankCoilBlock CRANK_COIL = register("crank_coil",
            new CrankCoilBlock(copper(3.0f).method_22488()));

    public static final StormCollectorBlock STORM_COLLECTOR = register("storm_collector",
            new StormCollectorBlock(copper(3.5f).method_22488()
                    .method_9631(s -> s.method_11654(StormCollectorBlock.CHARGED) ? 6 : 0)));

    /**
     * Scales CHARGE by three, so charge 2 gives 6 and charge 5 gives 15. The method_9626 call here
     * replaces the field_27204 set by copper with field_47085.
     */
    public static final SparkCellBlock SPARK_CELL = register("spark_cell",
            new SparkCellBlock(copper(3.0f).method_9626(class_2498.field_47085).method_22488()
                    .method_9631(s -> s.method_11654(SparkCellBlock.CHARGE) * 3)));

    public static final ArcLampBlock ARC_LAMP = register("arc_lamp",
            new ArcLampBlock(copper(1.5f).method_9626(class_2498.field_47085).method_22488()
                    .method_9631(s -> s.method_11654(ArcLampBlock.LIT) ? 15 : 0)));

    /**
     * Unlike the other four blocks, this one skips method_22488. Its state mapping gives 13 while
     * LIT is true.
     */
    public static final SparkKilnBlock SPARK_KILN = register("spark_kiln",
            new SparkKilnBlock(copper(3.5f)
                    .method_9631(s -> s.method_11654(SparkKilnBlock.LIT) ? 13 : 0)));

    private ModBlocks() {}

    private static <T extends class_2248> T register(String name, T block) {
        return class_2378.method_10230(class_7923.field_41175, Selredex.id(name), block);
    }

    /**
     * Calling this empty method forces the class to initialize, and that registers every block
     * above.
     */
    public static void init() {}
}

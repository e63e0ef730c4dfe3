/*
 * Registers five block entity types when the class initializes, each bound to a constructor
 * reference and one block from ModBlocks. The field initializers read ModBlocks, so loading this
 * class first initializes ModBlocks, and its blocks exist before the types that point at them.
 */
package dev.selredex.registry;

import dev.selredex.Selredex;
import dev.selredex.block.entity.ArcLampBlockEntity;
import dev.selredex.block.entity.CrankCoilBlockEntity;
import dev.selredex.block.entity.SparkCellBlockEntity;
import dev.selredex.block.entity.SparkKilnBlockEntity;
import dev.selredex.block.entity.StormCollectorBlockEntity;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public final class ModBlockEntities {
    public static final class_2591<CrankCoilBlockEntity> CRANK_COIL =
            register("crank_coil", CrankCoilBlockEntity::new, ModBlocks.CRANK_COIL);
    public static final class_2591<StormCollectorBlockEntity> STORM_COLLECTOR =
            register("storm_collector", StormCollectorBlockEntity::new, ModBlocks.STORM_COLLECTOR);
    public static final class_2591<SparkCellBlockEntity> SPARK_CELL =
            register("spark_cell", SparkCellBlockEntity::new, ModBlocks.SPARK_CELL);
    public static final class_2591<ArcLampBlockEntity> ARC_LAMP =
            register("arc_lamp", ArcLampBlockEntity::new, ModBlocks.ARC_LAMP);
    public static final class_2591<SparkKilnBlockEntity> SPARK_KILN =
            register("spark_kiln", SparkKilnBlockEntity::new, ModBlocks.SPARK_KILN);

    private ModBlockEntities() {}

    /**
     * Builds the type with exactly one block as its valid block. It passes null to method_11034
     * and registers the result under the mod id given by name.
     */
    private static <T extends class_2586> class_2591<T> register(
            String name, class_2591.class_5559<T> factory, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41181, Selredex.id(name),
                class_2591.class_2592.method_20528(factory, block).method_11034(null));
    }

    /**
     * Calling this empty method forces the class to initialize, which runs every static
     * registration above. Later calls do nothing more.
     */
    public static void init() {}
}

package dev.selredex.item;

import dev.selredex.block.ArcLampBlock;
import dev.selredex.block.CellMode;
import dev.selredex.block.LampMode;
import dev.selredex.block.SparkCellBlock;
import dev.selredex.block.SparkNodeBlock;
import dev.selredex.registry.ModComponents;
import dev.selredex.spark.Frequency;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_9275;
import net.minecraft.class_9334;

/**
 * Shared item for the spark-node family (node / cell / lamp). Carries the capacity so the tooltip
 * can show {@code charge / capacity}.
 */
public class SparkNodeBlockItem extends class_1747 {
    /**
     * Used only for the tooltip's charge line.
     */
    private final int capacity;

    public SparkNodeBlockItem(class_2248 block, int capacity, class_1792.class_1793 settings) {
        super(block, settings);
        this.capacity = capacity;
    }

    /** The frequency stored on a spark-node stack (0 if unset). */
    public static int frequency(class_1799 stack) {
        // Reads the custom-data component, taking the empty default when the stack has none.
        class_9275 custom = stack.method_57825(class_9334.field_49623, class_9275.field_49284);
        Integer freq = custom.method_57418(SparkNodeBlock.FREQUENCY);
        return freq == null ? 0 : freq;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tooltip, class_1836 type) {
        class_9275 custom = stack.method_57825(class_9334.field_49623, class_9275.field_49284);
        tooltip.add(class_2561.method_43469("tooltip.selredex.frequency", Frequency.name(frequency(stack)))
                .method_27692(class_124.field_1080));

        // Cells and lamps also show their stored mode, falling back to the default when unset.
        if (method_7711() instanceof SparkCellBlock) {
            // An unset mode shows as BATTERY for cells and ALWAYS for lamps.
            CellMode cellModeStored = custom.method_57418(SparkCellBlock.MODE);
            CellMode cellMode = cellModeStored == null ? CellMode.BATTERY : cellModeStored;
            tooltip.add(modeLine(cellMode.label()));
        } else if (method_7711() instanceof ArcLampBlock) {
            LampMode lampModeStored = custom.method_57418(ArcLampBlock.MODE);
            LampMode lampMode = lampModeStored == null ? LampMode.ALWAYS : lampModeStored;
            tooltip.add(modeLine(lampMode.label()));
        }

        // Stored charge, shown only when the stack carries the component.
        Integer charge = stack.method_57824(ModComponents.SPARK);
        // A stack without the SPARK component shows no charge line at all, rather than 0 /
        // capacity.
        if (charge != null) {
            tooltip.add(class_2561.method_43469("tooltip.selredex.charge", charge, capacity)
                    .method_27692(class_124.field_1075));
        }
    }

    private static class_2561 modeLine(class_2561 modeLabel) {
        return class_2561.method_43469("tooltip.selredex.mode", modeLabel).method_27692(class_124.field_1080);
    }
}

package dev.selredex.entity.goal;

import dev.selredex.entity.SparkBeetleEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;

/**
 * Holds the beetle's movement and look while it is busy, so no idle goal gets
 * to refresh the path mid-errand: stopping the moment the errand begins and
 * holding still until it's done.
 */
public class BeetleBusyGoal extends class_1352 {
    private final SparkBeetleEntity beetle;

    public BeetleBusyGoal(SparkBeetleEntity beetle) {
        this.beetle = beetle;
        // Holding these flags keeps other goals that need them from running while the beetle is
        // busy.
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        return beetle.isBusy();
    }

    @Override
    public boolean method_6266() {
        return beetle.isBusy();
    }

    @Override
    public void method_6269() {
        // Stops the current path once, when the errand begins. Afterwards the goal just holds the
        // flags.
        beetle.method_5942().method_6340();
    }
}

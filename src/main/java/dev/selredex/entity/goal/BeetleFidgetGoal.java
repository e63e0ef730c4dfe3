package dev.selredex.entity.goal;

import dev.selredex.entity.SparkBeetleEntity;
import dev.selredex.registry.ModSounds;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_5819;

/**
 * The beetle's idle fidgets: now and then, while standing still, it plays one
 * of a handful of short one-shot animations (see {@link SparkBeetleEntity#playOneShot}).
 */
public class BeetleFidgetGoal extends class_1352 {
    private final SparkBeetleEntity beetle;

    public BeetleFidgetGoal(SparkBeetleEntity beetle) {
        this.beetle = beetle;
        method_6265(EnumSet.of(class_1352.class_4134.field_18406));
    }

    public boolean method_6264() {
        if (!beetle.method_24828() || beetle.isBusy() || !beetle.method_5942().method_6357()) return false;
        // Only while standing still with an idle navigator, and rarer when sitting.
        return beetle.method_59922().method_43048(beetle.method_6172() ? 380 : 220) == 0;
    }

    public void method_6269() {
        class_5819 r = beetle.method_59922();
        boolean sitting = beetle.method_6172();
        // Pick one of the fidget animations; the last one also chirps.
        int roll = r.method_43048(sitting ? 6 : (beetle.method_6181() ? 10 : 9));
        if (roll < 3) {
            beetle.playOneShot(SparkBeetleEntity.STATUS_GROOM, SparkBeetleEntity.GROOM_TICKS);
        } else if (roll < 5) {
            beetle.playOneShot(SparkBeetleEntity.STATUS_SCRATCH, SparkBeetleEntity.SCRATCH_TICKS);
        } else if (roll < 7) {
            beetle.playOneShot(SparkBeetleEntity.STATUS_SHAKE, SparkBeetleEntity.SHAKE_TICKS);
        } else if (roll < 9) {
            beetle.playOneShot(SparkBeetleEntity.STATUS_STRETCH, SparkBeetleEntity.STRETCH_TICKS);
        } else {
            beetle.playOneShot(SparkBeetleEntity.STATUS_DANCE, SparkBeetleEntity.DANCE_TICKS);
            beetle.method_5783(ModSounds.BEETLE_AMBIENT, 0.7F, 1.5F);
        }
    }

    public boolean method_6266() {
        return beetle.isBusy();
    }
}

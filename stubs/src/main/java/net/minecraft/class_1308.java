// Stand-in for Minecraft's net.minecraft.entity.mob.MobEntity: goals, navigation, look control, target and spawn initialisation.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1308 extends class_1309 {
    public final class_1355 field_6201; // goalSelector
    public final class_1355 field_6185; // targetSelector
    protected class_1333 field_6206; // lookControl
    protected class_1408 field_6189; // navigation
    @Nullable private class_1309 target;
    private boolean persistent;
    protected int field_6278; // despawnCounter

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6201 = new class_1355();
        this.field_6185 = new class_1355();
        this.field_6206 = new class_1333(this);
        this.field_6189 = method_5965(world);
        if (world != null && !world.field_9236) method_5959();
    }

    // createMobAttributes
    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26867(class_5134.field_23717);
    }

    // initGoals
    protected void method_5959() { }

    // createNavigation
    protected class_1408 method_5965(class_1937 world) { return new class_1409(this, world); }

    // getNavigation
    public class_1408 method_5942() { return field_6189; }

    // getLookControl
    public class_1333 method_5988() { return field_6206; }

    // getTarget
    @Nullable
    public class_1309 method_5968() { return target; }

    // setTarget
    public void method_5980(@Nullable class_1309 target) { this.target = target; }

    /**
     * tickNewAi: on full ticks (even ages, and the first two) every goal is checked and ticked,
     * on the others only the goals that run every tick, as in the game; then navigation, the
     * mob's own mobTick and the look control.
     */
    @Override
    protected void method_6023() {
        field_6278++;
        method_5982();
        if (method_31481()) return;
        if (field_6012 % 2 != 0 && field_6012 > 1) {
            field_6185.method_19048(false);
            field_6201.method_19048(false);
        } else {
            field_6185.method_6275();
            field_6201.method_6275();
        }
        field_6189.method_6360();
        method_5958();
        field_6206.method_6231();
    }

    // mobTick
    protected void method_5958() { }

    // initialize: a fresh spawn's setup; the plain mob keeps the entity data it was given
    @Nullable
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        return entityData;
    }

    // interact: the host's use on the entity reaches interactMob
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (!method_5805()) return class_1269.field_5811;
        return method_5992(player, hand);
    }

    // interactMob
    public class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    // canImmediatelyDespawn
    public boolean method_5974(double distanceSquared) { return true; }

    /**
     * checkDespawn, as in the game (no peaceful rule): a mob that is not persistent and not riding
     * goes at once when the nearest player is over 128 blocks away and canImmediatelyDespawn
     * agrees; past 32 blocks, after 600 ticks far away, one chance in 800 a tick. Called at the
     * start of the mob's AI tick.
     */
    public void method_5982() {
        if (persistent || method_5765()) {
            field_6278 = 0;
            return;
        }
        class_1657 nearest = null;
        double d = Double.MAX_VALUE;
        for (class_1657 p : method_37908().method_18456()) {
            if (p.method_7325()) continue;
            double pd = method_5858(p);
            if (pd < d) {
                d = pd;
                nearest = p;
            }
        }
        if (nearest == null) return;
        if (d > 128 * 128 && method_5974(d)) {
            method_31472();
        } else if (field_6278 > 600 && field_5974.method_43048(800) == 0 && d > 32 * 32 && method_5974(d)) {
            method_31472();
        } else if (d < 32 * 32) {
            field_6278 = 0;
        }
    }

    // getAmbientSound
    @Nullable
    protected class_3414 method_5994() { return null; }

    // getMinAmbientSoundDelay
    public int method_5970() { return 80; }

    // getMaxLookYawChange
    public int method_20240() { return 10; }

    // getMaxLookPitchChange
    public int method_5978() { return 40; }

    // getMaxHeadRotation
    public int method_5986() { return 75; }

    // isLeashed
    public boolean method_60953() { return false; }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("PersistenceRequired", persistent);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        persistent = nbt.method_10577("PersistenceRequired");
    }
}

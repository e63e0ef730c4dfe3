// Stand-in for Minecraft's net.minecraft.entity.ai.goal.WanderAroundFarGoal: now and then walks to a random free spot up to 10 blocks away.
package net.minecraft;

import java.util.EnumSet;

import org.jetbrains.annotations.Nullable;

public class class_1394 extends class_1352 {
    protected final class_1314 field_6566; // mob
    protected final double field_6567; // speed
    protected double field_6563; // targetX
    protected double field_6562; // targetY
    protected double field_6561; // targetZ
    protected int field_6564 = 120; // chance

    public class_1394(class_1314 mob, double speed) {
        this.field_6566 = mob;
        this.field_6567 = speed;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    /** canStart: one chance in 60 full ticks (120 game ticks), with a spot to go to. */
    @Override
    public boolean method_6264() {
        if (field_6566.method_5782()) return false;
        if (field_6566.method_59922().method_43048(method_38848(field_6564)) != 0) return false;
        class_243 target = findTarget(field_6566, 10, 7);
        if (target == null) return false;
        field_6563 = target.field_1352;
        field_6562 = target.field_1351;
        field_6561 = target.field_1350;
        return true;
    }

    @Override
    public boolean method_6266() { return !field_6566.method_5942().method_6357() && !field_6566.method_5782(); }

    @Override
    public void method_6269() {
        field_6566.method_5942().method_6337(field_6563, field_6562, field_6561, field_6567);
    }

    @Override
    public void method_6270() {
        field_6566.method_5942().method_6340();
    }

    /** Up to ten tries at a random spot within the ranges whose block is free, dry and has a floor; null when none is. */
    @Nullable
    static class_243 findTarget(class_1314 mob, int horizontal, int vertical) {
        class_1937 world = mob.method_37908();
        class_5819 random = mob.method_59922();
        class_2338 at = mob.method_24515();
        for (int i = 0; i < 10; i++) {
            int dx = random.method_43048(2 * horizontal + 1) - horizontal;
            int dy = random.method_43048(2 * vertical + 1) - vertical;
            int dz = random.method_43048(2 * horizontal + 1) - horizontal;
            class_2338 p = new class_2338(at.method_10263() + dx, at.method_10264() + dy, at.method_10260() + dz);
            class_2338 below = p.method_10074();
            class_2680 state = world.method_8320(p);
            class_2680 floor = world.method_8320(below);
            if (state == null || floor == null) continue;
            if (!state.method_26220(world, p).method_1110()) continue;
            if (floor.method_26220(world, below).method_1110()) continue;
            class_3610 fluid = world.method_8316(p);
            if (fluid != null && !fluid.method_15769()) continue;
            return class_243.method_24955(p);
        }
        return null;
    }
}

// Stand-in for Minecraft's net.minecraft.entity.ai.goal.SwimGoal: keeps a mob afloat in water by jumping.
package net.minecraft;

import java.util.EnumSet;

/**
 * Any water contact starts it; the game also checks depth, lava.
 */
public class class_1347 extends class_1352 {
    private final class_1308 mob;

    public class_1347(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() { return mob.method_5799(); }

    @Override
    public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        if (mob.method_59922().method_43057() < 0.8F) mob.method_6100(true);
    }

    @Override
    public void method_6270() { mob.method_6100(false); }
}

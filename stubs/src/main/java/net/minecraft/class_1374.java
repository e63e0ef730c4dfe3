// Stand-in for Minecraft's net.minecraft.entity.ai.goal.EscapeDangerGoal: a hurt mob runs to a random spot nearby.
package net.minecraft;

import java.util.EnumSet;

public class class_1374 extends class_1352 {
    protected final class_1314 field_6549; // mob
    protected final double field_6548; // speed
    protected double field_6550; // targetX
    protected double field_6547; // targetY
    protected double field_6546; // targetZ

    public class_1374(class_1314 mob, double speed) {
        this.field_6549 = mob;
        this.field_6548 = speed;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    // isInDanger: recently attacked
    protected boolean method_42631() { return field_6549.method_6065() != null; }

    @Override
    public boolean method_6264() {
        if (!method_42631()) return false;
        return method_6301();
    }

    // findTarget: a free spot with a floor within 5 blocks across and 4 up or down
    protected boolean method_6301() {
        class_243 pos = class_1394.findTarget(field_6549, 5, 4);
        if (pos == null) return false;
        field_6550 = pos.field_1352;
        field_6547 = pos.field_1351;
        field_6546 = pos.field_1350;
        return true;
    }

    @Override
    public void method_6269() {
        field_6549.method_5942().method_6337(field_6550, field_6547, field_6546, field_6548);
    }

    @Override
    public boolean method_6266() { return !field_6549.method_5942().method_6357(); }
}

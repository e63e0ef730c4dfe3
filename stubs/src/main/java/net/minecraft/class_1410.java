// Stand-in for Minecraft's net.minecraft.entity.ai.pathing.SpiderNavigation: keeps heading for its target block after the path ends, climbing on the way.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1410 extends class_1409 {
    @Nullable private class_2338 field_6687; // targetPos

    public class_1410(class_1308 entity, class_1937 world) {
        super(entity, world);
    }

    @Override
    @Nullable
    public class_11 method_6348(class_2338 target, int distance) {
        field_6687 = target;
        return super.method_6348(target, distance);
    }

    @Override
    @Nullable
    public class_11 method_6349(class_1297 entity, int distance) {
        field_6687 = entity.method_24515();
        return super.method_6349(entity, distance);
    }

    @Override
    public boolean method_6335(class_1297 entity, double speed) {
        class_11 path = method_6349(entity, 0);
        if (path != null) return method_6334(path, speed);
        field_6687 = entity.method_24515();
        field_6668 = speed;
        return true;
    }

    /**
     * tick: follows the path; once idle it still walks to targetPos until it stands within its
     * width of it (or above it), then forgets it.
     */
    @Override
    public void method_6360() {
        if (!method_6357()) {
            super.method_6360();
            return;
        }
        if (field_6687 == null) return;
        double width = field_6684.method_17681();
        class_243 pos = field_6684.method_19538();
        boolean near = class_243.method_24954(field_6687).method_1025(pos) < width * width;
        class_243 level = new class_243(field_6687.method_10263(), field_6684.method_23318(), field_6687.method_10260());
        boolean above = field_6684.method_23318() > field_6687.method_10264() && level.method_1025(pos) < width * width;
        if (near || above) {
            field_6687 = null;
        } else {
            stepToward(field_6687.method_10263() + 0.5, field_6687.method_10264(), field_6687.method_10260() + 0.5, field_6668);
        }
    }
}

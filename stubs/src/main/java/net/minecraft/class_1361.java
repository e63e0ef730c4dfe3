// Stand-in for Minecraft's net.minecraft.entity.ai.goal.LookAtEntityGoal: now and then looks at the nearest entity of a kind for a few seconds.
package net.minecraft;

import java.util.EnumSet;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike the game's LookAtEntityGoal, lacks the option to look level at its own eye height; it
 * always aims at the target's eyes.
 */
public class class_1361 extends class_1352 {
    protected final class_1308 field_6486; // mob
    @Nullable protected class_1297 field_6484; // target
    protected final float field_6482; // range
    private int lookTime;
    protected final float field_6485; // chance
    protected final Class<? extends class_1309> field_6483; // targetType

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range, float chance) {
        this.field_6486 = mob;
        this.field_6483 = targetType;
        this.field_6482 = range;
        this.field_6485 = chance;
        method_6265(EnumSet.of(class_1352.class_4134.field_18406));
    }

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this(mob, targetType, range, 0.02F);
    }

    @Override
    public boolean method_6264() {
        if (field_6486.method_59922().method_43057() >= field_6485) return false;
        // An attack target is kept here; the game still replaces it with the nearest matching
        // entity.
        if (field_6486.method_5968() != null) {
            field_6484 = field_6486.method_5968();
            return true;
        }
        field_6484 = null;
        double best = field_6482 * field_6482;
        class_238 box = field_6486.method_5829().method_1009(field_6482, 3.0, field_6482);
        for (class_1297 e : field_6486.method_37908().method_8390(field_6483, box, e -> e != field_6486 && e.method_5805() && !e.method_7325())) {
            double d = field_6486.method_5858(e);
            if (d <= best) {
                best = d;
                field_6484 = e;
            }
        }
        return field_6484 != null;
    }

    @Override
    public boolean method_6266() {
        if (field_6484 == null || !field_6484.method_5805()) return false;
        if (field_6486.method_5858(field_6484) > (double) (field_6482 * field_6482)) return false;
        return lookTime > 0;
    }

    @Override
    public void method_6269() { lookTime = method_38848(40 + field_6486.method_59922().method_43048(40)); }

    @Override
    public void method_6270() { field_6484 = null; }

    @Override
    public void method_6268() {
        if (field_6484 != null && field_6484.method_5805()) {
            field_6486.method_5988().method_6230(field_6484.method_23317(), field_6484.method_23320(), field_6484.method_23321(),
                    field_6486.method_20240(), field_6486.method_5978());
            lookTime--;
        }
    }
}

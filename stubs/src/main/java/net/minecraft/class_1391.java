// Stand-in for Minecraft's net.minecraft.entity.ai.goal.TemptGoal: follows the nearest player within 10 blocks holding a tempting item.
package net.minecraft;

import java.util.EnumSet;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike the game's TemptGoal, never reads canBeScared: a player who moves or turns sharply within
 * 6 blocks does not end the follow here, while the game ends it when that flag is set.
 */
public class class_1391 extends class_1352 {
    protected final class_1314 field_6616; // mob
    private final double speed;
    private final Predicate<class_1799> foodPredicate;
    private final boolean canBeScared;
    @Nullable protected class_1657 field_6617; // closestPlayer
    private int cooldown;
    private boolean active;

    public class_1391(class_1314 mob, double speed, Predicate<class_1799> foodPredicate, boolean canBeScared) {
        this.field_6616 = mob;
        this.speed = speed;
        this.foodPredicate = foodPredicate;
        this.canBeScared = canBeScared;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        field_6617 = null;
        double best = 10.0 * 10.0;
        for (class_1657 p : field_6616.method_37908().method_18456()) {
            if (p.method_7325() || !p.method_5805() || !isTemptedBy(p)) continue;
            double d = field_6616.method_5858(p);
            if (d <= best) {
                best = d;
                field_6617 = p;
            }
        }
        return field_6617 != null;
    }

    private boolean isTemptedBy(class_1309 entity) {
        return foodPredicate.test(entity.method_6047()) || foodPredicate.test(entity.method_6079());
    }

    @Override
    public boolean method_6266() {
        return method_6264();
    }

    @Override
    public void method_6269() { active = true; }

    @Override
    public void method_6270() {
        field_6617 = null;
        field_6616.method_5942().method_6340();
        cooldown = method_38848(100);
        active = false;
    }

    @Override
    public void method_6268() {
        if (field_6617 == null) return;
        field_6616.method_5988().method_6226(field_6617, field_6616.method_5986() + 20, field_6616.method_5978());
        if (field_6616.method_5858(field_6617) < 6.25) {
            field_6616.method_5942().method_6340();
        } else {
            field_6616.method_5942().method_6335(field_6617, speed);
        }
    }
}

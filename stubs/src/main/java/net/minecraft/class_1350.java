// Stand-in for Minecraft's net.minecraft.entity.ai.goal.FollowOwnerGoal: walks after its owner once farther than minDistance, until within maxDistance; teleports from 12 blocks.
package net.minecraft;

import java.util.EnumSet;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike the game's FollowOwnerGoal, start and stop never touch the mob's water pathfinding
 * penalty, which the game zeroes while following and then restores.
 */
public class class_1350 extends class_1352 {
    private final class_1321 tameable;
    @Nullable private class_1309 owner;
    private final double speed;
    private final float maxDistance;
    private final float minDistance;
    private int updateCountdownTicks;

    public class_1350(class_1321 tameable, double speed, float minDistance, float maxDistance) {
        this.tameable = tameable;
        this.speed = speed;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        // Accepts only this navigation type; the game also accepts bird navigation.
        if (!(tameable.method_5942() instanceof class_1409)) {
            throw new IllegalArgumentException("Unsupported mob type for FollowOwnerGoal");
        }
    }

    @Override
    public boolean method_6264() {
        class_1309 o = tameable.method_35057();
        if (o == null) return false;
        if (tameable.method_60952()) return false;
        if (tameable.method_5858(o) < (double) (minDistance * minDistance)) return false;
        owner = o;
        return true;
    }

    @Override
    public boolean method_6266() {
        if (tameable.method_5942().method_6357()) return false;
        if (tameable.method_60952()) return false;
        return !(tameable.method_5858(owner) <= (double) (maxDistance * maxDistance));
    }

    @Override
    public void method_6269() { updateCountdownTicks = 0; }

    @Override
    public void method_6270() {
        owner = null;
        tameable.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        boolean teleport = tameable.method_60951();
        if (!teleport) tameable.method_5988().method_6226(owner, 10.0F, tameable.method_5978());
        if (--updateCountdownTicks <= 0) {
            updateCountdownTicks = method_38847(10);
            if (teleport) tameable.method_60950();
            else tameable.method_5942().method_6335(owner, speed);
        }
    }
}

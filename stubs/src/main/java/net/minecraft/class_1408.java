// Stand-in for Minecraft's net.minecraft.entity.ai.pathing.EntityNavigation: walks a mob toward a target in straight steps.
package net.minecraft;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class class_1408 {
    protected final class_1308 field_6684; // entity
    protected final class_1937 field_6677; // world
    @Nullable protected class_11 field_6681; // currentPath
    protected double field_6668; // speed

    protected class_1408(class_1308 entity, class_1937 world) {
        this.field_6684 = entity;
        this.field_6677 = world;
    }

    /**
     * findPathTo: a one-node straight path to the block; it reaches the target when that spot is
     * free (an empty collision shape). Null for a spot outside the follow range.
     */
    @Nullable
    public class_11 method_6348(class_2338 target, int distance) {
        class_1324 range = field_6684.method_5996(class_5134.field_23717);
        double maxRange = range == null ? 16.0 : range.method_6194();
        if (field_6684.method_19538().method_1022(class_243.method_24955(target)) > maxRange + distance + 2) return null;
        class_2680 state = field_6677.method_8320(target);
        boolean free = state == null || state.method_26220(field_6677, target).method_1110();
        return new class_11(List.of(target.method_10062()), target.method_10062(), free);
    }

    // findPathTo(x, y, z, distance)
    @Nullable
    public final class_11 method_6352(double x, double y, double z, int distance) {
        return method_6348(class_2338.method_49637(x, y, z), distance);
    }

    // findPathTo(entity, distance)
    @Nullable
    public class_11 method_6349(class_1297 entity, int distance) {
        return method_6348(entity.method_24515(), distance);
    }

    // startMovingTo(x, y, z, speed)
    public boolean method_6337(double x, double y, double z, double speed) {
        return method_6334(method_6352(x, y, z, 1), speed);
    }

    // startMovingTo(entity, speed)
    public boolean method_6335(class_1297 entity, double speed) {
        return method_6334(method_6349(entity, 1), speed);
    }

    // startMovingAlong
    public boolean method_6334(@Nullable class_11 path, double speed) {
        if (path == null) {
            field_6681 = null;
            return false;
        }
        field_6681 = path;
        field_6668 = speed;
        return !path.method_46();
    }

    // isIdle
    public boolean method_6357() { return field_6681 == null || field_6681.method_46(); }

    // stop
    public void method_6340() { field_6681 = null; }

    /** tick: one straight step toward the current node; the node is passed once the mob stands on it. */
    public void method_6360() {
        if (method_6357()) return;
        class_2338 node = field_6681.method_31032();
        if (stepToward(node.method_10263() + 0.5, node.method_10264(), node.method_10260() + 0.5, field_6668)) {
            field_6681.method_44();
        }
    }

    /**
     * Sets the mob's movement input to one step toward the spot (movement speed times the speed
     * multiplier, 0.5 blocks a tick at speed 1.0) and faces it; jumps at a wall in the way. The
     * velocity it already has carries on. True when the mob is already within half a block of the
     * spot horizontally.
     */
    protected boolean stepToward(double x, double y, double z, double speed) {
        double dx = x - field_6684.method_23317(), dz = z - field_6684.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double dy = y - field_6684.method_23318();
        if (dist < 0.5 && Math.abs(dy) < 1.0) return true;
        double step = Math.min(dist, field_6684.method_6029() * speed * 0.5);
        if (dist > 1.0E-4) {
            field_6684.movementInput = new class_243(dx / dist * step, 0, dz / dist * step);
            float yaw = (float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0F;
            field_6684.method_36456(yaw);
        }
        if (field_6684.field_5976 && field_6684.method_24828() && dy > -0.5 && !field_6684.method_6101()) {
            field_6684.method_6100(true);
        } else {
            field_6684.method_6100(false);
        }
        return false;
    }
}

// Stand-in for Minecraft's net.minecraft.entity.ai.control.LookControl: turns the mob's head (and pitch) toward a spot, a limited angle a tick.
package net.minecraft;

public class class_1333 {
    protected final class_1308 field_6359; // entity
    protected float maxYawChange;
    protected float maxPitchChange;
    protected int field_6360; // lookAtTimer
    protected double field_6367; // x
    protected double field_6366; // y
    protected double field_6365; // z

    public class_1333(class_1308 entity) {
        this.field_6359 = entity;
    }

    // lookAt(entity, maxYawChange, maxPitchChange): its eyes
    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        method_6230(entity.method_23317(), entity.method_23320(), entity.method_23321(), maxYawChange, maxPitchChange);
    }

    // lookAt(x, y, z, maxYawChange, maxPitchChange)
    public void method_6230(double x, double y, double z, float maxYawChange, float maxPitchChange) {
        field_6367 = x;
        field_6366 = y;
        field_6365 = z;
        this.maxYawChange = maxYawChange;
        this.maxPitchChange = maxPitchChange;
        field_6360 = 2;
    }

    /** tick: toward the spot while it is fresh; otherwise the head settles back toward the body. */
    public void method_6231() {
        if (field_6360 > 0) {
            field_6360--;
            double dx = field_6367 - field_6359.method_23317();
            double dy = field_6366 - field_6359.method_23320();
            double dz = field_6365 - field_6359.method_23321();
            double flat = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dx) > 1.0E-5 || Math.abs(dz) > 1.0E-5) {
                float targetYaw = (float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0F;
                field_6359.field_6241 = changeAngle(field_6359.field_6241, targetYaw, maxYawChange);
            }
            if (Math.abs(dy) > 1.0E-5 || flat > 1.0E-5) {
                float targetPitch = (float) -(Math.atan2(dy, flat) * 57.2957763671875);
                field_6359.method_36457(changeAngle(field_6359.method_36455(), targetPitch, maxPitchChange));
            }
        } else {
            field_6359.field_6241 = changeAngle(field_6359.field_6241, field_6359.field_6283, 10.0F);
        }
        float diff = class_3532.method_15393(field_6359.field_6241 - field_6359.field_6283);
        float max = field_6359.method_5986();
        if (diff > max) field_6359.field_6241 = field_6359.field_6283 + max;
        if (diff < -max) field_6359.field_6241 = field_6359.field_6283 - max;
    }

    // changeAngle: at most maxChange degrees toward the target
    protected float changeAngle(float from, float to, float maxChange) {
        float d = class_3532.method_15393(to - from);
        d = Math.max(-maxChange, Math.min(maxChange, d));
        return from + d;
    }
}

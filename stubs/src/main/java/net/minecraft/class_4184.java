// Stand-in for Minecraft's net.minecraft.client.render.Camera: at the player's eyes, looking along its rotation.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    class_243 pos = class_243.field_1353;
    float yaw, pitch;

    /** Host side: moves the camera to the entity's eyes. */
    public void update(class_1297 entity) {
        pos = entity.method_33571();
        yaw = entity.method_36454();
        pitch = entity.method_36455();
    }

    // getPos
    public class_243 method_19326() { return pos; }
    // getRotation
    public Quaternionf method_23767() {
        return new Quaternionf().rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0);
    }
}

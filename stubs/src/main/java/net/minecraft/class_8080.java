// Stand-in for Minecraft's net.minecraft.entity.LimbAnimator: limb swing speed and position from how far the entity moved.
package net.minecraft;

public class class_8080 {
    private float speed;
    private float pos;

    // updateLimbs: eases the speed toward the target and advances the swing
    public void method_48568(float targetSpeed, float multiplier) {
        speed += (targetSpeed - speed) * multiplier;
        pos += speed;
    }

    // getSpeed
    public float method_48566() { return speed; }
}

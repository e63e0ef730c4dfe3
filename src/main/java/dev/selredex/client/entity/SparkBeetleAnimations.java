package dev.selredex.client.entity;

import dev.selredex.entity.SparkBeetleEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_7179;
import net.minecraft.class_7184;
import net.minecraft.class_7186;
import net.minecraft.class_7187;

/**
 * The beetle's one-shot keyframe animations, each as long as its one-shot in SparkBeetleEntity.
 * Values are added to the procedural pose: rotations in degrees, moves in model pixels.
 */
@Environment(EnvType.CLIENT)
public final class SparkBeetleAnimations {
    /** A front leg rubs the head. */
    public static final class_7184 GROOM = anim(SparkBeetleEntity.GROOM_TICKS)
            .method_41820("leg_front_left", rot(0, 0, 0, 0.5F, -40, 20, 0, 1.0F, -40, 35, 0, 1.5F, -40, 20, 0, 2.0F, -40, 35, 0, 2.5F, 0, 0, 0))
            .method_41820("head", rot(0, 0, 0, 0.5F, 15, 10, 0, 2.0F, 15, 10, 0, 2.5F, 0, 0, 0))
            .method_41821();
    /** Head down, mandibles chewing. */
    public static final class_7184 EAT = anim(SparkBeetleEntity.EAT_TICKS)
            .method_41820("head", rot(0, 0, 0, 0.2F, 25, 0, 0, 1.1F, 25, 0, 0, 1.3F, 0, 0, 0))
            .method_41820("mandible_left", rot(0, 0, 0, 0.3F, 0, -25, 0, 0.5F, 0, 0, 0, 0.7F, 0, -25, 0, 0.9F, 0, 0, 0, 1.1F, 0, -25, 0, 1.3F, 0, 0, 0))
            .method_41820("mandible_right", rot(0, 0, 0, 0.3F, 0, 25, 0, 0.5F, 0, 0, 0, 0.7F, 0, 25, 0, 0.9F, 0, 0, 0, 1.1F, 0, 25, 0, 1.3F, 0, 0, 0))
            .method_41821();
    /** The horn knocks the ground three times. */
    public static final class_7184 KNOCK = anim(SparkBeetleEntity.KNOCK_TICKS)
            .method_41820("head", rot(0, 0, 0, 0.2F, 35, 0, 0, 0.4F, -5, 0, 0, 0.6F, 35, 0, 0, 0.8F, -5, 0, 0, 1.0F, 35, 0, 0, 1.6F, 0, 0, 0))
            .method_41820("body", rot(0, 0, 0, 0.2F, 8, 0, 0, 1.0F, 8, 0, 0, 1.6F, 0, 0, 0))
            .method_41821();
    /** A jolt: body jumps, antennae flare. */
    public static final class_7184 ZAP = anim(SparkBeetleEntity.ZAP_TICKS)
            .method_41820("body", move(0, 0, 0, 0.1F, 0, 2, 0, 0.3F, 0, 0, 0, 0.8F, 0, 0, 0))
            .method_41820("antenna_left", rot(0, 0, 0, 0.1F, -30, 0, -30, 0.8F, 0, 0, 0))
            .method_41820("antenna_right", rot(0, 0, 0, 0.1F, -30, 0, 30, 0.8F, 0, 0, 0))
            .method_41821();
    /** Two little hops with the wing cases lifted. */
    public static final class_7184 HAPPY = anim(SparkBeetleEntity.HAPPY_TICKS)
            .method_41820("body", move(0, 0, 0, 0.2F, 0, 2, 0, 0.4F, 0, 0, 0, 0.6F, 0, 2, 0, 0.8F, 0, 0, 0, 1.6F, 0, 0, 0))
            .method_41820("elytron_left", rot(0, 0, 0, 0.2F, 0, 0, -20, 1.2F, 0, 0, -20, 1.6F, 0, 0, 0))
            .method_41820("elytron_right", rot(0, 0, 0, 0.2F, 0, 0, 20, 1.2F, 0, 0, 20, 1.6F, 0, 0, 0))
            .method_41821();
    /** Front legs reach forward, body arches back. */
    public static final class_7184 STRETCH = anim(SparkBeetleEntity.STRETCH_TICKS)
            .method_41820("body", rot(0, 0, 0, 0.6F, -12, 0, 0, 1.4F, -12, 0, 0, 2.0F, 0, 0, 0))
            .method_41820("leg_front_left", rot(0, 0, 0, 0.6F, 0, -40, 0, 1.4F, 0, -40, 0, 2.0F, 0, 0, 0))
            .method_41820("leg_front_right", rot(0, 0, 0, 0.6F, 0, 40, 0, 1.4F, 0, 40, 0, 2.0F, 0, 0, 0))
            .method_41821();
    /** Head and antennae snap up. */
    public static final class_7184 PERK = anim(SparkBeetleEntity.PERK_TICKS)
            .method_41820("head", rot(0, 0, 0, 0.15F, -25, 0, 0, 0.5F, -25, 0, 0, 0.7F, 0, 0, 0))
            .method_41820("antenna_left", rot(0, 0, 0, 0.15F, -35, 0, 0, 0.7F, 0, 0, 0))
            .method_41820("antenna_right", rot(0, 0, 0, 0.15F, -35, 0, 0, 0.7F, 0, 0, 0))
            .method_41821();
    /** Grows from small to full size. */
    public static final class_7184 BORN = anim(SparkBeetleEntity.BORN_TICKS)
            .method_41820("body", new class_7179(class_7179.class_7183.field_37886,
                    key(0, class_7186.method_41822(0.2, 0.2, 0.2)), key(1.0F, class_7186.method_41822(1.1, 1.1, 1.1)),
                    key(1.5F, class_7186.method_41822(1, 1, 1))))
            .method_41821();
    /** The body shakes side to side. */
    public static final class_7184 SHAKE = anim(SparkBeetleEntity.SHAKE_TICKS)
            .method_41820("body", rot(0, 0, 0, 0.1F, 0, 0, 15, 0.2F, 0, 0, -15, 0.3F, 0, 0, 15, 0.4F, 0, 0, -15, 0.5F, 0, 0, 15, 0.6F, 0, 0, -15, 1.0F, 0, 0, 0))
            .method_41821();
    /** A back leg scratches the side. */
    public static final class_7184 SCRATCH = anim(SparkBeetleEntity.SCRATCH_TICKS)
            .method_41820("leg_back_left", rot(0, 0, 0, 0.3F, 0, 0, -40, 0.5F, 0, 0, -20, 0.7F, 0, 0, -40, 0.9F, 0, 0, -20, 1.1F, 0, 0, -40, 1.5F, 0, 0, 0))
            .method_41820("body", rot(0, 0, 0, 0.3F, 0, 0, 10, 1.1F, 0, 0, 10, 1.5F, 0, 0, 0))
            .method_41821();
    /** Sways and spins in place, wings buzzing. */
    public static final class_7184 DANCE = anim(SparkBeetleEntity.DANCE_TICKS)
            .method_41820("body", rot(0, 0, 0, 0.45F, 0, 90, 10, 0.9F, 0, 180, -10, 1.35F, 0, 270, 10, 1.8F, 0, 360, 0))
            .method_41820("wing_left", rot(0, 0, 0, 0.3F, 0, -30, 0, 1.5F, 0, -30, 0, 1.8F, 0, 0, 0))
            .method_41820("wing_right", rot(0, 0, 0, 0.3F, 0, 30, 0, 1.5F, 0, 30, 0, 1.8F, 0, 0, 0))
            .method_41821();
    /** Rears up and waves a front leg. */
    public static final class_7184 GREET = anim(SparkBeetleEntity.GREET_TICKS)
            .method_41820("body", rot(0, 0, 0, 0.3F, -20, 0, 0, 1.0F, -20, 0, 0, 1.3F, 0, 0, 0))
            .method_41820("leg_front_right", rot(0, 0, 0, 0.3F, 0, 0, 50, 0.5F, 0, 0, 20, 0.7F, 0, 0, 50, 0.9F, 0, 0, 20, 1.3F, 0, 0, 0))
            .method_41821();
    /** Head and horn aim forward, a front leg held out. */
    public static final class_7184 POINT = anim(SparkBeetleEntity.POINT_TICKS)
            .method_41820("head", rot(0, 0, 0, 0.2F, -10, 0, 0, 1.2F, -10, 0, 0, 1.5F, 0, 0, 0))
            .method_41820("horn", rot(0, 0, 0, 0.2F, -20, 0, 0, 1.2F, -20, 0, 0, 1.5F, 0, 0, 0))
            .method_41820("leg_front_left", rot(0, 0, 0, 0.2F, 0, -50, -20, 1.2F, 0, -50, -20, 1.5F, 0, 0, 0))
            .method_41821();

    private SparkBeetleAnimations() {}

    private static class_7184.class_7185 anim(int ticks) {
        return class_7184.class_7185.method_41818(ticks / 20.0F);
    }

    /** Rotation keyframes from values: first x, y, z at 0, then groups of time, x, y, z. */
    private static class_7179 rot(float... v) {
        return frames(class_7179.class_7183.field_37885, true, v);
    }

    /** Move keyframes, laid out as in rot(). */
    private static class_7179 move(float... v) {
        return frames(class_7179.class_7183.field_37884, false, v);
    }

    private static class_7179 frames(class_7179.class_7182 target, boolean rotate, float[] v) {
        class_7187[] keys = new class_7187[(v.length + 1) / 4];
        for (int i = 0; i < keys.length; i++) {
            int at = i * 4 - 1;
            float time = i == 0 ? 0 : v[at];
            keys[i] = key(time, rotate ? class_7186.method_41829(v[at + 1], v[at + 2], v[at + 3])
                    : class_7186.method_41823(v[at + 1], v[at + 2], v[at + 3]));
        }
        return new class_7179(target, keys);
    }

    private static class_7187 key(float time, org.joml.Vector3f value) {
        return new class_7187(time, value, class_7179.class_7181.field_37884);
    }
}

// Stand-in for Minecraft's net.minecraft.client.render.entity.animation.Transformation: a target and its keyframes, sampled linearly.
package net.minecraft;

import org.joml.Vector3f;

public record class_7179(class_7182 target, class_7187... keyframes) {
    /** The value at a time in seconds (held before the first and after the last keyframe). */
    public Vector3f sample(float t, Vector3f out) {
        int i = 0;
        while (i < keyframes.length - 1 && keyframes[i + 1].timestamp() <= t) i++;
        class_7187 a = keyframes[i], b = keyframes[Math.min(i + 1, keyframes.length - 1)];
        float span = b.timestamp() - a.timestamp();
        float f = span <= 0 ? 0 : Math.clamp((t - a.timestamp()) / span, 0f, 1f);
        return b.interpolation().apply(out, f, a.target(), b.target());
    }

    @FunctionalInterface
    public interface class_7180 {
        Vector3f apply(Vector3f out, float delta, Vector3f from, Vector3f to);
    }

    public static class class_7181 {
        public static final class_7180 field_37884 = (out, f, a, b) -> a.lerp(b, f, out); // LINEAR
    }

    @FunctionalInterface
    public interface class_7182 {
        void apply(class_630 part, Vector3f value);
    }

    public static class class_7183 {
        public static final class_7182 field_37884 = (p, v) -> { p.field_3657 += v.x; p.field_3656 += v.y; p.field_3655 += v.z; }; // TRANSLATE
        public static final class_7182 field_37885 = (p, v) -> { p.field_3654 += v.x; p.field_3675 += v.y; p.field_3674 += v.z; }; // ROTATE
        public static final class_7182 field_37886 = (p, v) -> { p.field_37938 += v.x; p.field_37939 += v.y; p.field_37940 += v.z; }; // SCALE
    }
}

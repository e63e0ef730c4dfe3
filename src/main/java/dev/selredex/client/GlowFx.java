package dev.selredex.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4668;
import net.minecraft.class_4722;
import net.minecraft.class_7833;
import net.minecraft.class_9799;

import org.joml.Matrix4f;

/**
 * Shared helpers for glow effects: halos, starbursts, columns, face glows,
 * bolts, loops and rings, all drawn with one position/color render type.
 * While a world frame renders, glow quads go into a held buffer that is drawn
 * once per frame instead of into the caller's buffer source.
 */
@Environment(EnvType.CLIENT)
public final class GlowFx {
    /** The render type every glow quad is drawn with. */
    public static final class_1921 GLOW = class_1921.method_24049("selredex_glow", class_290.field_1576,
            class_293.class_5596.field_27382, 1536, false, true,
            class_1921.class_4688.method_23598()
                    .method_34578(class_4668.field_29429)
                    .method_23615(class_4668.field_21367)
                    .method_23616(class_4668.field_21350)
                    .method_23603(class_4668.field_21345)
                    .method_23617(false));

    /** Distance in blocks within which callers draw fine glow detail. */
    public static final double DETAIL_RANGE = 32;

    /** Segment count of a full-size glow fan. */
    private static final int SEGMENTS = 14;
    /** Below this radius a fan is drawn as a small mote. */
    private static final float MOTE = 0.07f;

    /** One 64 KiB buffer holds the glow of a whole frame. */
    private static final class_4597.class_4598 HOLD = class_4597.method_22991(new class_9799(65536));

    /**
     * True from the start of a world frame until the first release. While it is set, every glow
     * quad goes into HOLD instead of the caller's buffers.
     */
    private static boolean holding;

    private GlowFx() {}

    public static void init() {
        // START must set the flag before any glow is emitted, or that frame's quads go straight to
        // each caller's buffer source.
        WorldRenderEvents.START.register(c -> holding = true);
        // The usual release point, with the frame's buffer source. LAST passes null so it only
        // flushes HOLD if this one did not run.
        WorldRenderEvents.BEFORE_DEBUG_RENDER.register(c -> release(c.consumers()));
        WorldRenderEvents.LAST.register(c -> release(null));
    }

    /** Draws everything held this frame; only the first call per frame does anything. */
    private static void release(class_4597 caller) {
        // The second of the two end-of-frame hooks arrives here with the flag already cleared and
        // returns.
        if (!holding) return;
        holding = false;
        // The caller's batch for that one render type is drawn before the held glow. It is skipped
        // when the caller is not a class_4598 or is null.
        if (caller instanceof class_4597.class_4598 buffers) {
            buffers.method_22994(class_4722.method_24076());
        }
        HOLD.method_22993();
    }

    public static boolean holding() {
        return holding;
    }

    /**
     * The held glow buffer while a world frame is rendering, otherwise the
     * caller's own buffer source.
     */
    public static class_4588 buffer(class_4597 buffers) {
        // Outside a world frame (holding false), quads go to the caller's source and are drawn
        // whenever that source is flushed.
        return holding ? HOLD.getBuffer(GLOW) : buffers.getBuffer(GLOW);
    }

    /** Animation time in seconds, wrapping once per game day. */
    public static float time(float partialTick) {
        class_310 mc = class_310.method_1551();
        // The world time is taken modulo 24000 ticks, so the result lies in [0, 1200) seconds. For
        // example, tick 24010 with partialTick 0.5 gives 10.5 / 20 = 0.525. There is one jump back
        // to 0 per day, and the result is 0 with no world.
        return mc.field_1687 == null ? 0 : ((mc.field_1687.method_8510() % 24000) + partialTick) / 20f;
    }

    /** Smooth flicker for a given spot, de-synced per block. */
    public static float flicker(float time, class_2338 pos, float speed) {
        // Java's % keeps the sign, so n is in (-99, 99). For (1, 2, 3): 13 + 14 + 93 = 120, and
        // 120 % 100 = 20.
        float n = (pos.method_10263() * 13 + pos.method_10264() * 7 + pos.method_10260() * 31) % 100;
        // The weights sum to 1, so s stays in [-1, 1] and the result in [0, 1]. The third term has
        // no n, so it is shared by every block.
        double s = Math.sin(time * speed + n) * 0.5
                + Math.sin(time * speed * 2.7 + n * 1.3) * 0.3
                + Math.sin(time * speed * 5.1) * 0.2;
        return (float) (0.5 + 0.5 * s);
    }

    /** Whether the block's center lies within range of the camera. */
    public static boolean near(class_2338 pos, double range) {
        class_243 cam = class_310.method_1551().field_1773.method_19418().method_19326();
        // Squared distances are compared, so no square root is needed.
        return cam.method_1028(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5)
                < range * range;
    }

    /** Ring segment budget by size, so close swirls stay round without far rings wasting quads. */
    private static int ringSegments(float radius) {
        // Radius 0.3 gives 16 segments, 1.5 gives 24, 5 gives 40.
        return radius < 0.4f ? 16 : radius < 2f ? 24 : 40;
    }

    /** The camera position relative to the block's origin. */
    public static class_243 eye(class_2338 pos) {
        class_243 cam = class_310.method_1551().field_1773.method_19418().method_19326();
        // This is relative to the block's corner, not its center.
        return cam.method_1023(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /** Stable pseudo-random in [-1, 1) for wiggling a vertex by (seed, index). */
    public static float noise(long seed, int i) {
        // The output depends only on (seed, i), so a vertex gets the same offset every frame while
        // the seed holds.
        long h = seed * -7046029254386353131L + i * -4417276706812531889L;
        h ^= h >>> 29;
        h *= -4658895280553007687L;
        h ^= h >>> 32;
        // The low 24 bits give 0..16777215. Dividing by 2^23 gives [0, 2), and subtracting 1 gives
        // [-1, 1). A masked value of 0 gives -1, and 8388608 gives 0.
        return (h & 0xFFFFFF) / 8388608.0f - 1.0f;
    }

    /** Derives a seed that only changes every {@code rate} game ticks, so wiggles step instead of gliding. */
    public static long seed(float time, class_2338 salt, float rate, int extra) {
        // time * 20 is in ticks. With rate 2 and time 1.0, floor(20 / 2) = 10, which changes only
        // every 2 ticks. Long overflow wraps without error.
        return (long) Math.floor(time * 20f / rate) * 31L + salt.method_10063() * 7L + extra * 1013L;
    }

    /**
     * A soft radial-glow "sprite" (view-aligned disc) at a point in space:
     * bright at the core, dimmer at a mid ring and transparent at the rim, so
     * it reads as fuzzy light instead of a flat circle.
     */
    public static void halo(class_4587 poses, class_4597 buffers,
            double x, double y, double z, float radius, int rgb, float strength) {
        // A null position and zero forward mean no pull toward the camera.
        halo(poses, buffers, null, x, y, z, radius, rgb, strength, 0f);
    }

    /**
     * Same halo, but pulled up to {@code forward} blocks toward the camera when
     * a block position is given.
     */
    public static void halo(class_4587 poses, class_4597 buffers,
            class_2338 pos,
            double x, double y, double z, float radius, int rgb, float strength,
            float forward) {
        // Quads this faint are skipped entirely.
        if (strength <= 0.002f) return;
        class_243 at = towardsCamera(pos, x, y, z, forward);
        poses.method_22903();
        poses.method_22904(at.field_1352, at.field_1351, at.field_1350);
        // The camera's rotation turns the disc to face the view, so the fan is built at the local
        // origin.
        poses.method_22907(class_310.method_1551().field_1773.method_19418().method_23767());
        fan(buffer(buffers), poses.method_23760().method_23761(), 0, 0, 0, radius, rgb, strength);
        poses.method_22909();
    }

    /**
     * A flat glow fan around a pose-space center, without turning it toward
     * the camera.
     */
    public static void disc(class_4587 poses, class_4597 buffers,
            double x, double y, double z, float radius, int rgb, float strength) {
        // Unlike halo, a non-positive radius is also rejected here.
        if (strength <= 0.002f || radius <= 0) return;
        fan(buffer(buffers), poses.method_23760().method_23761(), (float) x, (float) y, (float) z, radius, rgb,
                strength);
    }

    /**
     * A quad fan with falloff around a pose-space center; brightest at the
     * center, transparent at the rim. Small discs use fewer segments and skip
     * the mid ring.
     */
    private static void fan(class_4588 vc, Matrix4f m, float cx, float cy, float cz,
            float radius, int rgb, float strength) {
        float r = ((rgb >> 16) & 0xFF) / 255f;
        float g = ((rgb >> 8) & 0xFF) / 255f;
        float b = (rgb & 0xFF) / 255f;
        // Every primitive below is four vertices. Repeating the center makes a quad into a
        // triangle.
        boolean tiny = radius < MOTE;
        // Segment counts are 6 below MOTE, 10 below 0.3, and SEGMENTS otherwise. A full fan is 14
        // × 8 = 112 vertices.
        int segs = tiny ? 6 : radius < 0.3f ? 10 : SEGMENTS;
        float mid = radius * 0.35f;
        for (int i = 0; i < segs; i++) {
            double a0 = Math.PI * 2 * i / segs, a1 = Math.PI * 2 * (i + 1) / segs;
            float c0 = (float) Math.cos(a0), s0 = (float) Math.sin(a0);
            float c1 = (float) Math.cos(a1), s1 = (float) Math.sin(a1);
            if (tiny) {
                vc.method_22918(m, cx, cy, cz).method_22915(r, g, b, strength);
                vc.method_22918(m, cx + c0 * radius, cy + s0 * radius, cz).method_22915(r, g, b, 0);
                vc.method_22918(m, cx + c1 * radius, cy + s1 * radius, cz).method_22915(r, g, b, 0);
                vc.method_22918(m, cx, cy, cz).method_22915(r, g, b, strength);
            } else {
                // The inner triangle runs from the center at full strength to the mid ring at 45%.
                vc.method_22918(m, cx, cy, cz).method_22915(r, g, b, strength);
                vc.method_22918(m, cx + c0 * mid, cy + s0 * mid, cz).method_22915(r, g, b, strength * 0.45f);
                vc.method_22918(m, cx + c1 * mid, cy + s1 * mid, cz).method_22915(r, g, b, strength * 0.45f);
                vc.method_22918(m, cx, cy, cz).method_22915(r, g, b, strength);
                // The outer quad fades from the mid ring at 45% to the rim at 0.
                vc.method_22918(m, cx + c0 * mid, cy + s0 * mid, cz).method_22915(r, g, b, strength * 0.45f);
                vc.method_22918(m, cx + c0 * radius, cy + s0 * radius, cz).method_22915(r, g, b, 0);
                vc.method_22918(m, cx + c1 * radius, cy + s1 * radius, cz).method_22915(r, g, b, 0);
                vc.method_22918(m, cx + c1 * mid, cy + s1 * mid, cz).method_22915(r, g, b, strength * 0.45f);
            }
        }
    }

    /**
     * Where a camera-facing quad actually sits: pulled toward the camera by up
     * to {@code forward} blocks, but never more than half the way there.
     */
    private static class_243 towardsCamera(class_2338 pos, double x, double y, double z, float forward) {
        if (pos == null || forward <= 0) return new class_243(x, y, z);
        // This is the vector from the point to the camera. x, y, z must be in the same
        // block-relative frame as eye().
        class_243 toCamera = eye(pos).method_1023(x, y, z);
        double dist = toCamera.method_1033();
        // A camera sitting on the point gives no direction to pull along.
        if (dist < 1.0e-3) return new class_243(x, y, z);
        // With forward 0.3 and dist 0.4, the pull is 0.2, half the way.
        double pull = Math.min(forward, dist * 0.5);
        // Scaling by pull / dist moves the point exactly pull blocks.
        return new class_243(x, y, z).method_1019(toCamera.method_1021(pull / dist));
    }

    /** Faint camera-facing starburst rays; every other ray is shorter. */
    public static void starburst(class_4587 poses, class_4597 buffers, class_2338 pos,
            double x, double y, double z, int points, float outer, float inner,
            float phase, int rgb, float strength, float forward) {
        if (strength <= 0.002f || outer <= 0) return;
        class_243 at = towardsCamera(pos, x, y, z, forward);
        class_4588 vc = buffer(buffers);
        poses.method_22903();
        poses.method_22904(at.field_1352, at.field_1351, at.field_1350);
        poses.method_22907(class_310.method_1551().field_1773.method_19418().method_23767());
        Matrix4f m = poses.method_23760().method_23761();
        float r = ((rgb >> 16) & 0xFF) / 255f, g = ((rgb >> 8) & 0xFF) / 255f, b = (rgb & 0xFF) / 255f;
        // points of 0 or less draws nothing. Each ray is two triangles, 8 vertices.
        for (int i = 0; i < points; i++) {
            double a0 = phase + Math.PI * 2 * i / points;
            // With outer 1, even rays reach 1 and odd rays reach 0.62.
            float reach = outer * (i % 2 == 0 ? 1.0f : 0.62f);
            float dx = (float) Math.cos(a0), dy = (float) Math.sin(a0);
            float px = -dy * inner, py = dx * inner;       // perpendicular half-width
            for (int side = -1; side <= 1; side += 2) {
                vc.method_22918(m, 0, 0, 0).method_22915(r, g, b, strength);
                vc.method_22918(m, px * side, py * side, 0).method_22915(r, g, b, 0);
                vc.method_22918(m, dx * reach, dy * reach, 0).method_22915(r, g, b, 0);
                vc.method_22918(m, 0, 0, 0).method_22915(r, g, b, strength);
            }
        }
        poses.method_22909();
    }

    /**
     * A fading light column (vertical tapered quads) turned about the vertical
     * axis to face the camera and shifted {@code bias} blocks along its facing.
     */
    public static void column(class_4587 poses, class_4597 buffers, class_2338 pos,
            double x, double y0, double y1, double z, float halfWidth,
            float bias, int rgb, float strength) {
        if (strength <= 0.002f) return;
        class_243 cam = class_310.method_1551().field_1773.method_19418().method_19326();
        // Yaw from this spot toward the camera's horizontal position: the quad's
        // face (its local +Z) points at the camera, so the beam keeps full width.
        double dx = cam.field_1352 - (pos.method_10263() + x);
        double dz = cam.field_1350 - (pos.method_10260() + z);
        float yaw = (float) Math.toDegrees(Math.atan2(dx, dz));
        class_4588 vc = buffer(buffers);
        poses.method_22903();
        // Only x and z are translated, so y0 and y1 are pose-space heights.
        poses.method_22904(x, 0, z);
        poses.method_22907(class_7833.field_40716.rotationDegrees(yaw));
        // Applied after the yaw, so a positive bias moves the column along its facing, toward the
        // camera.
        poses.method_46416(0, 0, bias);

        Matrix4f m = poses.method_23760().method_23761();
        float r = ((rgb >> 16) & 0xFF) / 255f, g = ((rgb >> 8) & 0xFF) / 255f, b = (rgb & 0xFF) / 255f;
        // The tip and foot extend 80% of halfWidth. With halfWidth 0.1, they run 0.08 above hi and
        // 0.08 below lo.
        float lo = (float) y0, hi = (float) y1, base = halfWidth, tip = base * 0.8f;

        for (int side = -1; side <= 1; side += 2) {
            float e = side * base;
            // Core: bright along the center line, fading toward the edge.
            vc.method_22918(m, 0, lo, 0).method_22915(r, g, b, strength);
            vc.method_22918(m, e, lo, 0).method_22915(r, g, b, 0);
            vc.method_22918(m, e, hi, 0).method_22915(r, g, b, 0);
            vc.method_22918(m, 0, hi, 0).method_22915(r, g, b, strength);
            // Fading tip above the top (converging so the head reads pointed).
            vc.method_22918(m, 0, hi, 0).method_22915(r, g, b, strength);
            vc.method_22918(m, e, hi, 0).method_22915(r, g, b, 0);
            // The repeated point closes the quad as a triangle.
            vc.method_22918(m, 0, hi + tip, 0).method_22915(r, g, b, 0);
            vc.method_22918(m, 0, hi + tip, 0).method_22915(r, g, b, 0);
            // Fading foot below the bottom.
            vc.method_22918(m, 0, lo, 0).method_22915(r, g, b, strength);
            vc.method_22918(m, e, lo, 0).method_22915(r, g, b, 0);
            vc.method_22918(m, 0, lo - tip, 0).method_22915(r, g, b, 0);
            vc.method_22918(m, 0, lo - tip, 0).method_22915(r, g, b, 0);
        }
        poses.method_22909();
    }

    /**
     * A flat rectangular glow on the face toward -Z (pose-space), faded to the
     * edges. Routed through the shared held buffer like everything else.
     */
    public static void northFace(class_4587 poses, class_4597 buffers,
            float minX, float minY, float maxX, float maxY, float facing, int rgb, float strength) {
        if (strength <= 0.002f) return;
        class_4588 vc = buffer(buffers);
        // The pose is used as is, with no push. The face sits at z = -facing.
        Matrix4f m = poses.method_23760().method_23761();
        float r = ((rgb >> 16) & 0xFF) / 255f, g = ((rgb >> 8) & 0xFF) / 255f, b = (rgb & 0xFF) / 255f;
        float cx = (minX + maxX) / 2, cy = (minY + maxY) / 2, z = -facing;
        // Bright at the center, fading to the rim (four corner fans).
        float[][] corners = {{minX, minY}, {maxX, minY}, {maxX, maxY}, {minX, maxY}};
        for (int i = 0; i < 4; i++) {
            float[] a = corners[i], c = corners[(i + 1) % 4];
            vc.method_22918(m, cx, cy, z).method_22915(r, g, b, strength);
            // Corners keep 15% of the strength, so the rim is dim but not transparent.
            vc.method_22918(m, a[0], a[1], z).method_22915(r, g, b, strength * 0.15f);
            vc.method_22918(m, c[0], c[1], z).method_22915(r, g, b, strength * 0.15f);
            vc.method_22918(m, cx, cy, z).method_22915(r, g, b, strength);
        }
    }

    // ----- energy strips -----

    /**
     * A pair of quads between two pose-space points, widened across the view
     * direction, bright along the line and transparent at the edges.
     */
    public static void strip(class_4588 vc, Matrix4f m, class_243 a, class_243 b,
            class_243 eyeInPose, float halfWidth, int rgb, float strength) {
        if (strength <= 0.002f) return;
        class_243 axis = b.method_1020(a);
        // Crossing the segment with the view ray to its midpoint gives a width perpendicular to
        // both. eyeInPose must be in the same space as a and b.
        class_243 side = axis.method_1036(a.method_1019(b).method_1021(0.5).method_1020(eyeInPose));
        double len = side.method_1033();
        // This happens for a zero-length segment or one pointing straight at the eye.
        if (len < 1.0e-7) return;
        // The side vector becomes halfWidth long, so the strip is 2 × halfWidth wide.
        side = side.method_1021(halfWidth / len);
        float r = ((rgb >> 16) & 0xFF) / 255f, g = ((rgb >> 8) & 0xFF) / 255f, bl = (rgb & 0xFF) / 255f;
        for (int s = -1; s <= 1; s += 2) {
            class_243 pa = a.method_1019(side.method_1021(s)), pb = b.method_1019(side.method_1021(s));
            vc.method_22918(m, (float) a.field_1352, (float) a.field_1351, (float) a.field_1350)
                    .method_22915(r, g, bl, strength);
            vc.method_22918(m, (float) pa.field_1352, (float) pa.field_1351, (float) pa.field_1350)
                    .method_22915(r, g, bl, 0);
            vc.method_22918(m, (float) pb.field_1352, (float) pb.field_1351, (float) pb.field_1350)
                    .method_22915(r, g, bl, 0);
            vc.method_22918(m, (float) b.field_1352, (float) b.field_1351, (float) b.field_1350)
                    .method_22915(r, g, bl, strength);
        }
    }

    /** Jagged bolt: a whitened core plus a 3.4x wider colored glow around it. */
    public static void bolt(class_4587 poses, class_4597 buffers, class_243 eye,
            class_243 from, class_243 to, long seed, float wiggle, float coreWidth, int rgb, float strength) {
        bolt(poses, buffers, eye, from, to, class_243.field_1353, seed, wiggle, coreWidth, rgb, strength);
    }

    /**
     * Jagged bolt with a bow: {@code bow} is added at mid-path (pose space),
     * so the bolt arcs instead of running straight between the two points.
     */
    public static void bolt(class_4587 poses, class_4597 buffers, class_243 eye,
            class_243 from, class_243 to, class_243 bow, long seed, float wiggle, float coreWidth, int rgb,
            float strength) {
        if (strength <= 0.002f) return;
        class_243 span = to.method_1020(from);
        double len = span.method_1033();
        if (len < 1.0e-4) return;
        class_243 dir = span.method_1021(1.0 / len);
        // A helper nearly parallel to dir would make the cross product vanish.
        class_243 helper = Math.abs(dir.field_1351) > 0.9 ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        class_243 side = dir.method_1036(helper).method_1029();
        // Both side and dir are unit length and perpendicular, so up is unit length too.
        class_243 up = side.method_1036(dir);

        // There is about one segment per 0.06 blocks of path, plus 2, clamped to 3..16. A length
        // of 0.3 with no bow gives 5 + 2 = 7, and a length of 1 gives 18, clamped to 16.
        int segs = class_3532.method_15340((int) ((len + bow.method_1033()) / 0.06) + 2, 3, 16);
        class_4588 vc = buffer(buffers);
        Matrix4f m = poses.method_23760().method_23761();
        // The core is the color moved 75% toward white.
        int core = mix(rgb, 0xFFFFFF, 0.75f);
        class_243 prev = from;
        for (int i = 1; i <= segs; i++) {
            double t = (double) i / segs;
            double arc = Math.sin(t * Math.PI); // bow is largest mid-path, pinned at the ends
            // The last point is exactly `to`. Jitter scales by min(1, 2·arc), which is full from t
            // = 1/6 to 5/6 and falls to zero at both ends.
            class_243 p = (i == segs) ? to
                    : from.method_1019(span.method_1021(t))
                            .method_1019(bow.method_1021(arc))
                            .method_1019(side.method_1021(noise(seed, i * 2) * wiggle * Math.min(1.0, arc * 2)))
                            .method_1019(up.method_1021(noise(seed, i * 2 + 1) * wiggle * Math.min(1.0, arc * 2)));
            // The wide faint glow is emitted before the narrower whitened core.
            strip(vc, m, prev, p, eye, coreWidth * 3.4f, rgb, strength * 0.30f);
            strip(vc, m, prev, p, eye, coreWidth, core, strength);
            prev = p;
        }
    }

    /**
     * A wobbling horizontal loop: the same strips as {@link #bolt}, closed
     * into a circle.
     */
    public static void loop(class_4587 poses, class_4597 buffers, class_243 eye,
            double cx, double cy, double cz, float radius, long seed, float wiggle,
            float coreWidth, int rgb, float strength) {
        if (strength <= 0.002f || radius <= 0) return;
        class_4588 vc = buffer(buffers);
        Matrix4f m = poses.method_23760().method_23761();
        int core = mix(rgb, 0xFFFFFF, 0.75f);
        class_243 prev = null;
        int segs = ringSegments(radius);
        // i runs to segs inclusive. With s = i % segs, the last point repeats the first point's
        // noise, closing the loop exactly.
        for (int i = 0; i <= segs; i++) {
            int s = i % segs;
            double a = Math.PI * 2 * s / segs;
            // The same index drives a radial jitter (s * 2) and a vertical one (s * 2 + 1).
            double r = radius + (wiggle > 0 ? noise(seed, s * 2) * wiggle : 0);
            double lift = wiggle > 0 ? noise(seed, s * 2 + 1) * wiggle : 0;
            class_243 p = new class_243(cx + Math.cos(a) * r, cy + lift, cz + Math.sin(a) * r);
            if (prev != null) {
                strip(vc, m, prev, p, eye, coreWidth * 3.4f, rgb, strength * 0.30f);
                strip(vc, m, prev, p, eye, coreWidth, core, strength);
            }
            prev = p;
        }
    }

    /**
     * A flat horizontal ring in pose space: brightest at {@code radius} and
     * fading to transparent {@code halfWidth} inside and outside it.
     */
    public static void ring(class_4587 poses, class_4597 buffers,
            double x, double y, double z, float radius, float halfWidth, int rgb, float strength) {
        if (strength <= 0.002f || radius <= 0) return;
        class_4588 vc = buffer(buffers);
        Matrix4f m = poses.method_23760().method_23761();
        float r = ((rgb >> 16) & 0xFF) / 255f, g = ((rgb >> 8) & 0xFF) / 255f, b = (rgb & 0xFF) / 255f;
        // inner is clamped at 0, so a halfWidth larger than the radius cannot flip the band past
        // the center.
        float inner = Math.max(0, radius - halfWidth), outer = radius + halfWidth;
        float y32 = (float) y, x32 = (float) x, z32 = (float) z;
        int segs = ringSegments(radius);
        for (int i = 0; i < segs; i++) {
            double a0 = Math.PI * 2 * i / segs, a1 = Math.PI * 2 * (i + 1) / segs;
            float c0 = (float) Math.cos(a0), s0 = (float) Math.sin(a0);
            float c1 = (float) Math.cos(a1), s1 = (float) Math.sin(a1);
            // Each segment is two quads: the inner band fading in to the radius, and the outer
            // band fading out.
            vc.method_22918(m, x32 + c0 * inner, y32, z32 + s0 * inner).method_22915(r, g, b, 0);
            vc.method_22918(m, x32 + c0 * radius, y32, z32 + s0 * radius).method_22915(r, g, b, strength);
            vc.method_22918(m, x32 + c1 * radius, y32, z32 + s1 * radius).method_22915(r, g, b, strength);
            vc.method_22918(m, x32 + c1 * inner, y32, z32 + s1 * inner).method_22915(r, g, b, 0);
            vc.method_22918(m, x32 + c0 * radius, y32, z32 + s0 * radius).method_22915(r, g, b, strength);
            vc.method_22918(m, x32 + c0 * outer, y32, z32 + s0 * outer).method_22915(r, g, b, 0);
            vc.method_22918(m, x32 + c1 * outer, y32, z32 + s1 * outer).method_22915(r, g, b, 0);
            vc.method_22918(m, x32 + c1 * radius, y32, z32 + s1 * radius).method_22915(r, g, b, strength);
        }
    }

    /** Per-channel linear blend of two 24-bit colors. */
    public static int mix(int a, int b, float t) {
        // Per channel, t = 0 gives a and t = 1 gives b. Bits above 24 in either color are dropped.
        int r = class_3532.method_48781(t, (a >> 16) & 0xFF, (b >> 16) & 0xFF);
        int g = class_3532.method_48781(t, (a >> 8) & 0xFF, (b >> 8) & 0xFF);
        return (r << 16) | (g << 8) | class_3532.method_48781(t, a & 0xFF, b & 0xFF);
    }
}

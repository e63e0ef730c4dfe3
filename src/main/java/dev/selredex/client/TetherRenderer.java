/*
 * Keeps a client-side list of tether lines and draws each one from an estimated hand position to
 * its end point. Lines come in through add, at most one per owner and hand. The tick handler ages
 * each line, decides when it is done, and lets it fade for FADE_TICKS ticks before removing it.
 * The render handler draws every line after entities. The end is the payload's fixed point when
 * targetId is negative, otherwise the middle of the target entity. strand turns each line into a
 * sagging, wavering polyline in camera-relative coordinates, and quad emits two fading ribbons per
 * segment. Nothing ticks or draws until init has registered both handlers.
 */
package dev.selredex.client;

import dev.selredex.net.TetherPayload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_638;

import org.joml.Matrix4f;

/**
 * Draws tether lines from players' hands to either a fixed grapple point or a
 * hooked living target, colored per tether.
 *
 * <p>Each strand is a pair of nested ribbons (a bright core inside a wide dim
 * glow), drawn as view-facing quads that fade out towards their edges.
 */
@Environment(EnvType.CLIENT)
public final class TetherRenderer {
    /**
     * Number of polyline segments per strand, so strand computes SEGMENTS + 1 points and emits two
     * ribbons per segment.
     */
    private static final int SEGMENTS = 14;
    /**
     * Length of the fade-out. fading is set to 4 and then counts 3, 2, 1, 0, -1 on later ticks, so
     * the line is removed on the fifth tick after it was marked done.
     */
    private static final int FADE_TICKS = 4;

    /**
     * Holds at most one line per owner id and hand, because add drops any match before appending.
     */
    private static final List<Line> LINES = new ArrayList<>();

    private TetherRenderer() {
    }

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(TetherRenderer::tick);
        WorldRenderEvents.AFTER_ENTITIES.register(TetherRenderer::render);
    }

    /**
     * Replacing rather than adding means a new payload for the same owner and hand restarts the
     * line at age 0 and cancels any fade already in progress.
     */
    public static void add(TetherPayload tether) {
        LINES.removeIf(line -> line.tether.ownerId() == tether.ownerId()
                && line.tether.offHand() == tether.offHand());
        LINES.add(new Line(tether));
    }

    private static void tick(class_310 client) {
        class_638 world = client.field_1687;
        if (world == null) {
            // With no world there is nothing to anchor lines to, so leaving a world discards every
            // line.
            LINES.clear();
            return;
        }
        Iterator<Line> it = LINES.iterator();
        while (it.hasNext()) {
            Line line = it.next();
            // Age advances even while fading, because render also uses age for its time and
            // fade-in values.
            line.age++;
            // A fading line skips the done checks entirely, so fading is set only once per line.
            if (line.fading >= 0) {
                if (--line.fading < 0) {
                    it.remove();
                }
                continue;
            }
            TetherPayload tether = line.tether;
            // A negative targetId marks a grapple to a fixed point rather than a hooked entity.
            boolean grapple = tether.targetId() < 0;
            // Done when the payload's tick budget is used up, when the owner id no longer resolves
            // to a class_1657, when the owner fails method_5805, or, for grapples only, when
            // method_5715 is true.
            boolean done = line.age >= tether.ticks()
                    || !(world.method_8469(tether.ownerId()) instanceof class_1657 owner)
                    || !owner.method_5805()
                    || (grapple && owner.method_5715());
            if (!done) {
                // Looked up again because the pattern variable bound in the condition above is not
                // in scope here.
                class_1657 owner = (class_1657) world.method_8469(tether.ownerId());
                class_243 far = end(world, tether, 1f);
                // Also done when the target is gone or the owner's mid-height point is within
                // stopDistance of the end. For an owner of height 1.8, distance is measured from
                // 0.9 above its position. tickDelta 1f uses current-tick positions.
                done = far == null || owner.method_19538().method_1031(0, owner.method_17682() * 0.5, 0)
                        .method_1022(far) < tether.stopDistance();
            }
            if (done) {
                line.fading = FADE_TICKS;
            }
        }
    }

    /**
     * Draws every line, including fading ones; lines whose owner or target cannot be resolved this
     * frame are skipped here and left for tick to retire.
     */
    private static void render(WorldRenderContext context) {
        class_638 world = context.world();
        class_4597 consumers = context.consumers();
        if (LINES.isEmpty() || world == null || consumers == null) {
            return;
        }
        float tickDelta = context.tickCounter().method_60637(true);
        class_243 camera = context.camera().method_19326();
        // An identity matrix suffices because every position passed to strand has the camera
        // position already subtracted.
        Matrix4f matrix = new class_4587().method_23760().method_23761();
        // All strands this frame share the one buffer obtained from GlowFx.
        class_4588 buffer = GlowFx.buffer(consumers);
        for (Line line : LINES) {
            TetherPayload tether = line.tether;
            if (!(world.method_8469(tether.ownerId()) instanceof class_1657 owner)) {
                continue;
            }
            class_243 to = end(world, tether, tickDelta);
            if (to == null) {
                continue;
            }
            class_243 from = hand(owner, tether.offHand(), tickDelta);
            float time = line.age + tickDelta;
            // Fade-in over two ticks: at time 0.5 alpha is 0.25, and from time 2 onward it is 1.
            float alpha = class_3532.method_15363(time / 2f, 0f, 1f);
            if (line.fading >= 0) {
                // Fade-out factor: at fading 4 with tickDelta 0 it is 5 / 5 = 1, and at fading 0
                // with tickDelta near 1 it approaches 0, so alpha reaches zero just as tick
                // removes the line.
                alpha *= class_3532.method_15363((line.fading + 1 - tickDelta) / (FADE_TICKS + 1f), 0f, 1f);
            }
            strand(buffer, matrix, from.method_1020(camera), to.method_1020(camera),
                    time, tether.color(), alpha);
        }
    }

    /**
     * Returns null when a hooked target is missing or fails method_5805, which both tick and
     * render treat as the end of the line. A grapple point is returned as stored.
     */
    private static class_243 end(class_638 world, TetherPayload tether, float tickDelta) {
        if (tether.targetId() < 0) {
            return tether.point();
        }
        class_1297 target = world.method_8469(tether.targetId());
        if (target == null || !target.method_5805()) {
            return null;
        }
        // Aims at half the target's height above its interpolated position.
        return target.method_30950(tickDelta).method_1031(0, target.method_17682() * 0.5, 0);
    }

    /** Approximates where the firer's coil hand is: a little below the eyes, out to the side and forward. */
    private static class_243 hand(class_1657 player, boolean offHand, float tickDelta) {
        // The off hand takes the opposite of the arm from method_6068, and side is +1 only for
        // field_6183. The result is 0.5 along the look vector, 0.34 sideways and 0.3 down from
        // method_5836.
        class_1306 arm = offHand ? player.method_6068().method_5928() : player.method_6068();
        double side = arm == class_1306.field_6183 ? 1.0 : -1.0;
        class_243 look = player.method_5828(tickDelta);
        class_243 right = class_243.method_1030(0, player.method_5705(tickDelta) + 90f);
        return player.method_5836(tickDelta)
                .method_1019(look.method_1021(0.5))
                .method_1019(right.method_1021(0.34 * side))
                .method_1031(0, -0.3, 0);
    }

    private static void strand(class_4588 buffer, Matrix4f matrix, class_243 from, class_243 to,
                               float time, int color, float alpha) {
        class_243 span = to.method_1020(from);
        double length = span.method_1033();
        // Skips strands too short to give a usable direction, or too faint to see.
        if (length < 0.05 || alpha <= 0.01f) {
            return;
        }
        class_243 dir = span.method_1021(1.0 / length);
        // A fixed helper axis that is nearly parallel to dir would give a near-zero cross product,
        // so the x axis is used when dir is close to vertical.
        class_243 helper = Math.abs(dir.field_1351) > 0.9 ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        class_243 across = dir.method_1036(helper).method_1029();

        // Sagging and humming as it flies out, pulling taut within a few ticks.
        double slack = Math.max(0, 1.0 - time / 5.0);
        // slack falls from 1 at time 0 to 0 at time 5, and it is squared for the sag. For a
        // 5-block strand the sag is at most 0.6, and at time 2.5 it is 0.6 × 0.25 = 0.15. hum
        // drops from 0.042 to a steady 0.012, so the line keeps a faint waver.
        double sag = Math.min(1.2, length * 0.12) * slack * slack;
        double hum = 0.012 + 0.03 * slack;

        // belly is 0 at t = 0 and t = 1, so both the sag and the wave vanish at the ends and the
        // strand stays pinned to from and to.
        class_243[] points = new class_243[SEGMENTS + 1];
        for (int i = 0; i <= SEGMENTS; i++) {
            double t = i / (double) SEGMENTS;
            // Wavering runs along the middle of the rope, like a plucked string.
            double belly = Math.sin(t * Math.PI);
            double wave = Math.sin(time * 2.6 + t * 11) * hum * belly;
            points[i] = from.method_1019(span.method_1021(t))
                    .method_1031(0, -sag * belly, 0)
                    .method_1019(across.method_1021(wave));
        }

        int core = mix(color, 0xFFFFFF, 0.75f);
        // Per segment, the wide dim glow (half-width 0.05 at 22% alpha) is emitted before the
        // narrow bright core (0.013 at 90%).
        for (int i = 0; i < SEGMENTS; i++) {
            quad(buffer, matrix, points[i], points[i + 1], 0.05f, color, alpha * 0.22f);
            quad(buffer, matrix, points[i], points[i + 1], 0.013f, core, alpha * 0.9f);
        }
    }

    /** A view-facing ribbon segment: opaque at the segment, fading at the edges. */
    private static void quad(class_4588 buffer, Matrix4f matrix, class_243 a, class_243 b,
                             float halfWidth, int rgb, float alpha) {
        // Coordinates are camera-relative, so the segment midpoint is also the view direction.
        // Crossing it with the segment gives a side vector across both, which keeps the ribbon
        // facing the camera.
        class_243 along = b.method_1020(a);
        class_243 facing = a.method_1019(b).method_1021(0.5);
        class_243 side = along.method_1036(facing);
        double len = side.method_1033();
        // A segment pointing straight at the camera has no usable side vector and is skipped.
        if (len < 1.0e-6) {
            return;
        }
        side = side.method_1021(halfWidth / len);

        float r = ((rgb >> 16) & 0xFF) / 255f;
        float g = ((rgb >> 8) & 0xFF) / 255f;
        float bl = (rgb & 0xFF) / 255f;
        // One four-vertex strip per side, s = -1 and s = +1: centre a, edge a, edge b, centre b.
        // The centre carries alpha and the edges 0, so each half fades outward.
        for (int s = -1; s <= 1; s += 2) {
            class_243 edgeA = a.method_1019(side.method_1021(s));
            class_243 edgeB = b.method_1019(side.method_1021(s));
            buffer.method_22918(matrix, (float) a.field_1352, (float) a.field_1351, (float) a.field_1350)
                    .method_22915(r, g, bl, alpha);
            buffer.method_22918(matrix, (float) edgeA.field_1352, (float) edgeA.field_1351, (float) edgeA.field_1350)
                    .method_22915(r, g, bl, 0f);
            buffer.method_22918(matrix, (float) edgeB.field_1352, (float) edgeB.field_1351, (float) edgeB.field_1350)
                    .method_22915(r, g, bl, 0f);
            buffer.method_22918(matrix, (float) b.field_1352, (float) b.field_1351, (float) b.field_1350)
                    .method_22915(r, g, bl, alpha);
        }
    }

    /**
     * Combines each 8-bit channel with class_3532.method_48781 using t. Any alpha byte in the
     * inputs is dropped, and the result holds only RGB.
     */
    private static int mix(int a, int b, float t) {
        int r = class_3532.method_48781(t, (a >> 16) & 0xFF, (b >> 16) & 0xFF);
        int g = class_3532.method_48781(t, (a >> 8) & 0xFF, (b >> 8) & 0xFF);
        int bl = class_3532.method_48781(t, a & 0xFF, b & 0xFF);
        return (r << 16) | (g << 8) | bl;
    }

    /**
     * Per-line state: age counts ticks since add, and fading is -1 while the line is active,
     * otherwise the ticks left before removal.
     */
    @Environment(EnvType.CLIENT)
    private static final class Line {
        final TetherPayload tether;
        int age;
        int fading = -1;

        Line(TetherPayload tether) {
            this.tether = tether;
        }
    }
}

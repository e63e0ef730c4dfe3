package dev.selredex.client;

import dev.selredex.net.ArcPayload;
import dev.selredex.registry.ModParticles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;

/**
 * Builds spark arcs from streamed {@link ArcPayload}s. Each one is drawn as a white-hot core
 * and a soft coloured halo sharing one jagged path, an extra thin strand on strong strikes,
 * and a few short forks.
 *
 * <p>Strikes at or above {@link #RESTRIKE_POWER} are re-drawn {@link #RESTRIKE_DELAY} ticks
 * later at reduced power, so a burst reads as vibration rather than a projectile. Beads are
 * small, shrink near the camera and are hidden right in front of it, and arcs longer than
 * 48 blocks are not drawn at all.
 */
@Environment(EnvType.CLIENT)
public final class ArcRenderer {
    /** Core/fork trace density (blocks per bead). */
    private static final double CORE_STEP = 0.045;
    /** Halo bead spacing (blocks per bead). */
    private static final double HALO_STEP = 0.12;
    /**
     * Only spawn queues an echo, and echoes go straight to draw, so an echo never echoes again. A
     * strike of 0.8 echoes once at 0.44.
     */
    private static final float RESTRIKE_POWER = 0.45f;

    private static final int RESTRIKE_DELAY = 2;

    /**
     * This is cleared whenever the client has no world, so queued echoes never carry into the next
     * world.
     */
    private static final List<Restrike> PENDING = new ArrayList<>();

    private ArcRenderer() {}

    @Environment(EnvType.CLIENT)
    private record Restrike(ArcPayload arc, long dueTick) {}

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1687 == null) {
                PENDING.clear();
                return;
            }
            // Due echoes are collected and removed through the iterator first, then drawn after
            // the scan.
            long now = client.field_1687.method_8510();
            Iterator<Restrike> it = PENDING.iterator();
            List<ArcPayload> due = new ArrayList<>();
            while (it.hasNext()) {
                Restrike r = it.next();
                if (now >= r.dueTick()) {
                    due.add(r.arc());
                    it.remove();
                }
            }
            due.forEach(arc -> draw(client, arc));
        });
    }

    public static void spawn(class_310 client, ArcPayload arc) {
        draw(client, arc);
        // Without a world nothing is queued, since the due tick comes from the world time.
        if (arc.power() >= RESTRIKE_POWER && client.field_1687 != null) {
            PENDING.add(new Restrike(
                    new ArcPayload(arc.from(), arc.to(), arc.color(), arc.power() * 0.55f),
                    client.field_1687.method_8510() + RESTRIKE_DELAY));
        }
    }

    private static void draw(class_310 client, ArcPayload arc) {
        class_638 world = client.field_1687;
        if (world == null) return;
        class_243 from = arc.from(), to = arc.to();
        double length = from.method_1022(to);
        // Arcs shorter than 0.05 blocks or longer than 48 blocks are dropped before any path is
        // built.
        if (length < 0.05 || length > 48.0) return;

        class_5819 rng = world.field_9229;
        // Only the local power is clamped; the payload, including an echo's scaled power, keeps
        // its raw value.
        float power = class_3532.method_15363(arc.power(), 0.1f, 1.0f);

        // The core is the arc's colour blended most of the way to white.
        int core = mix(arc.color(), 0xFFFFFF, 0.7f);
        // One jitter lattice drives the core and the halo, so they share an axis and stack into a
        // single coherent bolt.
        List<class_243> main = jagged(from, to, length, rng);

        // Bright core: small tight beads — the only thing that must read as a line.
        trace(client, main, CORE_STEP, core, 0.90f,
                0.03f + 0.03f * power, 3 + rng.method_43048(2), false);
        // Coloured halo: wider, fainter beads along the same path.
        trace(client, main, HALO_STEP, arc.color(), 0.22f + 0.18f * power,
                0.09f + 0.07f * power, 4, true);
        // On strong strikes, a second thin strand along its own jagged path.
        if (power > 0.5f)
            trace(client, jagged(from, to, length, rng), 0.0315, arc.color(), 0.4f, 0.026f, 3, false);
        // Forks: short branches leaving the trunk in random directions, each with its own jitter.
        int branches = rng.method_43048(2) + (int) ((length / 4.0) * power);
        // A 12-block arc at power 0.5 gets 0 or 1 fork, plus 1 more.
        for (int i = 0; i < branches; i++) {
            // The index lies in 1..size-2, so a fork never starts at either endpoint. jagged
            // returns at least 5 points, so the bound stays positive.
            class_243 start = main.get(1 + rng.method_43048(Math.max(1, main.size() - 2)));
            // The trunk direction is pushed up to ±0.8 per axis and then renormalised, so forks
            // lean along the bolt but can point almost anywhere.
            class_243 dir = to.method_1020(from).method_1029()
                    .method_1031((rng.method_43058() - 0.5) * 1.6, (rng.method_43058() - 0.5) * 1.6, (rng.method_43058() - 0.5) * 1.6)
                    .method_1029();
            double branchLen = 0.25 + rng.method_43058() * 0.6 * power;
            class_243 end = start.method_1019(dir.method_1021(branchLen));
            trace(client, jagged(start, end, branchLen, rng), CORE_STEP, core, 0.75f, 0.024f, 3, false);
        }
        // A crackle of sparks at the struck end, so the transfer reads as physical contact
        // rather than line art.
        if (power > 0.25f) {
            // Power 1.0 gives 5 sparks and power 0.3 gives 2.
            for (int i = 0; i < 2 + (int) (power * 3); i++)
                world.method_8406(class_2398.field_29644, to.field_1352, to.field_1351, to.field_1350,
                        (rng.method_43058() - 0.5) * 0.3, rng.method_43058() * 0.2, (rng.method_43058() - 0.5) * 0.3);
        }
    }

    /**
     * Midpoint-displacement jagged line from {@code a} to {@code b}: each level inserts displaced
     * midpoints with half the previous amplitude, then the whole line gets a gentle upward bow.
     */
    private static List<class_243> jagged(class_243 a, class_243 b, double length, class_5819 rng) {
        class_243 dir = b.method_1020(a).method_1029();
        // A reference axis far from parallel keeps the cross product non-zero. side and up then
        // span the plane perpendicular to the line.
        class_243 side = Math.abs(dir.field_1351) > 0.9 ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        side = dir.method_1036(side).method_1029();
        class_243 up = side.method_1036(dir).method_1029();
        List<class_243> pts = new ArrayList<>(List.of(a, b));
        // Initial displacement grows with length, capped, plus a small floor.
        double amp = Math.min(0.5, length * 0.08) + 0.04;
        // Subdivision depth grows with the length of the line.
        int levels = length < 1 ? 2 : length < 4 ? 3 : length < 9 ? 4 : 5;
        // Each level doubles the segment count: n levels give 2^n + 1 points, so 33 for lines of 9
        // blocks or more. The displacement halves each level.
        for (int level = 0; level < levels; level++) {
            List<class_243> next = new ArrayList<>(pts.size() * 2);
            for (int i = 0; i < pts.size() - 1; i++) {
                class_243 p0 = pts.get(i), p1 = pts.get(i + 1);
                class_243 mid = p0.method_35590(p1, 0.5)
                        .method_1019(side.method_1021((rng.method_43058() * 2 - 1) * amp))
                        .method_1019(up.method_1021((rng.method_43058() * 2 - 1) * amp));
                next.add(p0);
                next.add(mid);
            }
            // The inner loop adds only each segment's start, so the final endpoint is appended
            // once here.
            next.add(pts.getLast());
            pts = next;
            amp *= 0.5;
        }
        // A mild upward bow between the endpoints (zero at both), so a long shot reads as an arc
        // instead of a dead-straight line.
        double sag = length * 0.05;
        int last = pts.size() - 1;
        // Endpoints are skipped so the bolt still meets a and b exactly. The middle rises by
        // length × 0.05, for example 0.5 blocks on a 10-block line.
        for (int i = 1; i < last; i++) {
            double t = (double) i / last;
            pts.set(i, pts.get(i).method_1031(0, Math.sin(t * Math.PI) * sag, 0));
        }
        return pts;
    }

    /** Lay beads along the path at a fixed world-space pitch, carrying the remainder across
     *  segments so the spacing stays even at the joints. */
    private static void trace(class_310 client, List<class_243> path, double step,
                              int color, float alpha, float width, int maxAge, boolean halo) {
        double carry = 0;
        for (int i = 0; i < path.size() - 1; i++) {
            class_243 p0 = path.get(i), p1 = path.get(i + 1);
            double segLen = p0.method_1022(p1);
            double t;
            for (t = carry; t < segLen; t += step) {
                class_243 p = p0.method_35590(p1, t / segLen);
                class_703 proto = client.field_1713.method_3056(
                        ModParticles.ARC, p.field_1352, p.field_1351, p.field_1350, 0, 0, 0);
                // Anything the particle manager returns that is not an ArcParticle, including
                // null, is left unconfigured.
                if (proto instanceof ArcParticle bead)
                    bead.setup(color, alpha, width, maxAge, halo);
            }
            // t has overshot segLen by less than step, and that overshoot starts the next segment.
            // A segment shorter than the carry gets no bead and passes the rest on.
            carry = t - segLen;
        }
    }

    /** Interpolate two colours channel by channel. */
    private static int mix(int a, int b, float t) {
        // With b = 0xFFFFFF and t = 0.7, each channel moves 70% toward 255, so 0x8FDFFF becomes
        // roughly 0xDDF5FF.
        int r = class_3532.method_48781(t, (a >> 16) & 0xFF, (b >> 16) & 0xFF);
        int g = class_3532.method_48781(t, (a >> 8) & 0xFF, (b >> 8) & 0xFF);
        int bl = class_3532.method_48781(t, a & 0xFF, b & 0xFF);
        return (r << 16) | (g << 8) | bl;
    }

}

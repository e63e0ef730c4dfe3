package dev.selredex.client.render;

import dev.selredex.block.CellMode;
import dev.selredex.block.SparkCellBlock;
import dev.selredex.block.SparkNodeBlock;
import dev.selredex.block.entity.SparkCellBlockEntity;
import dev.selredex.client.GlowFx;
import dev.selredex.spark.Frequency;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

/**
 * The spark cell's light show, seeded by position and time (see {@link GlowFx}).
 *
 * <p>A charged cell draws a glowing core that grows with the charge and, up close, arcs from the
 * core to the glass, static crawling up the glass, rings climbing the core, a bolt toward a nearby
 * player and, at full charge, an arc across the top. Reserve cells use their own tint, move slower
 * and skip the player bolt and the top arc. Relay cells also show a ring in their frequency color.
 */
@Environment(EnvType.CLIENT)
public class SparkCellRenderer implements class_827<SparkCellBlockEntity> {
    private static final int SPARK = 0x7FD8FF;
    private static final int RESERVE = 0x8FA8FF;
    /**
     * Indexed by charge, so CHARGE must stay within 0..4. At 4 the core top is 0.1875 + 10/16 =
     * 0.8125, the glass top used by the clamp below.
     */
    private static final float[] CORE_HEIGHT = {0, 2, 5, 7, 10}; // core height per charge, in pixels
    private static final float BOTTOM = 0.1875f;
    private static final double GLASS = 0.305;  // arc end radius at the glass
    private static final double CORE = 0.19;    // arc start radius at the core
    private static final double REACH = 3.5;    // player detection range

    public SparkCellRenderer(class_5614.class_5615 context) {}

    @Override
    public void method_3569(SparkCellBlockEntity cell, float tickDelta, class_4587 matrices,
            class_4597 consumers, int light, int overlay) {
        class_2680 state = cell.method_11010();
        int charge = state.method_11654(SparkCellBlock.CHARGE);
        class_2338 pos = cell.method_11016();
        float t = GlowFx.time(tickDelta);

        // Relay cells show a ring in their frequency color.
        if (state.method_11654(SparkCellBlock.MODE) == CellMode.RELAY && GlowFx.near(pos, GlowFx.DETAIL_RANGE))
            relayRing(matrices, consumers, pos, t, Frequency.color(state.method_11654(SparkNodeBlock.FREQUENCY)), charge);

        // The relay ring above is drawn even at charge 0, dimmed.
        if (charge == 0) return;

        boolean reserveCell = state.method_11654(SparkCellBlock.MODE) == CellMode.RESERVE;
        int tint = reserveCell ? RESERVE : SPARK;
        float pulse = 0.75f + 0.25f * GlowFx.flicker(t, pos, 2.2f);

        // Charged core: a translucent column that grows with the charge.
        float coreTop = BOTTOM + CORE_HEIGHT[charge] / 16f;
        GlowFx.column(matrices, consumers, pos, 0.5, BOTTOM, coreTop, 0.5,
                0.17f + 0.02f * charge, 0.2f, tint, (0.12f + 0.07f * charge) * pulse);
        if (charge >= 2) // soft glow around the cell
            GlowFx.halo(matrices, consumers, pos, 0.5, 0.5, 0.5, 0.5f + 0.12f * charge, tint,
                    0.04f * charge * pulse, 0.4f);

        if (!GlowFx.near(pos, GlowFx.DETAIL_RANGE)) return; // the rest only up close

        class_243 origin = GlowFx.eye(pos);
        // Reserve cells move slower; each cell gets its own phase.
        float rate = reserveCell ? 0.4f : 1f;
        // Same scheme as the arc lamp with other weights: (1, 2, 3) gives 7 + 6 + 39 = 52 mod 16 =
        // 4, so 1.56.
        float phase = Math.floorMod(pos.method_10263() * 7 + pos.method_10264() * 3 + pos.method_10260() * 13, 16) * 0.39f;

        // The nearest player within REACH pulls the first two arcs toward them.
        class_1657 lasher = nearestTraveler(cell, pos);
        double lashYaw = 0, lashY = 0.5;
        if (lasher != null) {
            class_243 head = lasher.method_30950(tickDelta);
            lashYaw = Math.atan2(head.field_1350 - (pos.method_10260() + 0.5), head.field_1352 - (pos.method_10263() + 0.5));
            // Keeps the aimed end between 0.2275 and 0.2 above the core top.
            lashY = class_3532.method_15350(head.field_1351 + lasher.method_5751() * 0.75 - pos.method_10264(), 0.2275, coreTop + 0.2);
        }

        // Arcs from the core to the glass, one more than the charge.
        int arcs = 1 + charge;
        for (int i = 0; i < arcs; i++) {
            float arcPhase = phase + i * 1.7f;
            // Start height swings between just above the base (0.2175) and just below the core
            // top.
            double inner = class_3532.method_16436(0.5 + 0.5 * Math.sin(t * 0.9 * rate + arcPhase), 0.2175, coreTop - 0.02);
            double angle = arcPhase * 2.4 + t * 0.5 * rate * (i % 2 == 0 ? 1 : -1) + 0.8 * Math.sin(t * 1.3 * rate + arcPhase * 3);
            double outer = inner + 0.13 * Math.sin(t * 1.9 * rate + arcPhase * 5);
            boolean onStream = lasher != null && i < 2;
            if (onStream) {                             // aim at the player
                angle = lashYaw + (i == 0 ? -0.1 : 0.1) + 0.05 * Math.sin(t * 7 + i * 2); // slight jitter
                outer = lashY + (i == 0 ? 0.03 : -0.05); // at chest height
            }
            // Keeps ends within 0.2125..0.7875.
            outer = class_3532.method_15350(outer, BOTTOM + 0.025, 0.8125 - 0.025); // nothing through the bases
            double sn = Math.sin(angle);
            double cs = Math.cos(angle);
            // Dividing by the larger of |sin| and |cos| pushes the circle point out to a square.
            // At 45 degrees scale is 0.707, so the radius grows by about 1.41 and the ends reach
            // the glass corners.
            double scale = Math.max(Math.abs(sn), Math.abs(cs));
            class_243 from = new class_243(0.5 + cs * CORE / scale, inner, 0.5 + sn * CORE / scale);
            class_243 to = new class_243(0.5 + cs * GLASS / scale, outer, 0.5 + sn * GLASS / scale);
            // Can exceed 1: charge 4 aimed at a player gives 0.88 * 1.5 = 1.32 times pulse, hence
            // the Math.min caps.
            float arcBright = (0.4f + 0.12f * charge) * pulse * (reserveCell ? 0.6f : 1f)
                    * (onStream ? 1.5f : 1f); // brighter when aimed at a player
            GlowFx.bolt(matrices, consumers, origin, from, to,
                    GlowFx.seed(t, pos, reserveCell ? 5f : 2f, 10 + i), 0.03f, 0.006f + 0.0015f * charge, tint, Math.min(1f, arcBright));
            GlowFx.halo(matrices, consumers, pos, to.field_1352, to.field_1351, to.field_1350, onStream ? 0.11f : 0.055f, tint, Math.min(1f, arcBright * 0.7f), 0.03f);
            if (onStream) GlowFx.halo(matrices, consumers, pos, to.field_1352, to.field_1351, to.field_1350, 0.035f, 0xFFFFFF, 0.8f * pulse, 0.03f);
        }

        // Static on the glass: one seeded bolt per side, more often with more charge.
        for (int f = 0; f < 4; f++) {
            long fseed = GlowFx.seed(t, pos, reserveCell ? 7f : 3f, 20 + f);
            // A side is drawn only when the noise is at or below the threshold. That threshold is
            // -0.54 at charge 1 and 0.24 at charge 4, so more charge draws more sides.
            if (GlowFx.noise(fseed, 0) > (0.1f + 0.13f * charge) * 2 - 1) continue; // skip this side for now
            // f picks the +x, +z, -x and -z faces in turn.
            double fx = f == 0 ? 1 : f == 2 ? -1 : 0, fz = f == 1 ? 1 : f == 3 ? -1 : 0;
            // Both heights read the same noise value. The start is 0.5 only above 0.5 and the end
            // only below -0.5, so a bolt never starts and ends at 0.5; otherwise it spans 0.1875
            // to 0.8125.
            double fromY = GlowFx.noise(fseed, 5) > 0.5f ? 0.5 : 0.1875;
            double toY = GlowFx.noise(fseed, 5) < -0.5f ? 0.5 : 0.8125;
            class_243 aa = onGlass(fx, fz, GlowFx.noise(fseed, 1) * 0.27, fromY);
            class_243 bb = onGlass(fx, fz, GlowFx.noise(fseed, 2) * 0.27, toY);
            GlowFx.bolt(matrices, consumers, origin, aa, bb,
                    GlowFx.seed(t, pos, 2f, 30 + f), 0.05f, 0.009f, tint, 0.95f * pulse);
            GlowFx.halo(matrices, consumers, pos, aa.field_1352, aa.field_1351, aa.field_1350, 0.07f, tint, 0.6f * pulse, 0.03f);
            GlowFx.halo(matrices, consumers, pos, bb.field_1352, bb.field_1351, bb.field_1350, 0.07f, tint, 0.6f * pulse, 0.03f);
        }

        // Live cells: a bolt from the glass toward a nearby player's body; it reaches them within
        // 1.5 blocks, otherwise it stops short.
        if (lasher != null && charge >= 2 && !reserveCell) {
            long lseed = GlowFx.seed(t, pos, 5f, 60);
            if (GlowFx.noise(lseed, 0) > -0.45f) { // most of the time
                // A point at 0.6 of the player's height, made relative to the block corner so it
                // shares the frame of emit.
                class_243 hook = lasher.method_30950(tickDelta).method_1031(0, lasher.method_17682() * 0.6, 0)
                        .method_1023(pos.method_10263(), pos.method_10264(), pos.method_10260());
                double sn = Math.sin(lashYaw), cs = Math.cos(lashYaw);
                double scale = Math.max(Math.abs(sn), Math.abs(cs));
                // Radius 0.33 projected onto the square like the arcs, matching the face offset in
                // onGlass.
                class_243 emit = new class_243(0.5 + cs * 0.33 / scale, 0.5 + 0.12 * GlowFx.noise(lseed, 1),
                        0.5 + sn * 0.33 / scale);
                boolean landed = hook.method_1020(emit).method_1033() < 1.5;
                // When not landed the distance is at least 1.5, so the division is safe. The end
                // sits 0.75 plus 0.2 times noise along the direction to the player.
                class_243 end = landed ? hook // close enough: strike the player
                        : emit.method_1019(hook.method_1020(emit).method_1021((0.75 + 0.2 * GlowFx.noise(lseed, 2)) / hook.method_1020(emit).method_1033()))
                            .method_1031(0, 0.1 * GlowFx.noise(lseed, 3), 0);
                float strike = (0.4f + 0.15f * charge) * pulse;
                GlowFx.bolt(matrices, consumers, origin, emit, end, GlowFx.seed(t, pos, 2f, 61),
                        landed ? 0.07f : 0.1f, 0.011f, tint, strike);
                GlowFx.halo(matrices, consumers, pos, end.field_1352, end.field_1351, end.field_1350, landed ? 0.16f : 0.09f, tint, strike * 0.8f, 0.05f);
                GlowFx.halo(matrices, consumers, pos, emit.field_1352, emit.field_1351, emit.field_1350, 0.1f, 0xFFFFFF, strike * 0.7f, 0.04f);
            }
        }

        // Rings climbing the core, one per charge level.
        for (int k = 0; k < charge; k++) {
            // k / charge spaces the rings evenly, a quarter apart at charge 4. The % 1 wraps each
            // ring back to the bottom.
            float d = (t * 0.4f * rate + k / (float) charge + phase) % 1f; // 0 bottom → 1 top
            // sin(pi * d) is 0 at both ends and 1 midway, so rings fade in and out.
            float a = class_3532.method_15374(d * (float) Math.PI);
            GlowFx.loop(matrices, consumers, origin, 0.5, class_3532.method_16439(d, BOTTOM, coreTop), 0.5,
                    0.275f, 0L, 0f, 0.011f, tint, 0.7f * a * pulse);
        }

        // Full charge: an arc jumps between the two terminals on top.
        if (charge == 4 && !reserveCell) {
            long seed = GlowFx.seed(t, pos, 7f, 50);
            if (GlowFx.noise(seed, 0) > -0.3f) {
                // Corners in eighths: 2.25/8 = 0.28125 and 5.75/8 = 0.71875, both at y 1.0.
                class_243 aa = new class_243(2.25 / 8, 8.0 / 8, 2.25 / 8);
                class_243 bb = new class_243(5.75 / 8, 8.0 / 8, 5.75 / 8);
                float bridge = 0.13f + 0.05f * GlowFx.noise(seed, 1); // arc height
                GlowFx.bolt(matrices, consumers, origin, aa, bb, new class_243(0, bridge, 0),
                        GlowFx.seed(t, pos, 2f, 51), 0.025f, 0.008f, tint, 0.9f);
                GlowFx.halo(matrices, consumers, pos, aa.field_1352, aa.field_1351, aa.field_1350, 0.07f, tint, 0.6f, 0.03f);
                GlowFx.halo(matrices, consumers, pos, bb.field_1352, bb.field_1351, bb.field_1350, 0.07f, tint, 0.6f, 0.03f);
            }
        }
    }

    /** A relay cell's ring in its frequency color with two beads circling it; dimmer when empty. */
    private static void relayRing(class_4587 matrices, class_4597 consumers, class_2338 pos,
            float t, int color, int charge) {
        class_243 origin = GlowFx.eye(pos);
        float bright = charge == 0 ? 0.35f : 0.75f;
        double yy = 0.875 + 0.015 * Math.sin(t * 2.2); // bobbing gently near the top
        double ringRadius = 0.52;
        GlowFx.loop(matrices, consumers, origin, 0.5, yy, 0.5, 0.52f, 0L, 0f, 0.008f, color, bright);
        for (int k = 0; k < 2; k++) { // two beads on opposite sides
            double a = t * 2.4 + k * Math.PI;
            double bx = 0.5 + Math.cos(a) * ringRadius, bz = 0.5 + Math.sin(a) * ringRadius;
            GlowFx.halo(matrices, consumers, pos, bx, yy, bz, 0.075f, color, bright, 0.04f);
            GlowFx.halo(matrices, consumers, pos, bx, yy, bz, 0.028f, 0xFFFFFF, bright, 0.04f);
        }
    }

    /** A point on the glass face with outward direction (nx, 0, nz), shifted sideways by along. */
    private static class_243 onGlass(double nx, double nz, double along, double y) {
        // 0.33 is the face's distance from the centre. The third argument moves the point sideways
        // along the face, and y sets its height.
        return new class_243(0.5 + nx * 0.33 - nz * along, y, 0.5 + nz * 0.33 + nx * along);
    }

    private static class_1657 nearestTraveler(SparkCellBlockEntity cell, class_2338 pos) {
        class_1937 w = cell.method_10997();
        // Searches within REACH blocks of the block centre; a cell with no world returns null and
        // draws no player effects.
        return w == null ? null : w.method_18459(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, REACH, false);
    }
}

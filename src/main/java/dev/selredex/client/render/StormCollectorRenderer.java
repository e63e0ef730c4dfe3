/*
 * Draws a storm collector's effects each frame in block-local coordinates. The render method reads
 * the block state and the entity's interpolated fill, surge, ring lift and strike timer. It then
 * draws the rings, the charged glow and the rising squares, the rod-tip light and the falling rain
 * motes, and finally the surge arcs and flash. A shared camera position and a distance check
 * decide which thin strips and bolts are drawn. Nothing is drawn without a world.
 */
package dev.selredex.client.render;

import dev.selredex.block.SparkNodeBlock;
import dev.selredex.block.StormCollectorBlock;
import dev.selredex.block.entity.StormCollectorBlockEntity;
import dev.selredex.client.GlowFx;
import dev.selredex.client.Parts;
import dev.selredex.spark.Frequency;
import dev.selredex.spark.SparkFx;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

import org.joml.Matrix4f;

/**
 * Storm collector rendering: two floating rings, the charged inner glow, the light at the
 * lightning rod's tip, motes falling around the rod in rain, and the jumping arcs and flash of a
 * surge.
 */
@Environment(EnvType.CLIENT)
public class StormCollectorRenderer implements class_827<StormCollectorBlockEntity> {

    /**
     * Colours are packed 0xRRGGBB without alpha; the alpha is passed separately to each GlowFx
     * call.
     */
    private static final int ELMO = 0xB8A6FF; // white-blue of the rod tip
    private static final int CHANNEL = 0x8FE0FF; // cold blue of the charged inner glow
    private static final int STORM = SparkFx.STORM_COLOR; // violet-white of the arcs
    /**
     * Number of ring links; each copy is turned 360/8 = 45 degrees from the last.
     */
    private static final int LINKS = 8;
    /**
     * Resting heights of the lower and upper ring, in blocks, used when lift is 0.
     */
    private static final float[] RING_REST = {0.75f, 0.875f};
    private static final float[] RING_SIZE = {1f, 0.837f};
    private static final float RING_RADIUS = 0.346875f; // ring radius in block units
    private static final int MOTES = 5;
    /**
     * A mote's fall takes 1/0.45, about 2.2 units of t.
     */
    private static final float FALL_RATE = 0.45f; // fall cycles per unit of t
    /**
     * Six tail points spaced 0.025 of a cycle apart give a tail that spans 0.15 of the fall.
     */
    private static final float TAIL_STEP = 0.025f;
    private static final int MOTE_TAIL = 6;
    // skirt squares in pixels as {height, half size}, bottom first
    private static final float[][] SKIRTS = {{11.5f, 5.2f}, {13.5f, 4.7f}, {15.5f, 3.7f}};

    /**
     * The context is ignored, so the renderer keeps no state.
     */
    public StormCollectorRenderer(class_5614.class_5615 ctx) {}

    @Override
    @SuppressWarnings("resource")
    public void method_3569(StormCollectorBlockEntity collector, float tickDelta, class_4587 m, class_4597 buffers, int light, int overlay) {
        class_1937 world = collector.method_10997();
        // The rod check and the weather queries below need a world, so the whole render is skipped
        // without one.
        if (world == null) {
            return;
        }
        class_2338 pos = collector.method_11016();
        class_2680 state = collector.method_11010();
        boolean charged = state.method_11654(StormCollectorBlock.CHARGED);
        float t = GlowFx.time(tickDelta);
        float fill = collector.shownFill(tickDelta);
        float surge = collector.surge(tickDelta);
        class_243 eye = GlowFx.eye(pos);
        int note = Frequency.color(state.method_11654(SparkNodeBlock.FREQUENCY));
        boolean near = GlowFx.near(pos, GlowFx.DETAIL_RANGE);

        // The rings are always drawn; their traced light loop is drawn only when the collector is
        // charged and near.
        rings(collector, tickDelta, m, buffers, state, t, surge, charged && near, note, eye, light, overlay);

        if (charged) {
            float glow = 0.6f + 0.4f * GlowFx.flicker(t, pos, 3f);
            // Each pass turns the matrix 90 degrees about the block centre, so the same north-face
            // quad lands on the next side.
            for (int f = 0; f < 4; f++) { // inner light showing through the waist on all four sides
                m.method_22903();
                m.method_22904(0.5, 0, 0.5);
                m.method_22907(class_7833.field_40716.rotationDegrees(90f * f));
                m.method_22904(-0.5, 0, -0.5);
                GlowFx.northFace(m, buffers, 5 / 16f, 4.5f / 16f, 11 / 16f, 8.5f / 16f, 0.01f,
                        CHANNEL, (0.35f + 0.5f * surge) * glow);
                m.method_22909();
            }
            for (int i = 0; i < 2; i++) { // two sparks spiralling up the column
                // The position hash gives one of ten start phases, 0.0 to 0.9, so the two sparks
                // stay half a cycle apart. For example, x=1 and z=2 give 7+26=33, which mod 10 is
                // 3, a phase of 0.3. floorMod keeps the phase non-negative at negative
                // coordinates.
                float climb = (t * 0.55f + i * 0.5f + Math.floorMod(pos.method_10263() * 7 + pos.method_10260() * 13, 10) * 0.1f) % 1f;
                float life = class_3532.method_15374(climb * (float) Math.PI);
                double ang = t * 5.5 + i * Math.PI;
                // As a spark climbs from 10.3 to 16 pixels, its orbit shrinks from 0.36 to 0.24
                // blocks.
                double rad = class_3532.method_16439(climb, 0.36f, 0.24f);
                double gx = 0.5 + Math.cos(ang) * rad;
                double gz = 0.5 + Math.sin(ang) * rad;
                double gy = class_3532.method_16439(climb, 10.3f, 16.0f) / 16.0;
                GlowFx.halo(m, buffers, pos, gx, gy, gz, 0.13f, CHANNEL, 0.6f * life, 0.06f);
                GlowFx.halo(m, buffers, pos, gx, gy, gz, 0.045f, 0xFFFFFF, 0.9f * life, 0.06f);
            }
            for (int i = 0; near && i < SKIRTS.length; i++) { // squares lit layer by layer as the charge rises
                // on = clamp(fill*4 - i - 0.5), so layer i starts at fill (i+0.5)/4 and is full at
                // (i+1.5)/4. At fill 0.5, layer 0 is 1, layer 1 is 0.5 and layer 2 is 0.
                float on = class_3532.method_15363(fill * (SKIRTS.length + 1) - i - 0.5f, 0, 1);
                float run = 0.6f + 0.4f * class_3532.method_15374(t * 4.5f - i * 1.3f);
                // Taking the max with surge lights every square during a surge, even squares the
                // fill has not reached.
                square(m, buffers, eye, SKIRTS[i][0] / 16f, SKIRTS[i][1] / 16f, CHANNEL, Math.max(on * 0.75f * run, surge));
            }
        }

        // With a lightning rod on top, its tip glows while charged or while rain falls above it
        class_2338 top = pos.method_10084();
        boolean hasRod = world.method_8320(top).method_27852(class_2246.field_27171);
        boolean storm = world.method_8520(top.method_10084());
        if (hasRod && (charged || storm)) {
            float tipFlicker = GlowFx.flicker(t, pos, 14f);
            float tipStrength = (charged ? 0.6f : 0f) + (storm ? 0.5f : 0f);
            GlowFx.halo(m, buffers, 0.5, 1.93, 0.5, 0.32f + 0.12f * tipFlicker, ELMO,
                    0.35f * tipStrength * (0.6f + 0.4f * tipFlicker));
            GlowFx.halo(m, buffers, 0.5, 1.93, 0.5, 0.09f, 0xFFFFFF, 0.6f * tipStrength * tipFlicker);
        }
        if (hasRod && world.method_8546() && world.method_8311(top.method_10084())) {
            class_4588 buffer = GlowFx.buffer(buffers);
            Matrix4f mat = m.method_23760().method_23761();
            for (int i = 0; i < MOTES; i++) {
                // Offsetting by i/5 spreads the five motes evenly over the fall.
                float cycle = (t * FALL_RATE + i / (float) MOTES) % 1f;
                float alpha = class_3532.method_15374(cycle * (float) Math.PI); // appears, falls, fades
                class_243 p = mote(t, i, cycle);
                GlowFx.halo(m, buffers, p.field_1352, p.field_1351, p.field_1350, 0.11f, ELMO, 0.8f * alpha);
                GlowFx.halo(m, buffers, p.field_1352, p.field_1351, p.field_1350, 0.04f, 0xFFFFFF, alpha);
                class_243 tail = p;
                // The loop stops before the cycle goes below zero, so a tail never reaches back
                // into the previous fall. At cycle 0.06 only h=1 and h=2 run.
                for (int h = 1; h <= MOTE_TAIL && cycle - h * TAIL_STEP > 0f; h++) {
                    // Time is moved back by h*TAIL_STEP/FALL_RATE to match the cycle step, so each
                    // tail point lies where the mote was, swirl included.
                    class_243 prev = mote(t - h * TAIL_STEP / FALL_RATE, i, cycle - h * TAIL_STEP);
                    // Tail alpha fades by 1 - h/7, from 6/7 at the head to 1/7 at the end.
                    GlowFx.strip(buffer, mat, tail, prev, eye, 0.03f, ELMO,
                            0.7f * alpha * (1 - h / (float) (MOTE_TAIL + 1)));
                    tail = prev;
                }
            }
        }

        // Surge: arcs jumping on the four sides, an arc down from the rod tip, a flash, a starburst and
        // a blue glow at the ground
        if (surge > 0.01f) {
            for (int f = 0; near && f < 4; f++) {
                // Faces run f=0 +X, 1 +Z, 2 -X, 3 -Z.
                double fx = f == 0 ? 1 : f == 2 ? -1 : 0;
                double fz = f == 1 ? 1 : f == 3 ? -1 : 0;
                for (int b = 0; b < 2; b++) { // at most two arcs a side
                    // Salts 100 to 113 give each face and arc its own seed, apart from salt 120
                    // used for the rod arc.
                    long v = GlowFx.seed(t, pos, 2f, 100 + f * 4 + b);
                    // The threshold rises with surge: it is 0 at surge 0.3 and 1.0 at surge 0.8,
                    // so more arcs pass as the surge grows.
                    if (GlowFx.noise(v, 30) > surge * 2f - 0.6f) {
                        continue;
                    }
                    // Height is 0.06 + 0.25*(noise+1), so a noise of 0 puts the point at 0.31.
                    class_243 entry = onFace(fx, fz, GlowFx.noise(v, 31) * 0.44, 0.06 + 0.25 * (GlowFx.noise(v, 32) + 1));
                    class_243 exit = onFace(fx, fz, GlowFx.noise(v, 33) * 0.44, 0.06 + 0.25 * (GlowFx.noise(v, 34) + 1));
                    // Arc strength reaches full at surge 0.625.
                    GlowFx.bolt(m, buffers, eye, entry, exit, v, 0.06f, 0.01f, STORM, Math.min(1f, surge * 1.6f));
                }
            }
            long v = GlowFx.seed(t, pos, 2f, 120); // the arc from the rod tip down to the collector's top
            if (hasRod) {
                // The arc runs from the rod tip at y 1.93 to the collector's top at y 1, landing
                // up to 0.2 times the noise off centre.
                GlowFx.bolt(m, buffers, eye, new class_243(0.5, 1.93, 0.5), new class_243(0.5 + 0.2 * GlowFx.noise(v, 1), 1, 0.5 + 0.2 * GlowFx.noise(v, 2)),
                        v, 0.09f, 0.012f, STORM, surge);
            }
            // wave is 1 at the strike and falls to 0 after 10 units. At 5 units it is 0.5, which
            // gives a halo radius of 2.3 and an alpha of 0.15.
            float wave = class_3532.method_15363(1 - collector.sinceStrike(tickDelta) / 10f, 0, 1);
            GlowFx.halo(m, buffers, pos, 0.5, 0.9, 0.5, 1.2f + 2.2f * (1 - wave), 0xFFFFFF,
                    0.6f * wave * wave, 0.6f);
            GlowFx.starburst(m, buffers, pos, 0.5, 1.0, 0.5, 10, 1.4f + 2.4f * (1 - wave),
                    0.09f, t * 0.4f, STORM, 0.45f * wave, 0.6f);
            // the blue afterglow at the ground
            GlowFx.halo(m, buffers, pos, 0.5, 0.45, 0.5, 1.1f, CHANNEL, 0.22f * surge, 0.6f);
        }
    }

    /** Two floating rings: they rise with lift, tilt and counter-rotate; when near, a ring of light is traced too. */
    private static void rings(StormCollectorBlockEntity collector, float tickDelta, class_4587 m,
                              class_4597 buffers, class_2680 state,
                              float t, float surge, boolean near, int note, class_243 eye, int light, int overlay) {
        float lift = collector.ringLift(tickDelta);
        float spin = collector.ringAngle(tickDelta);
        // Above surge 0.25 the links use full packed light 0xF000F0 instead of the block's light.
        int brightness = surge > 0.25f ? 0xF000F0 : light;
        for (int r = 0; r < 2; r++) {
            float drift = (18.5f + r * 5f) / 16f + 0.035f * class_3532.method_15374(t * (1.6f + r * 0.5f) + r * 2f);
            // Height blends from rest to the floating drift height by lift. At lift 0.5 with zero
            // bob, ring 0 sits at 0.75 + 0.5*0.40625 = 0.953, and a surge adds surge²*0.1*(r+1) on
            // top.
            float ay = class_3532.method_16439(lift, RING_REST[r], drift) + surge * surge * 0.1f * (r + 1);
            float scale = RING_SIZE[r] * class_3532.method_16439(lift, 1f, 1.2f);
            // Tilt amplitude in degrees is 0 at rest and reaches 14 at full lift and surge 1.
            float spread = lift * (5f + 9f * surge);
            m.method_22903();
            m.method_22904(0.5, ay, 0.5);
            m.method_22907(class_7833.field_40714.rotationDegrees(spread * class_3532.method_15374(t * 1.3f + r * 1.7f)));
            m.method_22907(class_7833.field_40718.rotationDegrees(spread * class_3532.method_15362(t * 1.1f + r * 2.3f)));
            // The rings spin opposite ways, the upper one at 0.8 speed, and are offset by 22.5
            // degrees, half a link spacing.
            m.method_22907(class_7833.field_40716.rotationDegrees(spin * (r == 0 ? 1f : -0.8f) + r * 22.5f));
            m.method_22905(scale, scale, scale);
            for (int i = 0; i < LINKS; i++) {
                m.method_22903();
                m.method_22907(class_7833.field_40716.rotationDegrees(360f / LINKS * i));
                // The centre is already moved to the block middle, so the part is shifted back
                // after each rotation.
                m.method_22904(-0.5, 0, -0.5);
                Parts.draw(m, buffers, state, Parts.COLLECTOR_RING, note, brightness, overlay);
                m.method_22909();
            }
            // The matrix is popped before the loop, so the light loop is placed by hand from ay
            // and scale and does not tilt.
            m.method_22909();
            if (near) {
                float ringGlow = (0.3f + 0.25f * class_3532.method_15374(t * 3f + r * 2f)) * (0.4f + 0.6f * lift) + surge;
                GlowFx.loop(m, buffers, eye, 0.5, ay + 0.5 / 16f * scale, 0.5, RING_RADIUS * scale,
                        0, 0f, 0.008f, note, Math.min(1f, ringGlow));
            }
        }
    }

    /** Where a spark mote falling around the rod in rain is. */
    private static class_243 mote(float t, int i, float cycle) {
        // The swirl angle grows with cycle, and the radius goes from 1.1 to 0 as (1-cycle)².
        double ang = t * 2.6 + i * Math.PI * 2 / MOTES + cycle * 7; // per-mote swirl, radius shrinks as it falls
        double rad = (1 - cycle) * (1 - cycle) * 1.1;
        // Height uses cycle², so a mote falls slowly at first; at cycle 0.5 it is at y 3.94 with a
        // radius of 0.275.
        return new class_243(0.5 + Math.cos(ang) * rad, class_3532.method_16439(cycle * cycle, 4.6f, 1.95f), 0.5 + Math.sin(ang) * rad);
    }

    /** A point just outside a side face: fx/fz is the face's normal, along the sideways offset along the face, up the height. */
    private static class_243 onFace(double fx, double fz, double along, double up) {
        // 0.515 places the point 0.015 outside the face; (-fz, fx) is the sideways direction. With
        // fx=1 the point is (1.015, up, 0.5+along).
        return new class_243(0.5 + fx * 0.515 - fz * along, up, 0.5 + fz * 0.515 + fx * along);
    }

    private static void square(class_4587 m, class_4597 buffers, class_243 eye, float y, float half, int rgb, float alpha) {
        // Nearly invisible squares are skipped before any buffer work is done.
        if (alpha <= 0.002f) {
            return;
        }
        class_4588 buffer = GlowFx.buffer(buffers);
        Matrix4f mat = m.method_23760().method_23761();
        class_243[] c = {new class_243(0.5 - half, y, 0.5 - half), new class_243(0.5 + half, y, 0.5 - half),
                new class_243(0.5 + half, y, 0.5 + half), new class_243(0.5 - half, y, 0.5 + half)};
        for (int i = 0; i < 4; i++) {
            // Each edge gets a wide, dim strip at 35% alpha and a thin core mixed 70% toward
            // white; (i+1)%4 closes the square back to its first corner.
            GlowFx.strip(buffer, mat, c[i], c[(i + 1) % 4], eye, 0.035f, rgb, alpha * 0.35f);
            GlowFx.strip(buffer, mat, c[i], c[(i + 1) % 4], eye, 0.011f, GlowFx.mix(rgb, 0xFFFFFF, 0.7f), alpha);
        }
    }

    @Override
    public boolean method_3563(StormCollectorBlockEntity collector) {
        // Returns true for every collector; the motes start 4.6 blocks up and surge halos reach
        // past three blocks.
        return true;
    }
}

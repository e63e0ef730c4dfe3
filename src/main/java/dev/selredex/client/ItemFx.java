package dev.selredex.client;

import dev.selredex.block.entity.SparkCellBlockEntity;
import dev.selredex.item.CoilhookItem;
import dev.selredex.item.HookMode;
import dev.selredex.item.SparkNodeBlockItem;
import dev.selredex.item.TuningForkItem;
import dev.selredex.registry.ModComponents;
import dev.selredex.registry.ModItems;
import dev.selredex.registry.ModSounds;
import dev.selredex.spark.Frequency;
import dev.selredex.spark.SparkFx;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4696;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.joml.Matrix4f;

/**
 * The parts the item models cannot draw: the coilhook's charge glow and arcs, the tuning fork's
 * shiver and ring, and the machines' glowing panes. The fork's bend goes in before the model is
 * drawn; everything else is drawn over it afterwards.
 */
@Environment(EnvType.CLIENT)
public final class ItemFx {
    /**
     * Not instantiable; all state and drawing are static.
     */
    private ItemFx() {}

    // --- geometry: texture pixel coords, converted to model space by px/py ---
    private static final double[] FACES = {0.53525, 0.46475}; // both faces of the flat item
    /**
     * A fixed eye point far along z keeps beam strips flat in the item's plane, whatever the
     * camera does.
     */
    private static final class_243 FLAT = new class_243(0.5, 0.5, 4096.0); // far eye point: beams face out of the item
    // Coilhook: the crook's centre and points on its rim.
    private static final double CROOK_X = px(11.2);
    private static final double CROOK_Y = py(4.6);
    private static final double[][] CROOK_RIM = { // {u, v} around the round top
            {11.6, 2.3}, {13.2, 4.4}, {12.2, 6.6}, {9.7, 5.6}, {10.1, 3.2}};
    // The path a marker climbs along the shaft.
    private static final double[] SHAFT_FOOT = {1.9, 13.6};
    private static final double[] SHAFT_HEAD = {7.4, 8.1};
    // Tuning fork: the ball at its foot, the pivot of its bend and its two prongs.
    private static final double BALL_X = px(2.0);
    private static final double BALL_Y = py(13.0);
    private static final double BEND_X = px(7.75);
    private static final double BEND_Y = py(7.75);
    private static final double[] TIP_A = {12.75, 0.75};
    private static final double[] TIP_B = {14.25, 3.25};
    private static final double[] FOOT_A = {6.75, 6.75};
    private static final double[] FOOT_B = {8.75, 8.75};
    private static final float RING_TICKS = 46.0F;

    /**
     * Long.MIN_VALUE means never. age turns it into Float.MAX_VALUE, so no effect plays until a
     * real time is recorded.
     */
    private static long hookFiredAt = Long.MIN_VALUE;
    private static long forkRangAt = Long.MIN_VALUE;

    public static void init() {
        // One timestamp for the fork ring sound, wherever it plays, so every tuning fork drawn
        // shivers and rings together.
        ClientLifecycleEvents.CLIENT_STARTED.register(client ->
                client.method_1483().method_4878((sound, set, range) -> {
                    if (client.field_1687 != null
                            && sound.method_4775().equals(ModSounds.FORK_RING.method_14833())) {
                        forkRangAt = client.field_1687.method_8510();
                    }
                }));
    }

    /** Marks the moment the coilhook fires, for its kick flash. */
    public static void hookFired() {
        class_310 client = class_310.method_1551();
        if (client.field_1687 != null) {
            hookFiredAt = client.field_1687.method_8510();
        }
    }

    /**
     * Turns texture pixel u into model x at the pixel's centre: px(11.2) = 11.7 / 16 = 0.73125.
     */
    private static double px(double u) {
        return (u + 0.5) / 16.0;
    }

    /**
     * Flips v, because texture rows run downward while model y runs up: py(4.6) = 1 - 5.1 / 16 =
     * 0.68125.
     */
    private static double py(double v) {
        return 1.0 - (v + 0.5) / 16.0;
    }

    /**
     * Ticks since the event plus the partial tick, for smooth fades. With no world, no event, or
     * an event later than this world's time (stamped in another world) it gives Float.MAX_VALUE,
     * so every "less than limit" test fails.
     */
    private static float age(long since, float tickDelta) {
        class_310 client = class_310.method_1551();
        return client.field_1687 == null || since == Long.MIN_VALUE || since > client.field_1687.method_8510()
                ? Float.MAX_VALUE : client.field_1687.method_8510() - since + tickDelta;
    }

    private static float tickDelta() {
        return class_310.method_1551().method_60646().method_60637(true);
    }

    /**
     * Before the model draws -- the bend has to be in the matrix before the quads are emitted.
     * A freshly rung fork shivers about its pivot, dying away over {@link #RING_TICKS}.
     */
    public static void before(class_1799 stack, class_811 ctx, class_4587 pose) {
        if (!stack.method_31574(ModItems.TUNING_FORK)) {
            return;
        }
        // Past RING_TICKS the matrix is left untouched.
        float rung = age(forkRangAt, tickDelta());
        if (rung >= RING_TICKS) {
            return;
        }
        float decay = 1.0F - rung / RING_TICKS;
        // The amplitude falls with decay squared: at 23 ticks decay is 0.5 and the swing is at
        // most 0.8 degrees.
        float shiver = 3.2F * decay * decay * class_3532.method_15374(rung * 4.4F);
        // Translate, rotate, translate back, so the bend turns about the pivot, not the model
        // origin.
        pose.method_22904(BEND_X, BEND_Y, 0.5);
        pose.method_22907(class_7833.field_40718.rotationDegrees(shiver));
        pose.method_22904(-BEND_X, -BEND_Y, -0.5);
    }

    /**
     * Flushes the item's own layer before the glow is drawn over it, unless GlowFx is holding
     * the batch.
     */
    private static void settle(class_1799 stack, class_4597 source) {
        // Flushes only for a class_4598 source while GlowFx is not holding; otherwise the glow is
        // simply added on top.
        if (!GlowFx.holding() && source instanceof class_4597.class_4598 buffers) {
            buffers.method_22994(class_4696.method_23678(stack, true));
        }
    }

    /** After the model draws -- the glow goes over it. */
    public static void after(class_1799 stack, class_811 ctx, class_4587 pose, class_4597 source) {
        // Other items return before settle, so their layer is never flushed here.
        if (!stack.method_31574(ModItems.COILHOOK) && !stack.method_31574(ModItems.TUNING_FORK)
                && !(stack.method_7909() instanceof SparkNodeBlockItem)) {
            return;
        }
        settle(stack, source);
        if (stack.method_31574(ModItems.COILHOOK)) {
            hook(stack, ctx, pose, source);
        } else if (stack.method_31574(ModItems.TUNING_FORK)) {
            fork(stack, ctx, pose, source);
        } else {
            machine(stack, pose, source);
        }
    }

    private static void machine(class_1799 stack, class_4587 pose, class_4597 source) {
        float t = GlowFx.time(tickDelta());
        float breath = 0.5F + 0.5F * class_3532.method_15374(t * 2.3F);
        if (stack.method_31574(ModItems.CRANK_COIL)) {
            sides(pose, source, 8, 5.93F, 3.0F, 10.07F, 11.0F, 3.0F, SparkFx.SPARK_COLOR, 0.14F + 0.20F * breath);
        } else if (stack.method_31574(ModItems.STORM_COLLECTOR)) {
            sides(pose, source, 4, 5.0F, 4.5F, 11.0F, 8.5F, -0.2F, 0x8FE0FF, 0.20F + 0.30F * breath);
        } else if (stack.method_31574(ModItems.SPARK_CELL)) {
            // The pane rises with the stored charge; an empty cell shows nothing.
            int level = SparkCellBlockEntity.chargeLevel(stack.method_57825(ModComponents.SPARK, 0));
            if (level > 0) {
                // The table has five entries, so chargeLevel must return 0 to 4. Level 4 raises
                // the pane top to 13 pixels.
                float up = 3.0F + new float[] {0.0F, 2.0F, 5.0F, 7.0F, 10.0F}[level];
                sides(pose, source, 4, 4.5F, 3.0F, 11.5F, up, 2.8F, 0x7FD8FF,
                        (0.12F + 0.06F * level) * (0.7F + 0.3F * breath));
            }
        } else if (stack.method_31574(ModItems.ARC_LAMP)) {
            float flicker = 0.75F + 0.25F * class_3532.method_15374(t * 17.0F) * class_3532.method_15374(t * 5.3F);
            sides(pose, source, 4, 4.5F, 3.5F, 11.5F, 10.5F, 3.8F, 0xFFD9A0, 0.38F * flicker);
        } else if (stack.method_31574(ModItems.SPARK_KILN)) {
            // Two panes on the front only: the upper glow and the lower fire.
            GlowFx.northFace(pose, source, 3.0F / 16, 10.0F / 16, 13.0F / 16, 12.0F / 16,
                    0.012F, 0xFFC060, 0.15F + 0.25F * breath);
            GlowFx.northFace(pose, source, 3.5F / 16, 4.5F / 16, 12.5F / 16, 7.5F / 16,
                    0.0325F, 0xFF7A2A, 0.10F + 0.20F * breath);
        }
    }

    /** The same north-face pane on {@code count} sides, turned evenly about the vertical axis. */
    private static void sides(class_4587 pose, class_4597 source, int count,
                              float x0, float y0, float x1, float y1, float depth, int rgb, float alpha) {
        // Turns are 360 / count * i about the block's centre column: count 4 gives 0, 90, 180 and
        // 270 degrees.
        for (int i = 0; i < count; i++) {
            pose.method_22903();
            pose.method_22904(0.5, 0.0, 0.5);
            pose.method_22907(class_7833.field_40716.rotationDegrees(360.0F / count * i));
            pose.method_22904(-0.5, 0.0, -0.5);
            // Depth is in pixels and becomes -(depth / 16 - 0.004): depth 3.0 gives -0.1835. A
            // negative depth, as on the storm collector, lands on the other side.
            GlowFx.northFace(pose, source, x0 / 16, y0 / 16, x1 / 16, y1 / 16,
                    -(depth / 16 - 0.004F), rgb, alpha);
            pose.method_22909();
        }
    }

    private static void hook(class_1799 stack, class_811 ctx, class_4587 pose, class_4597 source) {
        float tickDelta = tickDelta();
        float t = GlowFx.time(tickDelta);
        // Charge as a 0 to 1 fraction of 2000.
        float charge = class_3532.method_15363(CoilhookItem.charge(stack) / (float) CoilhookItem.CAPACITY, 0.0F, 1.0F);
        int rgb = CoilhookItem.mode(stack) == HookMode.GRAPPLE ? SparkFx.GRAPPLE_COLOR : SparkFx.SPARK_COLOR;
        // Only contexts that pass method_29998 age the kick; elsewhere it stays off.
        float fired = ctx.method_29998() ? age(hookFiredAt, tickDelta) : Float.MAX_VALUE;
        // The kick falls linearly from 1 to 0 over 7 ticks: at 3.5 ticks it is 0.5.
        float kick = fired < 7.0F ? 1.0F - fired / 7.0F : 0.0F;
        if (charge <= 0.0F && kick <= 0.0F) {
            return; // empty and not just fired: nothing to draw
        }
        // The brightness beats.
        float jolt = 0.8F + 0.2F * class_3532.method_15374(t * 9.0F);
        float brightness = (0.30F + 0.70F * charge) * jolt;
        // step changes ten times per unit of t, and every arc pick and seed is keyed on it.
        long step = (long) Math.floor(t * 10.0F);
        for (double depth : FACES) {
            // A coloured halo and a white core at the crook.
            GlowFx.disc(pose, source, CROOK_X, CROOK_Y, depth,
                    0.13F + 0.09F * charge + 0.25F * kick, rgb, 0.5F * brightness + 0.7F * kick);
            GlowFx.disc(pose, source, CROOK_X, CROOK_Y, depth,
                    0.045F + 0.03F * charge, 0xFFFFFF, 0.75F * brightness + 0.5F * kick);
            // Arcs from the crook's centre to its rim. Hash picks (not RNG), so frames of one
            // step agree.
            if (charge > 0.3F) {
                for (int i = 0; i < 2; i++) {
                    // floorMod keeps the index within the five rim points even if the noise value
                    // is negative.
                    double[] edge = CROOK_RIM[Math.floorMod(
                            (int) (GlowFx.noise(step, i) * 97.0F), CROOK_RIM.length)];
                    // Each step and arc gets its own seed, step * 31 + i.
                    GlowFx.bolt(pose, source, FLAT, new class_243(CROOK_X, CROOK_Y, depth),
                            new class_243(px(edge[0]), py(edge[1]), depth), step * 31L + i,
                            0.018F, 0.0045F, rgb, 0.9F * charge);
                }
            }
            // A marker climbs the shaft, faster the fuller the charge.
            float climb = t * (0.55F + 0.9F * charge) % 1.35F;
            if (climb < 1.0F) {
                double x = class_3532.method_16436(climb, px(SHAFT_FOOT[0]), px(SHAFT_HEAD[0]));
                double y = class_3532.method_16436(climb, py(SHAFT_FOOT[1]), py(SHAFT_HEAD[1]));
                float presence = class_3532.method_15374(climb * 3.1415927F);
                GlowFx.disc(pose, source, x, y, depth, 0.085F, rgb,
                        0.6F * brightness * presence);
                GlowFx.disc(pose, source, x, y, depth, 0.03F, 0xFFFFFF,
                        0.6F * brightness * presence);
            }
        }
    }

    private static void fork(class_1799 stack, class_811 ctx, class_4587 pose, class_4597 source) {
        float tickDelta = tickDelta();
        float t = GlowFx.time(tickDelta);
        int rgb = Frequency.color(TuningForkItem.frequency(stack));
        float rung = age(forkRangAt, tickDelta);
        float ring = rung < RING_TICKS ? 1.0F - rung / RING_TICKS : 0.0F;
        float breath = 0.5F + 0.5F * class_3532.method_15374(t * 2.1F);

        class_4588 vc = GlowFx.buffer(source);
        Matrix4f m = pose.method_23760().method_23761();
        // Arc points are turned 45 degrees about the prongs' tips.
        double ox = class_3532.field_15724 / 2.0F;
        double oy = class_3532.field_15724 / 2.0F;
        double mx = (px(TIP_A[0]) + px(TIP_B[0])) / 2.0;
        double my = (py(TIP_A[1]) + py(TIP_B[1])) / 2.0;
        // Arcs reach 0.2 in the field_4317 context and 0.5 elsewhere.
        float reach = ctx == class_811.field_4317 ? 0.2F : 0.5F;
        for (double depth : FACES) {
            // A halo and core on the ball, brighter while the fork rings.
            GlowFx.disc(pose, source, BALL_X, BALL_Y, depth, 0.10F + 0.03F * breath + 0.10F * ring,
                    rgb, 0.4F + 0.2F * breath + 0.4F * ring);
            GlowFx.disc(pose, source, BALL_X, BALL_Y, depth, 0.035F,
                    0xFFFFFF, 0.25F + 0.5F * ring);
            if (ring > 0.0F) {
                // Both prongs glint, and arcs ring out from between their tips.
                glint(vc, m, FOOT_A, TIP_A, depth, rgb, 0.75F * ring);
                glint(vc, m, FOOT_B, TIP_B, depth, rgb, 0.75F * ring);
                for (int i = 0; i < 3; i++) {
                    // Three rings staggered by a third, each growing outward and wrapping about
                    // every 14.3 ticks (1 / 0.07).
                    float out = (rung * 0.07F + i / 3.0F) % 1.0F;
                    float r = 0.06F + reach * out;
                    float fade = (1.0F - out) * ring;
                    class_243 prev = null;
                    // Nine points make eight segments sweeping -55 to 55 degrees; the first point
                    // only seeds prev.
                    for (int k = 0; k <= 8; k++) {
                        double a = Math.toRadians(-55.0 + 110.0 * k / 8.0);
                        double cs = Math.cos(a);
                        double sn = Math.sin(a);
                        class_243 p = new class_243(mx - 0.05 * ox + (ox * cs - oy * sn) * r,
                                my - 0.05 * oy + (oy * cs + ox * sn) * r, depth);
                        if (prev != null) {
                            GlowFx.strip(vc, m, prev, p, FLAT, 0.03F, rgb, 0.4F * fade);
                            GlowFx.strip(vc, m, prev, p, FLAT, 0.009F, 0xFFFFFF, 0.8F * fade);
                        }
                        prev = p;
                    }
                }
            } else {
                // Idle: a faint white spark runs up the first prong on a slow cycle.
                float run = (t * 0.3F) % 1.0F * 3.2F;
                if (run < 1.0F) {
                    double x = class_3532.method_16436(run, px(FOOT_A[0]), px(TIP_A[0]));
                    double y = class_3532.method_16436(run, py(FOOT_A[1]), py(TIP_A[1]));
                    GlowFx.disc(pose, source, x, y, depth, 0.06F, 0xFFFFFF,
                            0.55F * class_3532.method_15374(run * 3.1415927F));
                }
            }
        }
    }

    /**
     * A wide coloured strip at half alpha under a thin white core along the prong.
     */
    private static void glint(class_4588 vc, Matrix4f m, double[] a, double[] b, double depth, int rgb, float alpha) {
        class_243 from = new class_243(px(a[0]), py(a[1]), depth);
        class_243 to = new class_243(px(b[0]), py(b[1]), depth);
        GlowFx.strip(vc, m, from, to, FLAT, 0.050F, rgb, alpha * 0.5F);
        GlowFx.strip(vc, m, from, to, FLAT, 0.014F, 0xFFFFFF, alpha);
    }
}

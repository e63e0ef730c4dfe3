/*
 * Keeps a static list of rings added through ring, ages them once per client tick when not held by
 * the method_1493 check, and draws each one after entities every frame through GlowFx. A ring's
 * radius grows along an ease-out curve from its start to its end size, while its opacity fades
 * with the square of the remaining life. A pulse is dropped once its age reaches its life, and the
 * whole list is emptied while no world is loaded.
 */
package dev.selredex.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * Charge pulses: one-shot rings racing outward from a point. Small and
 * bounded in number.
 */
@Environment(EnvType.CLIENT)
public final class PulseFx {
    /**
     * Caps live pulses: ring silently drops new ones once 96 exist.
     */
    private static final int LIMIT = 96;

    private static final List<Pulse> PULSES = new ArrayList<>();

    private PulseFx() {
    }

    @Environment(EnvType.CLIENT)
    private static final class Pulse {
        final class_243 center;
        final float from;
        final float to;
        final int life;
        final int rgb;
        final float alpha;
        int age;

        Pulse(class_243 center, float from, float to, int life, int rgb, float alpha) {
            this.center = center;
            this.from = from;
            this.to = to;
            // Life is at least 1 tick, so render never divides by zero and a zero or negative
            // duration lasts one tick.
            this.life = Math.max(1, life);
            this.rgb = rgb;
            this.alpha = alpha;
        }
    }

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(PulseFx::tick);
        WorldRenderEvents.AFTER_ENTITIES.register(PulseFx::render);
    }

    /** A ring now, racing from {@code from} to {@code to} over {@code ticks}. */
    public static void ring(class_243 center, float from, float to, int ticks, int rgb, float alpha) {
        if (PULSES.size() < LIMIT) {
            PULSES.add(new Pulse(center, from, to, ticks, rgb, alpha));
        }
    }

    private static void tick(class_310 client) {
        if (client.field_1687 == null) {
            PULSES.clear();
            return;
        }
        // While this check holds, ages stay frozen, so rings keep their size instead of expiring.
        if (client.method_1493()) {
            return;
        }
        // Age advances before the compare. A life of 3 survives at ages 1 and 2 and is removed
        // when age reaches 3.
        PULSES.removeIf(pulse -> ++pulse.age >= pulse.life);
    }

    private static void render(WorldRenderContext context) {
        class_4597 consumers = context.consumers();
        if (PULSES.isEmpty() || consumers == null) {
            return;
        }
        float tickDelta = context.tickCounter().method_60637(true);
        class_243 camera = context.camera().method_19326();
        // A fresh pose stack each frame; positions are made relative to the camera below.
        class_4587 p = new class_4587();
        for (Pulse pulse : PULSES) {
            // The partial tick smooths growth between ticks, and t is capped at 1.
            float t = Math.min(1f, (pulse.age + tickDelta) / pulse.life);
            // Ease-out: at t = 0.5, eased is 0.75, so a 0-to-4 ring has radius 3 while fade is
            // 0.25.
            float eased = 1f - (1f - t) * (1f - t);
            float radius = pulse.from + (pulse.to - pulse.from) * eased;
            float fade = (1f - t) * (1f - t);
            class_243 at = pulse.center.method_1020(camera);
            // The band widens with radius but narrows as the ring ages. Radius 2 at t = 0 gives
            // 0.08 + 0.44 = 0.52.
            float band = 0.08f + 0.22f * radius * (1f - 0.5f * t);
            GlowFx.ring(p, consumers, at.field_1352, at.field_1351, at.field_1350, radius, band, pulse.rgb,
                    pulse.alpha * fade * 0.55f);
            // A thin bright loop marks the ring's front.
            GlowFx.loop(p, consumers, class_243.field_1353, at.field_1352, at.field_1351, at.field_1350, radius,
                    0L, 0f, 0.012f + 0.01f * radius, pulse.rgb, pulse.alpha * fade);
        }
    }
}

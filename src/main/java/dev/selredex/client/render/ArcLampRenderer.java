package dev.selredex.client.render;

import dev.selredex.block.ArcLampBlock;
import dev.selredex.block.entity.ArcLampBlockEntity;
import dev.selredex.client.GlowFx;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_638;
import net.minecraft.class_827;

/**
 * The arc lamp's light show, seeded by position and time (see {@link GlowFx}).
 *
 * <p>A lit lamp draws stacked halos, an arc between the two electrodes, two spinning starbursts
 * and, up close, moths circling the light. Daylight dims the starbursts and the moths; a low fill
 * makes the light sputter, and a fresh strike flashes and lengthens the rays. An unlit lamp's
 * electrodes glow out over a short time.
 */
@Environment(EnvType.CLIENT)
public class ArcLampRenderer implements class_827<ArcLampBlockEntity> {
    /**
     * Midway between the electrode heights: (0.3125 + 0.5625) / 2 = 0.4375.
     */
    private static final double ARC_Y = 0.4375;
    private static final class_243 LOWER = new class_243(0.5, 0.3125, 0.5);
    private static final class_243 UPPER = new class_243(0.5, 0.5625, 0.5);

    private static final int WARM = 0xFFD9A0;  // warm bloom and aura
    private static final int CYAN = 0xA8E8FF;  // arc and inner glow
    private static final int MOTHS = 3;
    private static final int MOTH_TAIL = 4;

    public ArcLampRenderer(class_5614.class_5615 context) {}

    @Override
    public void method_3569(ArcLampBlockEntity lamp, float tickDelta, class_4587 matrices,
            class_4597 consumers, int light, int overlay) {
        class_2338 pos = lamp.method_11016();
        float t = GlowFx.time(tickDelta);
        boolean powered = lamp.method_11010().method_11654(ArcLampBlock.LIT);

        if (!powered) {
            // After switching off, the electrodes glow out over 36 ticks.
            float dying = 1 - lamp.darkTicks(tickDelta) / 36f;
            // Needed past 36 ticks: dying goes negative and its square would light the electrodes
            // again.
            if (dying > 0) {
                GlowFx.halo(matrices, consumers, pos, 0.5, LOWER.field_1351, 0.5, 0.16f, 0xFF7A2A,
                        0.7f * dying * dying, 0.45f);
                GlowFx.halo(matrices, consumers, pos, 0.5, UPPER.field_1351, 0.5, 0.16f, 0xFF7A2A,
                        0.7f * dying * dying, 0.45f);
            }
            return;
        }

        float fill = lamp.shownFill(tickDelta); // shown fill level
        float flicker = 0.8f + 0.2f * GlowFx.flicker(t, pos, 9f);
        if (fill < 0.3f) { // low fill: random dark flickers
            long slip = GlowFx.seed(t, pos, 3f, 7);
            // The threshold falls from 0.9 at fill 0.3 to -0.6 at fill 0, so the dim branch fires
            // more often as the lamp empties.
            if (GlowFx.noise(slip, 0) > fill * 5f - 0.6f) flicker *= 0.3f; // more often toward empty
        }
        // Strike flash right after lighting, fading over 8 ticks.
        float roar = class_3532.method_15363(1 - lamp.litTicks(tickDelta) / 8f, 0, 1);
        // How much daylight reaches the lamp.
        float sun = skyBright(lamp.method_10997(), pos, tickDelta);
        // floorMod keeps the sum in 0..15 even for negative coordinates, giving an offset of 0 to
        // 5.85. Example: (1, 2, 3) gives 44 mod 16 = 12, so 4.68.
        float phase = Math.floorMod(pos.method_10263() * 5 + pos.method_10264() * 3 + pos.method_10260() * 11, 16) * 0.39f;

        // Three stacked halos: wide warm bloom, cyan glow, white core.
        GlowFx.halo(matrices, consumers, pos, 0.5, ARC_Y, 0.5, 1.4f, WARM, 0.30f * flicker, 0.45f);
        GlowFx.halo(matrices, consumers, pos, 0.5, ARC_Y, 0.5, 0.55f, CYAN, 0.45f * flicker, 0.45f);
        GlowFx.halo(matrices, consumers, pos, 0.5, ARC_Y, 0.5, 0.16f, 0xFFFFFF, 0.8f * flicker, 0.45f);

        boolean near = GlowFx.near(pos, GlowFx.DETAIL_RANGE);
        if (near) {
            class_243 eye = GlowFx.eye(pos);
            // The arc: a cyan bolt plus a wider, fainter warm bolt.
            GlowFx.bolt(matrices, consumers, eye, LOWER, UPPER, GlowFx.seed(t, pos, 1f, 1),
                    0.035f, 0.012f, CYAN, flicker);
            GlowFx.bolt(matrices, consumers, eye, LOWER, UPPER, GlowFx.seed(t, pos, 2f, 2),
                    0.06f, 0.006f, WARM, 0.6f * flicker);
        }
        // Starbursts spinning in opposite directions; daylight washes them out and a fresh
        // strike lengthens them.
        float dayWash = (1 - 0.75f * sun) * flicker;
        // Rays run from 1x when roar is 0 to 1.9x right at the strike.
        float length = 1 + 0.9f * roar;
        GlowFx.starburst(matrices, consumers, pos, 0.5, ARC_Y, 0.5, 8,
                1.25f * length * (0.9f + 0.1f * flicker), 0.06f, t * 0.11f + phase, WARM,
                0.20f * dayWash, 0.45f);
        GlowFx.starburst(matrices, consumers, pos, 0.5, ARC_Y, 0.5, 6,
                0.75f * length, 0.045f, -t * 0.17f + phase, CYAN, 0.24f * dayWash, 0.45f);
        // Radius grows from 0.6 to 2.2 as roar falls while alpha drops as roar squared.
        if (roar > 0) // strike flash swells then fades
            GlowFx.halo(matrices, consumers, pos, 0.5, ARC_Y, 0.5,
                    0.6f + 1.6f * (1 - roar), 0xFFFFFF, 0.7f * roar * roar, 0.45f);

        if (!near) return; // moths: close quarters only
        float nightFade = 1 - 0.7f * sun; // moths fade in daylight
        for (int g = 0; g < MOTHS; g++) {
            // Moth speeds are 1.5, 1.95 and 2.4; the odd moth circles the other way.
            float loop = 1.5f + 0.45f * g;
            for (int k = 0; k < MOTH_TAIL; k++) {
                // Each tail point repeats the path 0.035 time units behind the one before.
                float tk = t - k * 0.035f;
                double angle = tk * loop * (g % 2 == 0 ? 1 : -1) + g * 2.1 + phase;
                double radius = 0.5 + 0.13 * Math.sin(tk * 0.9 + g * 1.7) + 0.05 * Math.sin(tk * 6.3 + g);
                double height = ARC_Y + 0.05 + 0.24 * Math.sin(tk * 1.7 + g * 2.4) + 0.03 * Math.sin(tk * 9.1 + g * 3);
                // Tail points fade 1, 0.75, 0.5, 0.25.
                float fade = 1 - k / (float) MOTH_TAIL;
                GlowFx.halo(matrices, consumers,
                        0.5 + Math.cos(angle) * radius, height, 0.5 + Math.sin(angle) * radius,
                        0.05f * fade + 0.012f, 0xFFE9B8, 0.75f * nightFade * fade * fade);
            }
        }
    }

    /** 0 = dark or no world, 1 = full sky light in daytime. */
    private static float skyBright(class_1937 world, class_2338 pos, float tickDelta) {
        // With no world, sun is 0, so starbursts and moths show at full strength.
        if (world == null) return 0;
        // Light level 0..15 scaled to 0..1.
        float sky = world.method_8314(class_1944.field_9284, pos) / 15f;
        float sun = world instanceof class_638 cw
                ? class_3532.method_15363((cw.method_23783(tickDelta) - 0.2f) / 0.8f, 0, 1) : 1;
        return sky * sun;
    }
}

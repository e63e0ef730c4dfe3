package dev.selredex.client;

import dev.selredex.block.CrankCoilBlock;
import dev.selredex.block.entity.CrankCoilBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

/**
 * The crank coil: the rotor turns three times as fast as the handle; the coil glows brighter
 * as it stores charge, and while spinning it shows halos, spark loops, orbiting beads and
 * arcs running down to the ground.
 *
 * <p>Ring geometry: the spark ring sits at height RING_Y with radius {@value #RING_RADIUS}
 * around (0.5, 0.5).
 */
@Environment(EnvType.CLIENT)
public class CrankCoilRenderer implements class_827<CrankCoilBlockEntity> {

    private static final int SPARK = 0x8FDFFF;
    private static final float GEARING = 3f;
    private static final double RING_Y = 0.4375;
    private static final float RING_RADIUS = 0.47f;
    private static final int BEADS = 3, TAIL = 5;

    public CrankCoilRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(CrankCoilBlockEntity coil, float tickDelta, class_4587 matrices,
                            class_4597 vertexConsumers, int light, int overlay) {
        class_2680 state = coil.method_11010();
        // States without TURN are skipped, since reading the property below would throw for them.
        if (!state.method_28498(CrankCoilBlock.TURN)) return;
        class_2338 pos = coil.method_11016();
        float angle = coil.handleAngle(state.method_11654(CrankCoilBlock.TURN));
        float spin = coil.spin();
        // Fill is capped at 1, so glow height and brightness never exceed their full-charge
        // values.
        float fill = Math.min(1f, coil.shownFill(tickDelta));
        float t = GlowFx.time(tickDelta);

        // Rotor: the whole model turns on one axis, geared to turn faster than the handle.
        matrices.method_22903();
        // Moving to the block centre before rotating and back afterwards makes the model turn
        // about its centre, not its corner.
        matrices.method_22904(0.5, 0, 0.5);
        // With the handle at 30° the rotor stands at 90°.
        matrices.method_22907(class_7833.field_40715.rotationDegrees(angle * GEARING));
        matrices.method_22904(-0.5, 0, -0.5);
        Parts.draw(matrices, vertexConsumers, state, Parts.CRANK_ROTOR, light, overlay);

        // Charge glow: eight faces around the rotor, rising higher and brighter with the stored fill.
        if (fill > 0.01f) {
            float surge = 0.7f + 0.3f * GlowFx.flicker(t, pos, 2.5f);
            // The glow top rises from 3/16 when empty to 11/16 at full charge.
            float top = (3 + 8 * fill) / 16f;
            // Eight copies at 45° steps ring the rotor. They are still inside the rotor's push, so
            // they turn with it.
            for (int face = 0; face < 8; face++) {
                matrices.method_22903();
                matrices.method_22904(0.5, 0, 0.5);
                matrices.method_22907(class_7833.field_40716.rotationDegrees(45 * face));
                matrices.method_22904(-0.5, 0, -0.5);
                GlowFx.northFace(matrices, vertexConsumers, 0.370625f, 3 / 16f, 0.629375f,
                        top, -0.1835f, SPARK, (0.12f + 0.3f * fill + 0.25f * spin) * surge);
                matrices.method_22909();
            }
        }
        // This closes the rotor transform, so the handle gets only its own ungeared rotation.
        matrices.method_22909();

        // The handle turns at the crank's own angle.
        matrices.method_22903();
        matrices.method_22904(0.5, 0, 0.5);
        matrices.method_22907(class_7833.field_40715.rotationDegrees(angle));
        matrices.method_22904(-0.5, 0, -0.5);
        Parts.draw(matrices, vertexConsumers, state, Parts.CRANK_HANDLE, light, overlay);
        matrices.method_22909();

        // Below this spin, only the rotor, glow and handle are drawn.
        if (spin <= 0.05f) return;
        // A soft halo around the ring.
        GlowFx.halo(matrices, vertexConsumers, pos, 0.5, RING_Y, 0.5, 0.85f, SPARK, 0.3f * spin, 0.5f);
        // A faint glowing column below the ring.
        GlowFx.column(matrices, vertexConsumers, pos,
                0.5, 3 / 16f, 0.5 + 0.1875, 0.5, 0.36f, 0.34f, 0xB0EEFF, 0.25f * spin);

        if (!GlowFx.near(pos, GlowFx.DETAIL_RANGE)) return;
        class_243 eye = GlowFx.eye(pos);
        // Spark loop around the ring, plus a second, higher loop at high spin.
        GlowFx.loop(matrices, vertexConsumers, eye, 0.5, RING_Y, 0.5, RING_RADIUS,
                GlowFx.seed(t, pos, 2f, 1), 0.035f, 0.016f, SPARK, Math.min(1f, 1.2f * spin));
        if (spin > 0.6f) {
            // This loop fades in between spin 0.6 and 1.0; spin 0.8 gives 0.5.
            GlowFx.loop(matrices, vertexConsumers, eye, 0.5, 10 / 16f, 0.5, 0.42f,
                    GlowFx.seed(t, pos, 2f, 2), 0.03f, 0.012f, SPARK, (spin - 0.6f) / 0.4f);
        }

        // Three comets orbit the ring, each leaving a short cooling tail.
        float orbit = coil.orbit(tickDelta);
        for (int bead = 0; bead < BEADS; bead++) {
            for (int k = 0; k < TAIL; k++) {
                // Beads sit 120° apart, and each tail point lags 0.13 rad behind the one before
                // it, so a tail spans 0.52 rad.
                double a = orbit + bead * Math.PI * 2 / BEADS - k * 0.13;
                double x = 0.5 + Math.cos(a) * RING_RADIUS, z = 0.5 + Math.sin(a) * RING_RADIUS;
                // dim runs 1, 0.8, … 0.2, and alpha follows its square, so the last tail point is
                // at 0.04.
                float dim = 1f - (float) k / TAIL;
                GlowFx.halo(matrices, vertexConsumers, pos, x, RING_Y, z,
                        0.05f + 0.07f * dim, SPARK, Math.min(1f, 1.1f * spin) * dim * dim, 0.04f);
                // Only the head of each comet gets the white core.
                if (k == 0) GlowFx.halo(matrices, vertexConsumers, pos, x, RING_Y, z, 0.045f,
                        0xFFFFFF, Math.min(1f, 1.3f * spin), 0.04f);
            }
        }
        // At high spin, arcs jump from the ring down toward the ground on up to four sides.
        if (spin > 0.45f) {
            for (int side = 0; side < 4; side++) {
                long seed = GlowFx.seed(t, pos, 3f, 10 + side);
                // Each side has its own seed, and it is skipped whenever its noise is below 0.35.
                if (GlowFx.noise(seed, 0) < 0.35f) continue;
                // Sides 0 to 3 map to +x, +z, -x and -z.
                double dx = side == 0 ? 1 : side == 2 ? -1 : 0, dz = side == 1 ? 1 : side == 3 ? -1 : 0;
                class_243 from = new class_243(0.5 + dx * RING_RADIUS, RING_Y, 0.5 + dz * RING_RADIUS);
                // The arc lands 0.01 inside the ring radius near the floor, so it drops almost
                // straight down.
                class_243 to = new class_243(0.5 + dx * 0.46, 0.1, 0.5 + dz * 0.46);
                GlowFx.bolt(matrices, vertexConsumers, eye, from, to, seed, 0.04f, 0.011f, SPARK,
                        Math.min(1f, 1.1f * spin));
            }
        }
    }
}

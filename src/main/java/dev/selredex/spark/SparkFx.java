package dev.selredex.spark;

import dev.selredex.net.ArcPayload;
import dev.selredex.net.TetherPayload;
import dev.selredex.registry.ModSounds;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;

/** Spark visual/audio effects — arcs for transfers, tethers for grapples. */
public final class SparkFx {

    public static final int SPARK_COLOR = 0x9FE4FF;
    public static final int STORM_COLOR = 0xE6DDFF;
    public static final int FIZZLE_COLOR = 0x7FA6C8;
    public static final int GRAPPLE_COLOR = 0xFFB27A;
    public static final int HOME_COLOR = 0xFFE27A;

    /** Effect packets only go to players this close. */
    private static final double VIEW_DISTANCE = 64.0;

    /** Locally spawned effects; no-ops until replaced. */
    public static LocalArc localArc = (from, to, color, power) -> {};
    /**
     * Both hooks do nothing until assigned, so calling them is harmless where nothing replaces
     * them.
     */
    public static LocalRing localRing = (center, from, to, ticks, color, alpha) -> {};

    private SparkFx() {
    }

    /** Arc and zap sound for an energy transfer, scaled by the amount moved. */
    public static void transfer(class_3218 level, class_243 from, class_243 to, int amount, int color) {
        // Power is the amount over 200, clamped to 0.3..1. For example, 50 gives 0.3 after
        // clamping up, 100 gives 0.5, and 400 or more gives 1.0.
        float power = class_3532.method_15363(amount / 200.0F, 0.3F, 1.0F);
        arc(level, from, to, color, power);
        // Volume grows with power from 0.21 to 0.42. Pitch is randomised between 0.85 and 1.25 so
        // repeated zaps don't sound identical.
        level.method_43128(null, to.field_1352, to.field_1351, to.field_1350, ModSounds.ZAP, class_3419.field_15245,
                0.12F + 0.3F * power, 0.85F + level.field_9229.method_43057() * 0.4F);
    }

    /** Spark a lightning bolt between two points. */
    public static void arc(class_3218 level, class_243 from, class_243 to, int color, float power) {
        ArcPayload payload = new ArcPayload(from, to, color, power);
        // Range is measured from the arc's midpoint, so viewers near either end of a short arc are
        // included.
        for (class_3222 player : PlayerLookup.around(level, from.method_35590(to, 0.5), VIEW_DISTANCE)) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    /** Start rendering a grapple tether. A null target means a static anchor point. */
    public static void tether(class_3218 level, class_3222 owner, class_1268 hand,
                              @Nullable class_1297 target, class_243 point, int ticks, int color, float stopDistance) {
        // A target id of -1 means there is no entity, and the tether holds at point instead.
        TetherPayload payload = new TetherPayload(
                owner.method_5628(), hand == class_1268.field_5810,
                target == null ? -1 : target.method_5628(), point, ticks, color, stopDistance);
        for (class_3222 player : PlayerLookup.around(level, owner.method_19538(), VIEW_DISTANCE)) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    /**
     * Approximate world position of the given hand: ahead of the eyes,
     * shifted toward that hand's side and slightly down.
     */
    public static class_243 handPos(class_1657 player, class_1268 hand) {
        // The main hand uses the player's main arm and any other hand uses the opposite arm.
        class_1306 arm = hand == class_1268.field_5808
                ? player.method_6068() : player.method_6068().method_5928();
        // This sign flips the sideways offset along the right vector, +1 for field_6183 and -1
        // otherwise.
        double side = arm == class_1306.field_6183 ? 1.0 : -1.0;

        class_243 look = player.method_5828(1.0F);
        // With zero pitch and yaw turned by 90, this is a horizontal vector across the player's
        // facing.
        class_243 right = class_243.method_1030(0.0F, player.method_36454() + 90.0F);
        // From the eyes, the point moves 0.5 forward along the look, 0.34 to the hand's side and
        // 0.3 down.
        return player.method_33571()
                .method_1019(look.method_1021(0.5))
                .method_1019(right.method_1021(0.34 * side))
                .method_1031(0.0, -0.3, 0.0);
    }

    @FunctionalInterface
    public interface LocalArc {
        void spawn(class_243 from, class_243 to, int color, float power);
    }

    @FunctionalInterface
    public interface LocalRing {
        void spawn(class_243 center, float fromRadius, float toRadius, int ticks, int color, float alpha);
    }
}

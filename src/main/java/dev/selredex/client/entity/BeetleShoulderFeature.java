/*
 * Shows Spark Beetles on players' shoulders using client-local beetle entities. Each client tick,
 * tick rebuilds or updates a pair of riders per player whose method_7356 or method_7308 data holds
 * a shoulder beetle. Slot 0 comes from method_7356 and slot 1 from method_7308. The feature's
 * render method then draws each rider found in RIDERS for that player. RIDERS and ridersWorld are
 * static and shared by all feature instances.
 */
package dev.selredex.client.entity;

import dev.selredex.entity.SparkBeetleEntity;
import dev.selredex.registry.ModEntities;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_591;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_7833;

/**
 * Renders Spark Beetles perched on a player's shoulders, like the parrot.
 *
 * <p>Each client keeps its own beetle entities for every player's shoulders,
 * built from the stored shoulder data and ticked locally; they are rebuilt
 * when the beetle's UUID changes and updated when only its data changes.
 *
 * <p>The beetle is drawn flipped over with a 180° rotation and at half size,
 * offset onto the left or right shoulder and raised while the player sneaks.
 */
@Environment(EnvType.CLIENT)
public class BeetleShoulderFeature extends class_3887<class_742, class_591<class_742>> {
    private static final float SCALE = 0.5f;

    /**
     * Keyed by player UUID. A null slot means that side has no beetle.
     */
    private static final Map<UUID, Rider[]> RIDERS = new HashMap<>();
    /**
     * The world RIDERS was built for, compared by reference to detect a world change.
     */
    private static class_638 ridersWorld;

    public BeetleShoulderFeature(class_3883<class_742, class_591<class_742>> context) {
        super(context);
    }

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(BeetleShoulderFeature::tick);
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((type, renderer, helper, context) -> {
            if (renderer instanceof class_1007 player) {
                helper.register(new BeetleShoulderFeature(player));
            }
        });
    }

    private static void tick(class_310 client) {
        // Any world change, including to null, clears the map so entities created for the old
        // world are never reused.
        if (client.field_1687 != ridersWorld) {
            RIDERS.clear();
            ridersWorld = client.field_1687;
        }
        // While client.method_1493() is true, riders are neither updated nor ticked, but they are
        // kept.
        if (client.field_1687 == null || client.method_1493()) {
            return;
        }
        // Players not reached below, whether without beetles or no longer listed, are dropped by
        // retainAll after the loop.
        Set<UUID> seen = new HashSet<>();
        for (class_1657 player : client.field_1687.method_18456()) {
            class_2487 left = player.method_7356();
            class_2487 right = player.method_7308();
            if (!SparkBeetleEntity.isShoulderBeetle(left) && !SparkBeetleEntity.isShoulderBeetle(right)) {
                continue;
            }
            seen.add(player.method_5667());
            Rider[] riders = RIDERS.computeIfAbsent(player.method_5667(), uuid -> new Rider[2]);
            riders[0] = update(client.field_1687, riders[0], left, player);
            riders[1] = update(client.field_1687, riders[1], right, player);
        }
        RIDERS.keySet().retainAll(seen);
    }

    /**
     * Returns null to clear a slot whose data is not a shoulder beetle. A rider is kept only when
     * the data has a UUID matching its beetle; data without a UUID rebuilds the entity every tick.
     * When only the data differs, just Spark and Frequency are copied over. The rider is ticked
     * against its owner on every call.
     */
    private static Rider update(class_638 world, Rider rider, class_2487 data, class_1657 owner) {
        if (!SparkBeetleEntity.isShoulderBeetle(data)) {
            return null;
        }
        boolean same = rider != null && data.method_25928("UUID") && data.method_25926("UUID").equals(rider.beetle.method_5667());
        if (!same) {
            SparkBeetleEntity beetle = ModEntities.SPARK_BEETLE.method_5883(world);
            // Entity creation can yield null, in which case the slot stays empty until a later
            // tick succeeds.
            if (beetle == null) {
                return null;
            }
            beetle.method_5651(data);
            beetle.method_6179(true);
            rider = new Rider(beetle, data);
        } else if (!data.equals(rider.data)) {
            rider.beetle.setSpark(data.method_10550("Spark"));
            rider.beetle.setFrequency(data.method_10550("Frequency"));
            rider.data = data;
        }
        rider.beetle.tickOnShoulder(owner);
        return rider;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player,
                            float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // Nothing is drawn until tick has created an entry for this player, and nothing is drawn
        // while player.method_5767() is true.
        Rider[] riders = RIDERS.get(player.method_5667());
        if (riders == null || player.method_5767()) {
            return;
        }
        for (int side = 0; side < 2; side++) {
            Rider rider = riders[side];
            if (rider == null) {
                continue;
            }
            // Pushed and popped per side so the right-side transform starts from the player's
            // matrix, not the left's.
            matrices.method_22903();
            // Onto the shoulder, shifted while sneaking.
            matrices.method_46416(side == 0 ? 0.4f : -0.4f, player.method_18276() ? 0.2f : 0.0f, 0.0f);
            // Flip the model over, then half-size it.
            matrices.method_22907(class_7833.field_40718.rotationDegrees(180f));
            // Scaling comes last so the 0.4 and 0.2 offsets stay in full player units rather than
            // being halved.
            matrices.method_22905(SCALE, SCALE, SCALE);
            // The renderer looked up for the beetle draws it with a fixed 180 and the frame's
            // tickDelta.
            class_310.method_1551().method_1561().method_3953(rider.beetle)
                    .method_3936(rider.beetle, 180f, tickDelta, matrices, vertexConsumers, light);
            matrices.method_22909();
        }
    }

    /**
     * Pairs a local beetle with the last data applied to it, compared with equals in update to
     * spot changes.
     */
    @Environment(EnvType.CLIENT)
    private static final class Rider {
        final SparkBeetleEntity beetle;
        class_2487 data;

        Rider(SparkBeetleEntity beetle, class_2487 data) {
            this.beetle = beetle;
            this.data = data;
        }
    }
}

/*
 * Holds active tethers and grapples in static lists and advances them from the end-of-world-tick
 * callback. Each world touches only entries created for it. An entry whose tick returns false is
 * removed. A grapple that ends this way gives its player a fall-grace expiry, which the damage
 * callback checks. init must run once to register the callbacks, and server stop empties all three
 * collections.
 */
package dev.selredex.hook;

import dev.selredex.spark.SparkFx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8103;

/**
 * Live tethers and grapples, ticked per world on the server.
 */
public final class Tethers {
    private Tethers() {}

    private static final List<Tether> ACTIVE = new ArrayList<>();
    private static final List<Grapple> GRAPPLES = new ArrayList<>();
    /**
     * Maps a player's UUID to the last world tick, inclusive, at which fall damage is refused.
     */
    private static final Map<UUID, Long> FALL_GRACE = new HashMap<>();
    /** Ticks of fall-damage immunity after a grapple ends. */
    private static final int FALL_GRACE_TICKS = 60;

    /**
     * The damage callback refuses only when the source has the class_8103 tag and the stored
     * expiry is at least the current tick. Long.MIN_VALUE as the default means a player with no
     * entry is never protected.
     */
    public static void init() {
        ServerTickEvents.END_WORLD_TICK.register(Tethers::tick);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            ACTIVE.clear();
            GRAPPLES.clear();
            FALL_GRACE.clear();
        });
        // Cancel fall damage while the player's grace window is open.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) ->
                !(entity instanceof class_3222 player
                        && source.method_48789(class_8103.field_42250)
                        && FALL_GRACE.getOrDefault(player.method_5667(), Long.MIN_VALUE)
                        >= player.method_51469().method_8510()));
    }

    /**
     * The visual tether is drawn to the first target only, with width stopDistance + 0.3.
     */
    public static void add(Tether tether) {
        ACTIVE.add(tether);
        if (!tether.targets.isEmpty()) {
            class_1297 first = tether.targets.getFirst();
            SparkFx.tether(tether.world, tether.owner, tether.hand, first, first.method_19538(),
                    tether.ticksLeft, SparkFx.SPARK_COLOR, (float) tether.stopDistance + 0.3f);
        }
    }

    /**
     * Keeps at most one grapple per player, matched by identity. A replaced grapple is removed
     * without ticking, so it grants no fall grace.
     */
    public static void addGrapple(Grapple grapple) {
        GRAPPLES.removeIf(existing -> existing.player == grapple.player);
        GRAPPLES.add(grapple);
        SparkFx.tether(grapple.world, grapple.player, grapple.hand, null, grapple.target,
                grapple.ticksLeft, SparkFx.GRAPPLE_COLOR, 1.5f);
    }

    /**
     * Removal through each iterator lets entries drop out during the loop.
     */
    private static void tick(class_3218 world) {
        var tethers = ACTIVE.iterator();
        while (tethers.hasNext()) {
            Tether tether = tethers.next();
            if (tether.world != world) continue;
            if (!tether.tick()) tethers.remove();
        }
        var grapples = GRAPPLES.iterator();
        while (grapples.hasNext()) {
            Grapple grapple = grapples.next();
            if (grapple.world != world) continue;
            if (!grapple.tick()) {
                // Grace is stamped with the tick on which the grapple ended.
                FALL_GRACE.put(grapple.player.method_5667(), world.method_8510() + FALL_GRACE_TICKS);
                grapples.remove();
            }
        }
        // Every 200 ticks, entries whose expiry has passed are pruned. An expiry equal to the
        // current tick is kept.
        if (world.method_8510() % 200L == 0L) FALL_GRACE.values().removeIf(expiry -> expiry < world.method_8510());
    }

    public static final class Grapple {
        private final class_3218 world;
        private final class_3222 player;
        private final class_1268 hand;
        private final class_243 target;
        private int ticksLeft;
        private int age;

        public Grapple(class_3218 world, class_3222 player, class_1268 hand, class_243 target, int ticksLeft) {
            this.world = world;
            this.player = player;
            this.hand = hand;
            this.target = target;
            this.ticksLeft = ticksLeft;
        }

        /**
         * Ends if the player is removed, has changed world, reports method_5715, or has run out of
         * ticks. Starting from 40, the post-decrement allows 40 pulling ticks and fails on the
         * 41st.
         */
        private boolean tick() {
            if (player.method_31481() || player.method_37908() != world || player.method_5715() || ticksLeft-- <= 0) return false;
            // Pulls from the player's mid-height rather than the feet.
            class_243 chest = player.method_19538().method_1031(0, player.method_17682() * 0.5, 0);
            class_243 toTarget = target.method_1020(chest);
            double distance = toTarget.method_1033();
            // No fall distance builds up while on the line.
            player.field_6017 = 0.0f;
            // Within 1.3 the vector is scaled to 20% and lifted by 0.25. Returning false ends the
            // grapple, and the grace is then set.
            if (distance < 1.3) {
                player.method_18799(player.method_18798().method_1021(0.2).method_1031(0, 0.25, 0));
                player.field_6037 = true;
                return false;
            }
            // Per-tick step length is min(0.95, 0.3 + 0.18 * distance), divided by distance to
            // scale toTarget. At distance 2 it is 0.66; at distance 10 it is capped at 0.95. A
            // 0.07 lift is added.
            double step = Math.min(0.95, 0.3 + distance * 0.18) / distance;
            class_243 wanted = toTarget.method_1021(step).method_1031(0, 0.07, 0);
            player.method_18799(wanted);
            player.field_6037 = true;
            // Draws an arc on every other tick.
            if (age++ % 2 == 0) SparkFx.arc(world, SparkFx.handPos(player, hand), target, SparkFx.GRAPPLE_COLOR, 0.5f);
            return true;
        }
    }

    public static final class Tether {
        private final class_3218 world;
        private final class_3222 owner;
        private final class_1268 hand;
        private final List<class_1297> targets;
        private final double stopDistance;
        private final double speed;
        private final boolean mob;
        private int ticksLeft;
        private int age;

        public Tether(class_3218 world, class_3222 owner, class_1268 hand, List<class_1297> targets,
                      int ticksLeft, double stopDistance, double speed, boolean mob) {
            this.world = world;
            this.owner = owner;
            this.hand = hand;
            // Copied so tick's removeIf works even when the caller passes an unmodifiable list
            // such as List.of.
            this.targets = new ArrayList<>(targets);
            this.ticksLeft = ticksLeft;
            this.stopDistance = stopDistance;
            this.speed = speed;
            this.mob = mob;
        }

        private boolean tick() {
            if (owner.method_31481() || owner.method_37908() != world || ticksLeft-- <= 0) return false;
            // Mob tethers aim at the owner's feet, loot tethers half a block higher.
            class_243 pullTo = mob ? owner.method_19538() : owner.method_19538().method_1031(0, 0.5, 0);
            // Drops targets that fail method_5805, have left the world, or have arrived. The
            // arrival test is reel itself, so a target's pull happens inside this predicate, and
            // only after the first two checks pass.
            targets.removeIf(target -> !target.method_5805() || target.method_37908() != world || reel(target, pullTo));
            if (targets.isEmpty()) return false;
            // Draws an arc to the first remaining target on every third tick.
            if (age++ % 3 == 0) SparkFx.arc(world, SparkFx.handPos(owner, hand),
                    targets.getFirst().method_5829().method_1005(), SparkFx.SPARK_COLOR, 0.45f);
            return true;
        }

        /** @return true once the target is within its stop distance */
        private boolean reel(class_1297 target, class_243 pullTo) {
            class_243 toYou = pullTo.method_1020(target.method_19538());
            double distance = toYou.method_1033();
            if (distance < stopDistance) {
                // Mobs brake so they don't skid past the player.
                if (mob) {
                    target.method_18799(target.method_18798().method_1021(0.25));
                    target.field_6037 = true;
                }
                return true;
            }
            double pull = Math.min(speed, distance * 0.45);
            class_243 wanted = toYou.method_1021(pull / distance);
            double settle = mob ? (target.method_24828() ? 0.12 : 0.04) : 0.04;
            wanted = wanted.method_1031(0, settle, 0);
            target.method_18799(wanted);
            target.field_6037 = true;
            target.field_6007 = true;
            // Reset fall distance while being reeled.
            target.field_6017 = 0;
            return false;
        }
    }
}

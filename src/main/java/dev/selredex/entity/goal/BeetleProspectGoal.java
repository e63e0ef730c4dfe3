package dev.selredex.entity.goal;

import dev.selredex.entity.SparkBeetleEntity;
import dev.selredex.registry.ModSounds;
import dev.selredex.registry.ModTags;
import dev.selredex.spark.SparkFx;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_11;
import net.minecraft.class_1352;
import net.minecraft.class_1409;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;

/**
 * The prospector: while its owner is underground nearby, the tamed beetle
 * finds an ore close to them, walks up to it, knocks three times and then
 * sounds a single resonant note whose pitch scales with the distance, telling
 * the owner what it found.
 */
public class BeetleProspectGoal extends class_1352 {
    /** How far around the owner to look for ore blocks. */
    private static final int RADIUS = 8;
    /** How long a prospected ore is left alone, in ticks. */
    private static final int MEMORY_TICKS = 1200;
    /** How long an ore with no reachable spot is left alone, in ticks. */
    private static final int RETRY_TICKS = 200;
    /** Give up after this many ticks. */
    private static final int TIMEOUT = 480;
    /** How close the owner must be to start. */
    private static final double OWNER_RANGE = 14.0;
    /** Ticks into the sequence at which each knock goes out. */
    private static final int[] KNOCKS = {7, 13, 19};
    /** When the resonant note sounds - a wait after the knocks. */
    private static final int PING = 24;

    private final SparkBeetleEntity beetle;
    /**
     * Maps each ore position to the world time until which it is skipped.
     */
    private final Map<class_2338, Long> resting = new HashMap<>();
    @Nullable private class_1409 checker;
    @Nullable private class_2338 ore;
    @Nullable private class_2338 spot;
    private int ticks;
    /** Ticks into the knocking; -1 while still walking up. */
    private int knockTick = -1;
    private int cooldown = 60;

    public BeetleProspectGoal(SparkBeetleEntity beetle) {
        this.beetle = beetle;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (cooldown > 0) { cooldown--; return false; }
        // After the first countdown, each failed check waits 40 ticks before the next try.
        cooldown = 40;
        // Only a tamed, standing, idle beetle with spark to spend.
        if (!beetle.method_6181() || beetle.method_6172() || beetle.method_60953() || beetle.isBusy()
                || !beetle.method_24828() || beetle.getSpark() < SparkBeetleEntity.PING_COST) {
            return false;
        }
        if (!(beetle.method_35057() instanceof class_1657 owner) || owner.method_7325()
                || beetle.method_5858(owner) > OWNER_RANGE * OWNER_RANGE) {
            return false;
        }
        class_1937 world = beetle.method_37908();
        // Only prospects when the owner can't see the sky.
        if (world.method_8311(owner.method_24515())) return false;
        long now = world.method_8510();
        // Expired rests are dropped before the search, so those ores can be picked again.
        resting.values().removeIf(until -> now >= until);

        ore = findOre(world, owner.method_24515());
        if (ore == null) return false;
        spot = findSpot(world, ore);
        if (spot == null) {
            // No reachable spot near it - rest this ore for a while.
            resting.put(ore, now + RETRY_TICKS);
            ore = null;
            return false;
        }
        return true;
    }

    @Nullable
    private class_2338 findOre(class_1937 world, class_2338 center) {
        class_2338 exposed = null;
        // A 17x17x17 cube around the owner's block, searched outward from the center.
        for (class_2338 p : class_2338.method_25996(center, RADIUS, RADIUS, RADIUS)) {
            if (!world.method_8320(p).method_26164(ModTags.BEETLE_SNIFFS) || resting.containsKey(p)) continue;
            if (!touchesAir(world, p)) return p.method_10062();
            // The iterated position is mutable and reused, so it is copied before being kept.
            if (exposed == null) exposed = p.method_10062();
        }
        // Buried ores win; an exposed one is the fallback.
        return exposed;
    }

    private static boolean touchesAir(class_1937 world, class_2338 p) {
        for (class_2350 d : class_2350.values()) {
            if (world.method_8320(p.method_10093(d)).method_26215()) return true;
        }
        return false;
    }

    /**
     * An open, dry block with a solid floor near the ore, searched outward
     * from it. Reachability is proven with a path check, so a spot the
     * navigator can't reach isn't offered at all.
     */
    @Nullable
    private class_2338 findSpot(class_1937 world, class_2338 ore) {
        // Created once and reused for later searches.
        if (checker == null) checker = new class_1409(beetle, world);
        int checked = 0;
        for (class_2338 p : class_2338.method_25996(ore, 4, 3, 4)) {
            class_2338 floor = p.method_10074();
            // Only blocks with an empty collision shape qualify.
            if (!world.method_8320(p).method_26220(world, p).method_1110()) continue;
            if (!world.method_8316(p).method_15769()) continue;
            if (!world.method_8320(floor).method_26206(world, floor, class_2350.field_11036)) continue;
            // Pathfinding is costly - only check a few candidates.
            class_11 path = checker.method_6348(p, 0);
            // Only a path that actually reaches the spot counts.
            if (path != null && path.method_21655()) return p.method_10062();
            // Counts only candidates that passed the shape, fluid and floor checks. Gives up after
            // four path attempts.
            if (++checked >= 4) break;
        }
        return null;
    }

    @Override
    public boolean method_38846() {
        // Runs every tick, so ticks and knockTick advance once per game tick and the KNOCKS, PING
        // and TIMEOUT timings hold.
        return true;
    }

    @Override
    public void method_6269() {
        ticks = 0;
        knockTick = -1;
        walkToSpot();
    }

    private void walkToSpot() {
        if (spot != null) {
            beetle.method_5942().method_6337(spot.method_10263() + 0.5, spot.method_10264(), spot.method_10260() + 0.5, 1.15);
        }
    }

    @Override
    public boolean method_6266() {
        // knockTick may run 8 ticks past PING before the goal ends. 256 is 16 blocks squared.
        return ore != null && spot != null && ticks < TIMEOUT && knockTick <= PING + 8
                && !beetle.method_6172()
                && beetle.method_35057() instanceof class_1657 owner
                && beetle.method_5858(owner) < 256.0
                && beetle.method_37908().method_8320(ore).method_26164(ModTags.BEETLE_SNIFFS);
    }

    @Override
    public void method_6268() {
        // Works only on the server world.
        if (ore == null || spot == null || !(beetle.method_37908() instanceof class_3218 world)) return;
        ticks++;
        class_243 target = class_243.method_24953(ore);
        if (knockTick < 0) {
            double d = beetle.method_19538().method_1025(class_243.method_24955(spot));
            // Squared distances: arrival means within about 0.77 blocks, or within about 1.58 once
            // navigation has gone idle.
            if (d < 0.6 || (beetle.method_5942().method_6357() && d < 2.5)) {
                // At the spot: settle and start the knocking.
                knockTick = 0;
                beetle.method_5942().method_6340();
                world.method_8421(beetle, SparkBeetleEntity.STATUS_KNOCK);
            } else if (beetle.method_5942().method_6357()) {
                // Navigation stopped short of the spot, so the path is issued again.
                walkToSpot();
            }
            return;
        }
        // Hold still and keep facing the ore while knocking.
        beetle.method_5942().method_6340();
        beetle.method_5988().method_6230(target.field_1352, target.field_1351, target.field_1350, 40.0F, 40.0F);
        // Converts atan2 radians to degrees, then subtracts 90 to match the entity yaw convention.
        float yaw = (float) (class_3532.method_15349(target.field_1350 - beetle.method_23321(), target.field_1352 - beetle.method_23317()) * 57.2957763671875) - 90.0F;
        beetle.method_36456(yaw);
        beetle.method_5636(yaw);
        knockTick++;
        for (int i = 0; i < KNOCKS.length; i++) {
            if (knockTick == KNOCKS[i]) {
                // Dust and a knock at the horn tip.
                class_243 tip = hornTip(0.15);
                world.method_14199(class_2398.field_29644, tip.field_1352, tip.field_1351, tip.field_1350, 3, 0.05, 0.05, 0.05, 0.05);
                // Pitch rises 0.12 per knock: 0.9, 1.02, 1.14.
                world.method_43128(null, tip.field_1352, tip.field_1351, tip.field_1350, ModSounds.BEETLE_KNOCK, class_3419.field_15254, 0.7F, 0.9F + i * 0.12F);
            }
        }
        if (knockTick == PING) ping(world, target);
    }

    /**
     * The resonant note: spends spark, plays a tone pitched by the distance
     * from the spot to the ore (nearer = higher), arcs to the ore, tells the
     * owner what was found and rests that ore for a while.
     */
    private void ping(class_3218 world, class_243 oreCenter) {
        // If the spark can't be spent, nothing sounds and the ore is not rested.
        if (ore == null || spot == null || !beetle.spendSpark(SparkBeetleEntity.PING_COST)) return;
        class_2680 state = world.method_8320(ore);
        // The spot-to-ore distance, rounded and at least 1; for example, 2.6 gives 3.
        int depth = Math.max(1, (int) Math.round(class_243.method_24953(spot).method_1022(oreCenter)));
        // Nearer ore, higher note.
        float pitch = class_3532.method_15363(2.1F - 0.3F * depth, 0.7F, 2.0F);
        class_243 tip = hornTip(0.45);
        world.method_43128(null, tip.field_1352, tip.field_1351, tip.field_1350, ModSounds.BEETLE_PING, class_3419.field_15254, 1.0F, pitch);
        SparkFx.arc(world, tip, oreCenter, oreColor(state), 0.35F);
        world.method_14199(class_2398.field_29644, tip.field_1352, tip.field_1351, tip.field_1350, 8, 0.15, 0.15, 0.15, 0.15);
        if (beetle.method_35057() instanceof class_1657 owner) {
            owner.method_7353(class_2561.method_43469("message.selredex.beetle.ore",
                    beetle.method_5476(), state.method_26204().method_9518(), depth), true);
        }
        // Rests this ore for 1200 ticks so it isn't announced again straight away.
        resting.put(ore, world.method_8510() + MEMORY_TICKS);
    }

    private class_243 hornTip(double up) {
        // 0.6 blocks forward along the beetle's facing, raised by up.
        return beetle.method_19538().method_1019(class_243.method_1030(0.0F, beetle.method_43078()).method_1021(0.6)).method_1031(0, up, 0);
    }

    private static int oreColor(class_2680 s) {
        if (s.method_26164(class_3481.field_29195)) return 0xF08A4B;
        if (s.method_26164(class_3481.field_28988)) return 0xE6BFA1;
        if (s.method_26164(class_3481.field_23062)) return 0xFFE14A;
        if (s.method_26164(class_3481.field_28990)) return 0xFF3B2F;
        return SparkFx.SPARK_COLOR;
    }

    @Override
    public void method_6270() {
        beetle.method_5942().method_6340();
        // The next attempt waits 120..199 ticks.
        cooldown = 120 + beetle.method_59922().method_43048(80);
        ore = null;
        spot = null;
        knockTick = -1;
    }
}

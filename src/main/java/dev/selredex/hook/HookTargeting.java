/*
 * Turns the player's aim into a HookPlan using one block raycast and a fixed order of checks. In
 * grapple mode only the raycast counts. Otherwise an entity on the ray comes first, then an
 * extractable block within ORE_RANGE, then loot near the hit point, and last a NONE plan. The
 * constants set the ranges, and the costs that CoilhookActions spends from the item's charge.
 */
package dev.selredex.hook;

import dev.selredex.item.CoilhookItem;
import dev.selredex.item.HookMode;
import dev.selredex.registry.ModTags;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalEntityTypeTags;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_1657;

import org.jetbrains.annotations.Nullable;

/**
 * Resolves the player's aim into a hook plan.
 */
public final class HookTargeting {
    private HookTargeting() {}

    /**
     * Length of the raycast, and the search distance used when no block was hit.
     */
    public static final double RANGE = 14.0;
    public static final double ORE_RANGE = 6.5;
    public static final double LOOT_RADIUS = 3.0;
    /** Grapple points must be farther away than this. */
    public static final double GRAPPLE_MIN = 2.0;

    /**
     * A loot plan costs 4 plus 2 per entity, with at most 16 counted. Five items cost 14, and the
     * cost never exceeds 36.
     */
    public static final int COST_LOOT_BASE = 4;
    public static final int COST_LOOT_EACH = 2;
    /**
     * A VEIN plan quotes 60 + 30 per extra block, for example 240 for a full six-block vein.
     * extractVein charges the same rates one block at a time.
     */
    public static final int COST_ORE = 60;
    public static final int COST_VEIN_BLOCK = 30;
    public static final int VEIN_MAX = 6;
    /** Base cost; {@link #mobCost} adds a size term. */
    public static final int COST_MOB = 30;
    public static final int COST_GRAPPLE = 35;

    public static HookPlan plan(class_1937 level, class_1657 player, class_1799 stack) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0f);
        // Clip at full range to measure how far away the aimed block is.
        class_3965 ray = level.method_17742(new class_3959(eye, eye.method_1019(look.method_1021(RANGE)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        boolean hitBlock = ray.method_17783() == class_239.class_240.field_1332;
        // Limits the entity search to the part of the ray in front of the block, so entities
        // behind a wall are never picked.
        double blockDist = hitBlock ? eye.method_1022(ray.method_17784()) : RANGE;
        // Three blocks ahead of the eyes; this is the fizzle point when the ray hits nothing.
        class_243 aim = eye.method_1019(look.method_1021(3.0));

        if (CoilhookItem.mode(stack) == HookMode.GRAPPLE) {
            // A block hit 1.5 away is at or inside GRAPPLE_MIN and yields NONE at the hit point,
            // so the fizzle arc still reaches the block.
            if (!hitBlock || blockDist <= GRAPPLE_MIN) return HookPlan.none(hitBlock ? ray.method_17784() : aim);
            return new HookPlan(HookPlan.Kind.GRAPPLE, COST_GRAPPLE, List.of(), ray.method_17777(), List.of(), ray.method_17784());
        }

        class_1297 mob = pickEntity(level, player, eye, eye.method_1019(look.method_1021(blockDist)));
        if (mob instanceof class_1309 living) {
            return new HookPlan(HookPlan.Kind.MOB, mobCost(living), List.of(living), null, List.of(),
                    living.method_5829().method_1005());
        }
        // Any other picked entity is an item or orb, per isTarget. The plan is built around its
        // position, so nearby loot is pulled with it.
        if (mob != null) return lootPlan(level, mob.method_19538());

        if (hitBlock && blockDist <= ORE_RANGE && isExtractable(level, ray.method_17777())) {
            class_2338 seed = ray.method_17777();
            // Only blocks of the seed's own type join the vein. The seed itself is excluded and is
            // broken separately as plan.block().
            List<class_2338> vein = findVein(level, seed, level.method_8320(seed).method_26204());
            return new HookPlan(HookPlan.Kind.VEIN, COST_ORE + COST_VEIN_BLOCK * vein.size(), List.of(),
                    seed, vein, class_243.method_24953(seed));
        }

        // A hit that is too far for extraction, or not extractable, becomes a loot search around
        // the hit point.
        if (hitBlock) return lootPlan(level, ray.method_17784());
        return HookPlan.none(aim);
    }

    /**
     * The box only narrows the entity query. lootAround's distance test then keeps entities within
     * LOOT_RADIUS of at.
     */
    private static HookPlan lootPlan(class_1937 level, class_243 at) {
        List<class_1297> loot = lootAround(level, class_238.method_30048(at, LOOT_RADIUS * 2, LOOT_RADIUS * 2, LOOT_RADIUS * 2),
                at, LOOT_RADIUS);
        if (loot.isEmpty()) return HookPlan.none(at);
        int cost = COST_LOOT_BASE + COST_LOOT_EACH * Math.min(loot.size(), 16);
        return new HookPlan(HookPlan.Kind.LOOT, cost, loot, null, List.of(), at);
    }

    /**
     * Adds method_15386 of the square of method_17681, times method_17682, times 15 to COST_MOB,
     * so the cost rises much faster with method_17681 than with method_17682.
     */
    public static int mobCost(class_1309 mob) {
        return COST_MOB + class_3532.method_15386(mob.method_17681() * mob.method_17681() * mob.method_17682() * 15.0f);
    }

    /**
     * The block needs the mod's tag, must lack the vanilla class_3481 tag, and method_26214 must
     * not be negative.
     */
    public static boolean isExtractable(class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        return state.method_26164(ModTags.COILHOOK_EXTRACTABLE)
                && !state.method_26164(class_3481.field_49927)
                && state.method_26214(level, pos) >= 0;
    }

    /** Items, experience orbs and non-player, non-boss living entities. */
    private static boolean isTarget(class_1297 entity, class_1657 player) {
        // Rejects entities that fail method_5805, pass method_7325 or pass method_5794 against the
        // player, before any type checks.
        if (!entity.method_5805() || entity.method_7325() || entity.method_5794(player)) return false;
        if (entity instanceof class_1542 || entity instanceof class_1303) return true;
        return entity instanceof class_1309
                && !(entity instanceof class_1657)
                && !entity.method_5864().method_20210(ConventionalEntityTypeTags.BOSSES);
    }

    /**
     * Queries the ray's box grown by 1. Each candidate's box is inflated, living ones by
     * method_5871 + 0.1 and others by 0.4, so small items are easier to hit. An entity whose
     * inflated box contains from is returned at once; otherwise the nearest intersection wins,
     * compared by squared distance.
     */
    @Nullable
    private static class_1297 pickEntity(class_1937 level, class_1657 player, class_243 from, class_243 to) {
        class_1297 picked = null;
        double best = Double.MAX_VALUE;
        for (class_1297 entity : level.method_8333(player, new class_238(from, to).method_1014(1.0),
                candidate -> isTarget(candidate, player))) {
            double loose = entity instanceof class_1309 ? entity.method_5871() + 0.1 : 0.4;
            class_238 box = entity.method_5829().method_1014(loose);
            if (box.method_1006(from)) return entity;
            Optional<class_243> hit = box.method_992(from, to);
            if (hit.isPresent()) {
                double dist = from.method_1025(hit.get());
                if (dist < best) {
                    best = dist;
                    picked = entity;
                }
            }
        }
        return picked;
    }

    /**
     * The box is a coarse prefilter. The squared comparison then keeps live items and orbs inside
     * the sphere, for example within 3 blocks when radius is 3, where the squared limit is 9.
     */
    public static List<class_1297> lootAround(class_1937 level, class_238 box, class_243 center, double radius) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 entity : level.method_8390(class_1297.class, box,
                entity -> entity.method_5805() && (entity instanceof class_1542 || entity instanceof class_1303))) {
            if (entity.method_5707(center) <= radius * radius) out.add(entity);
        }
        return out;
    }

    /**
     * Breadth-first search over all 26 neighbours of each queued block, from the seed outward.
     * seen starts with the seed, so it is never returned. The position from method_10062 is what
     * gets marked, stored and queued.
     */
    private static List<class_2338> findVein(class_1937 level, class_2338 seed, class_2248 ore) {
        List<class_2338> found = new ArrayList<>();
        Set<class_2338> seen = new HashSet<>(List.of(seed));
        ArrayDeque<class_2338> todo = new ArrayDeque<>(List.of(seed));
        // Stops when the queue is empty or VEIN_MAX matches are found.
        while (!todo.isEmpty() && found.size() < VEIN_MAX) {
            class_2338 pos = todo.poll();
            for (class_2338 near : class_2338.method_10097(pos.method_10069(-1, -1, -1), pos.method_10069(1, 1, 1))) {
                // Stops inside a neighbourhood too, so the list never exceeds VEIN_MAX.
                if (found.size() >= VEIN_MAX) break;
                class_2338 shared = near.method_10062();
                if (!seen.add(shared)) continue;
                if (level.method_8320(shared).method_27852(ore)) {
                    found.add(shared);
                    todo.add(shared);
                }
            }
        }
        return found;
    }
}

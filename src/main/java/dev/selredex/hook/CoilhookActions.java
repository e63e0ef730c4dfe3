/*
 * Turns a hook use into effects on the server. fire gets a HookPlan from HookTargeting and hands
 * it to one handler per plan kind. Each paid handler calls pay first and returns at once if it
 * fails; pay fizzles on its own before returning false. Every path ends by setting a method_7906
 * tick count for the item, through zap, fizzle or grapple's own call, on the same object that fire
 * queries with method_7904 before it does anything. Tethers and grapples are only registered here;
 * Tethers moves the entities on later ticks.
 */
package dev.selredex.hook;

import dev.selredex.item.CoilhookItem;
import dev.selredex.registry.ModAdvancements;
import dev.selredex.registry.ModSounds;
import dev.selredex.spark.SparkFx;

import java.util.List;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3468;

public final class CoilhookActions {
    private CoilhookActions() {}

    /**
     * Server side: resolves the aim into a plan and carries it out.
     */
    public static void fire(class_3218 level, class_3222 player, class_1268 hand, class_1799 stack) {
        // Returns before any planning or charging while method_7904 is true for this item.
        if (player.method_7357().method_7904(stack.method_7909())) return;
        HookPlan plan = HookTargeting.plan(level, player, stack);
        // The hand position starts every arc drawn by the handlers, and pay uses it as the base of
        // its fizzle point.
        class_243 from = SparkFx.handPos(player, hand);

        switch (plan.kind()) {
            case MOB -> pullMob(level, player, hand, stack, from, plan);
            case LOOT -> pullLoot(level, player, hand, stack, from, plan);
            case VEIN -> extractVein(level, player, hand, stack, from, plan);
            case GRAPPLE -> grapple(level, player, hand, stack, from, plan);
            case NONE -> fizzle(level, player, stack, from, plan.point());
        }
    }

    /**
     * Pays the plan's cost, which mobCost set, and tethers the single living target with a 16-tick
     * cooldown.
     */
    private static void pullMob(class_3218 level, class_3222 player, class_1268 hand,
                                class_1799 stack, class_243 from, HookPlan plan) {
        if (!pay(level, player, stack, plan.cost(), from)) return;
        // The cast holds because HookTargeting only builds MOB plans from List.of with one
        // class_1309.
        var mob = (class_1309) plan.entities().getFirst();
        // Stop just short of the player.
        Tethers.add(new Tethers.Tether(level, player, hand, List.of(mob), 30, 2.2, 0.55, true));
        zap(level, player, stack, from, plan.point(), 16);
    }

    /**
     * The plan's entities and cost come from lootPlan. All of them share one tether, and the
     * cooldown is 10 ticks.
     */
    private static void pullLoot(class_3218 level, class_3222 player, class_1268 hand,
                                 class_1799 stack, class_243 from, HookPlan plan) {
        if (!pay(level, player, stack, plan.cost(), from)) return;
        reel(level, player, hand, plan.entities());
        zap(level, player, stack, from, plan.point(), 10);
    }

    /**
     * Skips zap: it uses its own arc colour, pitch range and a fixed 20-tick cooldown. addGrapple
     * replaces any grapple this player already has, and the advancement is granted on every paid
     * grapple.
     */
    private static void grapple(class_3218 level, class_3222 player, class_1268 hand,
                                class_1799 stack, class_243 from, HookPlan plan) {
        if (!pay(level, player, stack, plan.cost(), from)) return;
        Tethers.addGrapple(new Tethers.Grapple(level, player, hand, plan.point(), 40));
        ModAdvancements.grant(player, ModAdvancements.GRAPPLE);
        SparkFx.arc(level, from, plan.point(), SparkFx.GRAPPLE_COLOR, 1.0f);
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                ModSounds.HOOK_FIRE, class_3419.field_15248, 0.9f, 0.8f + level.field_9229.method_43057() * 0.1f);
        player.method_7357().method_7906(stack.method_7909(), 20);
    }

    /**
     * Ignores plan.cost, which prices the whole vein. It charges COST_ORE up front and then
     * COST_VEIN_BLOCK for each extra block it actually breaks. So a short charge breaks part of
     * the vein instead of failing outright.
     */
    private static void extractVein(class_3218 level, class_3222 player, class_1268 hand,
                                    class_1799 stack, class_243 from, HookPlan plan) {
        class_2338 first = plan.block();
        // Checked before pay, so an unbreakable first block fizzles without charging anything.
        if (first == null || !canBreak(level, player, first)) {
            fizzle(level, player, stack, from, plan.point());
            return;
        }
        if (!pay(level, player, stack, HookTargeting.COST_ORE, from)) return;

        breakOre(level, player, first);
        int broke = 1;
        // box grows to enclose every broken block for the loot search. last chains the arcs from
        // block to block instead of from the hand.
        class_238 box = new class_238(first);
        class_243 last = class_243.method_24953(first);
        for (class_2338 next : plan.vein()) {
            // Running out of charge ends the loop, while a block that fails canBreak is only
            // skipped and costs nothing.
            if (!canAfford(player, stack, HookTargeting.COST_VEIN_BLOCK)) break;
            if (!canBreak(level, player, next)) continue;
            // The drain result is not checked because canAfford passed just above. A player with
            // the field_7477 flag breaks blocks without being drained.
            if (!player.method_31549().field_7477) CoilhookItem.drain(stack, HookTargeting.COST_VEIN_BLOCK);
            breakOre(level, player, next);
            broke++;
            class_243 here = class_243.method_24953(next);
            SparkFx.arc(level, last, here, SparkFx.SPARK_COLOR, 0.6f);
            last = here;
            box = box.method_991(new class_238(next));
        }
        // broke includes the first block, so the advancement needs at least two vein blocks broken
        // as well.
        if (broke >= 3) ModAdvancements.grant(player, ModAdvancements.VEIN);

        // Loot is searched in the merged box grown by 1, around its centre, with a radius that
        // widens by box.method_995().
        List<class_1297> loot = HookTargeting.lootAround(level, box.method_1014(1.0),
                box.method_1005(), HookTargeting.LOOT_RADIUS + box.method_995());
        reel(level, player, hand, loot);
        // The cooldown counts the planned vein, not the blocks broken. A six-block vein gives 12 +
        // 6 * 2 = 24 ticks even if the loop stopped early.
        zap(level, player, stack, from, plan.point(), 12 + plan.vein().size() * 2);
    }

    /** Drag loot toward the player. */
    private static void reel(class_3218 level, class_3222 player, class_1268 hand, List<class_1297> loot) {
        if (loot.isEmpty()) return;
        for (class_1297 entity : loot) if (entity instanceof class_1542 item) item.method_6975();
        Tethers.add(new Tethers.Tether(level, player, hand, loot, 40, 0.7, 0.85, false));
    }

    /**
     * Every block goes through the same permission and protection checks as a normal break.
     */
    private static boolean canBreak(class_3218 level, class_3222 player, class_2338 pos) {
        if (!player.method_7294()) return false;
        if (!level.method_8505(player, pos)) return false;
        if (player.method_21701(level, pos, player.field_13974.method_14257())) return false;
        if (!HookTargeting.isExtractable(level, pos)) return false;
        class_2680 state = level.method_8320(pos);
        class_2586 block = level.method_8321(pos);
        // Claim and protection mods cancel here. Honour it exactly like a real break.
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos, state, block)) {
            PlayerBlockBreakEvents.CANCELED.invoker().onBlockBreakCanceled(level, player, pos, state, block);
            return false;
        }
        return true;
    }

    /**
     * State and block entity are captured first, so the drop roll, the stat and the AFTER event
     * all get what stood at pos before method_8651 ran.
     */
    private static void breakOre(class_3218 level, class_3222 player, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        class_2586 block = level.method_8321(pos);
        // Drops are rolled with a fixed stand-in tool.
        class_1799 tool = new class_1799(class_1802.field_8403);
        level.method_8651(pos, false, player);
        class_2248.method_9511(state, level, pos, block, player, tool);
        player.method_7259(class_3468.field_15427.method_14956(state.method_26204()));
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, pos, state, block);
    }

    /**
     * Only checks the charge and never drains. A player with the field_7477 flag can always
     * afford.
     */
    private static boolean canAfford(class_3222 player, class_1799 stack, int cost) {
        return player.method_31549().field_7477 || CoilhookItem.charge(stack) >= cost;
    }

    /** Deducts the cost up front; on failure, tells the player and fizzles. */
    private static boolean pay(class_3218 level, class_3222 player, class_1799 stack, int cost, class_243 from) {
        if (player.method_31549().field_7477) return true;
        if (CoilhookItem.drain(stack, cost)) return true;
        player.method_7353(class_2561.method_43469("message.selredex.hook.low",
                CoilhookItem.charge(stack), cost), true);
        fizzle(level, player, stack, from, from.method_1019(player.method_5828(1.0f).method_1021(1.5)));
        return false;
    }

    /**
     * Plays two sounds, one at the player and one at the target point, then sets the cooldown that
     * was passed in.
     */
    private static void zap(class_3218 level, class_3222 player, class_1799 stack,
                            class_243 from, class_243 to, int cooldown) {
        SparkFx.arc(level, from, to, SparkFx.SPARK_COLOR, 1.0f);
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                ModSounds.HOOK_FIRE, class_3419.field_15248, 0.8f, 0.9f + level.field_9229.method_43057() * 0.2f);
        level.method_43128(null, to.field_1352, to.field_1351, to.field_1350, ModSounds.ZAP, class_3419.field_15248, 0.7f, 1.1f);
        player.method_7357().method_7906(stack.method_7909(), cooldown);
    }

    /**
     * A thin 0.25 arc and a fixed 6-tick cooldown, shorter than any cooldown after a success.
     */
    private static void fizzle(class_3218 level, class_3222 player, class_1799 stack, class_243 from, class_243 to) {
        SparkFx.arc(level, from, to, SparkFx.FIZZLE_COLOR, 0.25f);
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                ModSounds.HOOK_FIZZLE, class_3419.field_15248, 0.5f, 1.4f + level.field_9229.method_43057() * 0.2f);
        player.method_7357().method_7906(stack.method_7909(), 6);
    }
}

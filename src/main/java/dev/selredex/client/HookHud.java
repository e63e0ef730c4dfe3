/*
 * Shows a HUD read-out for a held Coilhook. At the end of each client tick, update clears three
 * shared static fields and refills them from the first hand holding a Coilhook: the HookTargeting
 * plan, the stack itself, and, when a grapple-mode hook has no target, a hint explaining why. On
 * each HUD render, render reads only those fields, draws the plan's label or the hint under the
 * crosshair, then draws a charge bar. init must run once to register both callbacks.
 */
package dev.selredex.client;

import dev.selredex.hook.HookPlan;
import dev.selredex.hook.HookTargeting;
import dev.selredex.item.CoilhookItem;
import dev.selredex.item.HookMode;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

/**
 * The coilhook's read-out. While a Coilhook is in hand: what it would pull under the crosshair and
 * whether the charge covers it, above a charge bar. All wording is in the language file.
 */
@Environment(EnvType.CLIENT)
public final class HookHud {
    private HookHud() {}

    /**
     * Label colours: OK_COLOR for an affordable non-grapple plan, GRAPPLE_COLOR for an affordable
     * grapple, and SHORT_COLOR for a plan the charge cannot cover or for the hint.
     */
    private static final int OK_COLOR = 0x9FE4FF;
    private static final int GRAPPLE_COLOR = 0xFFB27A;
    private static final int SHORT_COLOR = 0xFF6A5A;

    private static final int BAR_WIDTH = 32;
    /** Reach of the ray behind the grapple hint. */
    private static final double HINT_RANGE = 64.0;

    /** Recomputed once per tick. */
    private static @Nullable HookPlan plan;
    /**
     * Set only when the plan is NONE and the hook is in grapple mode; otherwise null.
     */
    private static @Nullable class_2561 hint;
    /**
     * Empty stack when no Coilhook is held, which makes render skip everything.
     */
    private static class_1799 hook = class_1799.field_8037;

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(HookHud::update);
        HudRenderCallback.EVENT.register((context, tick) -> render(context));
    }

    /**
     * Resets all three fields first, so nothing stale is drawn after the hook leaves the hand or
     * the world unloads.
     */
    private static void update(class_310 client) {
        plan = null;
        hint = null;
        hook = class_1799.field_8037;
        class_746 player = client.field_1724;

        if (player == null || client.field_1687 == null) {
            return;
        }
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7909() instanceof CoilhookItem) {
                hook = stack;
                plan = HookTargeting.plan(client.field_1687, player, stack);
                // Grapple at nothing: say why.
                if (plan.kind() == HookPlan.Kind.NONE && CoilhookItem.mode(stack) == HookMode.GRAPPLE) {
                    hint = grappleHint(client, player);
                }
                // Stops at the first match, so a Coilhook in a later hand is ignored.
                return;
            }
        }
    }

    /**
     * Casts a HINT_RANGE ray from the eye along the look direction. It returns null unless the ray
     * hits, or when the hit lies between GRAPPLE_MIN and RANGE, because there is nothing to
     * explain then.
     */
    private static @Nullable class_2561 grappleHint(class_310 client, class_746 player) {
        class_243 eye = player.method_33571();
        class_243 end = eye.method_1019(player.method_5828(1.0F).method_1021(HINT_RANGE));
        class_3965 hit = client.field_1687.method_17742(new class_3959(
                eye, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        if (hit.method_17783() != class_239.class_240.field_1332) {
            return null;
        }
        double distance = eye.method_1022(hit.method_17784());
        // A hit at exactly GRAPPLE_MIN still counts as too close.
        if (distance <= HookTargeting.GRAPPLE_MIN) {
            return class_2561.method_43471("hud.selredex.hook.too_close");
        }
        // The distance is rounded up, so a hit at 40.2 is reported as 41 and never as less than
        // the real distance.
        return distance > HookTargeting.RANGE
                ? class_2561.method_43469("hud.selredex.hook.too_far",
                        (int) HookTargeting.RANGE, (int) Math.ceil(distance))
                : null;
    }

    private static void render(class_332 context) {
        class_310 client = class_310.method_1551();

        // Draws nothing without a plan, without a held hook, when the GUI-hiding option is set, or
        // with no player.
        if (plan == null || hook.method_7960() || client.field_1690.field_1842 || client.field_1724 == null) {
            return;
        }
        int cx = context.method_51421() / 2;
        int cy = context.method_51443() / 2;
        int charge = CoilhookItem.charge(hook);

        class_2561 label = describe(plan);
        // The hint is used only when describe returns null, which happens only for NONE.
        if (label == null && hint != null) {
            // Nothing to pull: show the reason instead.
            context.method_27534(client.field_1772, hint, cx, cy + 10, SHORT_COLOR);
        } else if (label != null) {
            // The abilities flag covers any cost. Otherwise, for example, charge 5 against cost 8
            // is unaffordable and shows SHORT_COLOR.
            boolean affordable = client.field_1724.method_31549().field_7477 || charge >= plan.cost();
            int color = !affordable ? SHORT_COLOR
                    : plan.kind() == HookPlan.Kind.GRAPPLE ? GRAPPLE_COLOR : OK_COLOR;
            context.method_27534(client.field_1772, label, cx, cy + 10, color);
        }

        int y = cy + 21;
        // Scales the charge to bar pixels. For example, charge 50 with CAPACITY 200 gives round(32
        // * 50 / 200) = 8 pixels.
        int fill = Math.round(BAR_WIDTH * charge / (float) CoilhookItem.CAPACITY);
        // A translucent backing one pixel larger on every side than the 1-pixel-tall fill line
        // drawn next.
        context.method_25294(cx - BAR_WIDTH / 2 - 1, y - 1, cx + BAR_WIDTH / 2 + 1, y + 2, 0xA0000000);
        context.method_25294(cx - BAR_WIDTH / 2, y, cx - BAR_WIDTH / 2 + fill, y + 1,
                0xFF000000 | (CoilhookItem.mode(hook) == HookMode.GRAPPLE ? GRAPPLE_COLOR : OK_COLOR));
    }

    /**
     * The count for VEIN is 1 + vein size, so it includes the targeted block itself. If there is
     * no world or no block, the ore name is empty text.
     */
    private static @Nullable class_2561 describe(HookPlan plan) {
        return switch (plan.kind()) {
            case VEIN -> {
                class_638 level = class_310.method_1551().field_1687;
                class_2561 ore = level == null || plan.block() == null
                        ? class_2561.method_43473()
                        : level.method_8320(plan.block()).method_26204().method_9518();
                yield class_2561.method_43469("hud.selredex.hook.vein", ore, 1 + plan.vein().size(), plan.cost());
            }
            case LOOT -> class_2561.method_43469("hud.selredex.hook.loot", plan.entities().size(), plan.cost());
            // Assumes MOB plans carry at least one entity, because the first entity's name is
            // used.
            case MOB -> class_2561.method_43469("hud.selredex.hook.mob",
                    plan.entities().getFirst().method_5477(), plan.cost());
            case GRAPPLE -> class_2561.method_43469("hud.selredex.hook.grapple", plan.cost());
            case NONE -> null;
        };
    }
}

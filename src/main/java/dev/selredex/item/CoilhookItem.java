/*
 * Keeps the coilhook's charge as a SPARK integer and its mode as a HOOK_MODE ordinal on the item
 * stack. Public static helpers read and change these values. Using the item, whether in the air or
 * on a block, does its work only on the server through useHook. useHook fires via CoilhookActions,
 * or advances the mode when the player sneaks. The item-bar overrides and the tooltip read the
 * same two components.
 */
package dev.selredex.item;

import dev.selredex.hook.CoilhookActions;
import dev.selredex.registry.ModComponents;
import dev.selredex.registry.ModItems;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;

/**
 * The coilhook. Charge is tracked with the {@link ModComponents#SPARK SPARK} component and shown on
 * the item bar; sneak-use cycles the {@link HookMode}, plain use fires the hook.
 */
public class CoilhookItem extends class_1792 {
    /**
     * Upper bound for SPARK charge; space, the bar width and the glint check all derive from it.
     */
    public static final int CAPACITY = 2000;

    /** The item bar's colour. */
    private static final int BAR_COLOR = 0x6FE3FF;

    public CoilhookItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public static int charge(class_1799 stack) {
        // A stack without the component reads as 0, so a fresh coilhook starts empty.
        return stack.method_57825(ModComponents.SPARK, 0);
    }

    public static int space(class_1799 stack) {
        // Clamped so a stack holding more than CAPACITY reports no room instead of negative space.
        return Math.max(0, CAPACITY - charge(stack));
    }

    /** Adds as much as fits and returns the amount actually taken. */
    public static int addCharge(class_1799 stack, int amount) {
        // Example: charge 1900, amount 500 gives space 100 and taken 100, leaving 2000. A negative
        // amount gives a negative taken, which skips the write and is returned as 0.
        int taken = Math.min(amount, space(stack));
        if (taken > 0) stack.method_57379(ModComponents.SPARK, charge(stack) + taken);
        return Math.max(taken, 0);
    }

    /** Takes {@code amount} only if all of it is there, so a shot is fired or it isn't. */
    public static boolean drain(class_1799 stack, int amount) {
        int held = charge(stack);
        // Example: 50 held and 80 asked returns false and leaves the charge untouched.
        if (held < amount) return false;
        stack.method_57379(ModComponents.SPARK, held - amount);
        return true;
    }

    /** The first hand holding a coilhook with room for more charge, or null if none. */
    @Nullable
    public static class_1268 chargeableHand(class_1657 player) {
        // Hands are tried in enum order, and the first coilhook that is not full wins.
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_31574(ModItems.COILHOOK) && space(stack) > 0) return hand;
        }
        return null;
    }

    public static HookMode mode(class_1799 stack) {
        return HookMode.byId(stack.method_57825(ModComponents.HOOK_MODE, 0));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // On the client nothing changes here; only the returned result reflects the side.
        if (world instanceof class_3218 server && user instanceof class_3222 player) {
            useHook(server, player, hand, stack);
        }
        return class_1271.method_29237(stack, world.field_9236);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 user = context.method_8036();
        // With no player behind the context, nothing happens and the pass result is returned.
        if (user == null) return class_1269.field_5811;
        if (context.method_8045() instanceof class_3218 server && user instanceof class_3222 player) {
            useHook(server, player, context.method_20287(), context.method_8041());
        }
        return class_1269.method_29236(context.method_8045().field_9236);
    }

    private static void useHook(class_3218 world, class_3222 player, class_1268 hand, class_1799 stack) {
        if (!player.method_5715()) {
            CoilhookActions.fire(world, player, hand, stack);
            return;
        }
        // Sneak-use switches the mode instead of firing.
        cycleMode(world, player, stack, true);
    }

    public static void cycleMode(class_3218 world, class_3222 player, class_1799 stack, boolean forward) {
        // HookMode wraps by floorMod, so with two modes, stepping forward from GRAPPLE gives PULL.
        HookMode mode = forward ? mode(stack).next() : mode(stack).previous();
        stack.method_57379(ModComponents.HOOK_MODE, mode.ordinal());
        // The higher pitch for GRAPPLE lets the two modes be told apart by ear.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14762, class_3419.field_15248, 0.6f, mode == HookMode.GRAPPLE ? 1.4f : 1f);
        player.method_7353(class_2561.method_43469("message.selredex.hook.mode", mode.label()), true);
    }

    @Override
    public boolean method_31567(class_1799 stack) {
        // The bar is shown even at zero charge.
        return true;
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // A full stack glints no matter what the base item decides.
        return charge(stack) >= CAPACITY || super.method_7886(stack);
    }

    @Override
    public int method_31569(class_1799 stack) {
        // Scales charge to 0–13 bar steps: 1000 of 2000 gives 6.5, which rounds to 7. The clamp
        // keeps charge above CAPACITY from overflowing the bar.
        return class_3532.method_15340(Math.round(13f * charge(stack) / CAPACITY), 0, 13);
    }

    @Override
    public int method_31571(class_1799 stack) {
        return BAR_COLOR;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43469("tooltip.selredex.charge", charge(stack), CAPACITY)
                .method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43469("tooltip.selredex.mode", mode(stack).label())
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.selredex.hook.switch").method_27692(class_124.field_1054));
    }
}

package dev.selredex.block.entity;

import dev.selredex.block.CrankCoilBlock;
import dev.selredex.item.CoilhookItem;
import dev.selredex.registry.ModBlockEntities;
import dev.selredex.registry.ModScreenHandlers;
import dev.selredex.registry.ModSounds;
import dev.selredex.screen.NodeScreenHandler;
import dev.selredex.spark.Frequency;
import dev.selredex.spark.SparkFx;
import dev.selredex.spark.SparkRole;

import net.minecraft.class_1268;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3917;
import net.minecraft.class_7225;

/**
 * A hand-cranked source: every turn of the crank makes sparks, more as momentum
 * builds, and a held Coilhook takes its share first. Once cranking stops,
 * momentum coasts down, still making a spark per step.
 */
public class CrankCoilBlockEntity extends SparkNodeBlockEntity {

    public static final int CAPACITY = 200;

    /** Sparks made per turn at a standstill. */
    public static final int PER_TURN = 4;

    public static final int MAX_MOMENTUM = 20;

    /** Ticks between spin-downs once the crank stops. */
    private static final int COAST_TICKS = 8;

    /** Hunger exhaustion per turn. */
    private static final float EXHAUSTION_PER_TURN = 0.03F;

    private int momentum;
    private long lastCrank;

    // --- Client-only spin animation (never serialized) --------------------------------
    private int seenTurn = -1;
    /** Angle the hub eases toward; shownAngle is the angle it is drawn at. */
    private float targetAngle;

    private float shownAngle;
    private long lastFrameNanos;
    /** Orbit phase of the cosmetic sparks; advances faster the harder the hub spins. */
    private float orbit;

    private float prevOrbit;

    public CrankCoilBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.CRANK_COIL, pos, state);
    }

    @Override
    public SparkRole role() {
        return SparkRole.SOURCE;
    }

    @Override
    public int capacity() {
        return CAPACITY;
    }

    @Override
    public int maxOutput() {
        return 40;
    }

    @Override
    public class_243 arcAnchor() {
        return class_243.method_24954(field_11867).method_1031(0.5, 0.85, 0.5);
    }

    /**
     * Rotates the crank one step: momentum climbs, a chargeable hook in hand
     * takes what it can of the turn, and the rest is stored.
     */
    public void crank(class_3218 world, class_1657 player) {
        momentum = Math.min(MAX_MOMENTUM, momentum + 1);
        lastCrank = world.method_8510();
        // At momentum 1 a turn makes 4 sparks, at 4 it makes 5, and at the cap of 20 it makes 9.
        int made = PER_TURN + momentum / 4;

        class_1268 hookHand = CoilhookItem.chargeableHand(player);
        if (hookHand != null) {
            class_1799 hook = player.method_5998(hookHand);
            // The hook is filled first. Only what addCharge reports as taken is removed from the
            // turn.
            int charged = CoilhookItem.addCharge(hook, made);
            made -= charged;
            // The arc is drawn only on every third momentum level, and only if the hook took
            // something.
            if (charged > 0 && momentum % 3 == 0) {
                SparkFx.arc(world, arcAnchor(), SparkFx.handPos(player, hookHand),
                        SparkFx.SPARK_COLOR, 0.35F);
            }
        }
        // What the hook didn't take goes into storage; a full coil wastes it.
        boolean stored = insert(made) > 0 || made == 0;

        // stored is also true when the hook took the whole turn, or when the coil took part of it.
        // Smoke appears only when something was left and none of it fit.
        player.method_7322(EXHAUSTION_PER_TURN);
        world.method_8396(null, field_11867, ModSounds.CRANK, class_3419.field_15245, 0.45F,
                0.85F + momentum * 0.02F + world.field_9229.method_43057() * 0.15F);
        if (stored && world.field_9229.method_43048(3) == 0) {
            world.method_14199(class_2398.field_29644, field_11867.method_10263() + 0.5,
                    field_11867.method_10264() + 0.75, field_11867.method_10260() + 0.5, 2, 0.3, 0.15, 0.3, 0.05);
        } else if (!stored) {
            // Coil full: the turn only makes smoke.
            world.method_14199(class_2398.field_11251, field_11867.method_10263() + 0.5,
                    field_11867.method_10264() + 0.9, field_11867.method_10260() + 0.5, 1, 0.15, 0.05, 0.15, 0.01);
        }
        player.method_7353(status(), true);
    }

    @Override
    protected void serverTick(class_3218 world, class_2680 state) {
        super.serverTick(world, state);
        long now = world.method_8510();
        // Coasting starts once more than 8 ticks have passed since the last turn. It then steps on
        // world-time multiples of 8, losing one momentum and adding one spark per step, so
        // coasting from 20 yields 20 sparks over about 160 ticks. lastCrank is not saved, so
        // restored momentum starts coasting on the first multiple of 8 after loading.
        if (momentum > 0 && now - lastCrank > COAST_TICKS && now % COAST_TICKS == 0) {
            momentum--;
            insert(1); // coasting still makes a spark
            // Advance the turn so clients see the crank coast.
            world.method_8652(field_11867, state.method_28493(CrankCoilBlock.TURN), 2);
            // The quieter sound plays on every fourth coast step.
            if (momentum % 4 == 0) {
                world.method_8396(null, field_11867, ModSounds.CRANK, class_3419.field_15245, 0.2F,
                        0.7F + momentum * 0.02F);
            }
        }
    }

    // -- client spin ------------------------------------------------------------------

    /**
     * Eases the rendered hub angle toward the turn state the server reported;
     * each change of turn adds forward quarter-turns to the target.
     */
    public float handleAngle(int turn) {
        // Easing uses real frame time, so the spin speed does not depend on frame rate.
        long now = class_156.method_648();
        // A seenTurn of -1 marks the first call.
        if (seenTurn < 0) {
            seenTurn = turn;
            targetAngle = shownAngle = turn * 90F; // start at the current turn, no catch-up spin
        } else if (turn != seenTurn) {
            // floorMod counts only forward steps across the wrap. For example, going from turn 3
            // to 0 adds one quarter-turn, not minus three. More than three steps between frames
            // fold back modulo 4.
            targetAngle += 90F * Math.floorMod(turn - seenTurn, 4);
            seenTurn = turn;
        }
        // dt is capped at 0.1 s. This also covers the first call, when lastFrameNanos is 0. At 60
        // fps dt is about 0.0167, so each frame closes about 18% of the gap.
        float dt = Math.min(0.1F, (now - lastFrameNanos) / 1E09F);
        lastFrameNanos = now;
        shownAngle += (targetAngle - shownAngle) * (1F - (float) Math.exp(-dt * 12F));
        // 3600 degrees is ten whole turns. Shifting both keeps the lag and the drawn angle the
        // same while keeping the values small.
        if (targetAngle > 3600F) { // shift both by the same exact turns; no visible jump
            targetAngle -= 3600F;
            shownAngle -= 3600F;
        }
        return shownAngle;
    }

    /** Degrees the hub trails its target. */
    public float spinLag() {
        return targetAngle - shownAngle;
    }

    /** Hub orbit phase for render frame {@code tickDelta}; speeds with {@link #spin()}. */
    public float orbit(float tickDelta) {
        return class_3532.method_16439(tickDelta, prevOrbit, orbit);
    }

    /** Spin intensity 0..1, from how far the hub trails its target this instant. */
    public float spin() {
        // A lag of 35 degrees or more counts as full spin.
        return class_3532.method_15363(spinLag() / 35F, 0F, 1F);
    }

    @Override
    protected void clientTick(class_1937 world, class_2680 state) {
        float spin = spin();
        prevOrbit = orbit;
        // The phase advances 0.12 per tick when idle and 0.54 at full spin.
        orbit += 0.12F + 0.42F * spin;
        // 32 * PI is sixteen whole turns. Both values are shifted, so interpolation between them
        // is unaffected.
        if (orbit > 100.53097F) { // 32 * PI
            orbit -= 100.53097F;
            prevOrbit -= 100.53097F;
        }
        // Sparks fly off the hub while it spins fast.
        if (spin < 0.25F || world.field_9229.method_43057() > spin * 0.7F) return;
        double angle = world.field_9229.method_43058() * Math.PI * 2;
        double speed = 0.12 + 0.16 * spin;
        // Sparks start on a ring of radius 0.36 and move along (-sin, cos), sideways to the
        // radius, so they fly off tangentially.
        world.method_8406(class_2398.field_29644,
                field_11867.method_10263() + 0.5 + Math.cos(angle) * 0.36, field_11867.method_10264() + 0.84,
                field_11867.method_10260() + 0.5 + Math.sin(angle) * 0.36,
                -Math.sin(angle) * speed, 0.03 + world.field_9229.method_43058() * 0.05,
                Math.cos(angle) * speed);
    }

    @Override
    public class_2561 status() {
        class_2248 crank = method_11010().method_26204();
        return class_2561.method_43469("message.selredex.crank.status", crank.method_9518(), spark,
                CAPACITY, Frequency.name(frequency()), momentum, MAX_MOMENTUM);
    }

    private static final int EXTRA_MOMENTUM = 0;
    private static final int EXTRA_MAX_MOMENTUM = 1;
    private static final int EXTRA_TURN_PAYOUT = 2;

    @Override
    protected class_3917<NodeScreenHandler> menuType() {
        return ModScreenHandlers.CRANK_COIL;
    }

    @Override
    protected int extraProperty(int extra) {
        return switch (extra) {
            case EXTRA_MOMENTUM -> momentum;
            case EXTRA_MAX_MOMENTUM -> MAX_MOMENTUM;
            // This predicts the next turn using crank's formula with momentum + 1. It ignores any
            // hook share and must match the payout in crank().
            case EXTRA_TURN_PAYOUT -> PER_TURN + Math.min(MAX_MOMENTUM, momentum + 1) / 4;
            default -> 0;
        };
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        // Momentum is saved but lastCrank is not.
        nbt.method_10569("Momentum", momentum);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        momentum = nbt.method_10550("Momentum");
    }
}

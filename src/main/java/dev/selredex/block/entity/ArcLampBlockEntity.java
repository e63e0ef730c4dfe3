package dev.selredex.block.entity;

import dev.selredex.block.ArcLampBlock;
import dev.selredex.block.LampMode;
import dev.selredex.registry.ModBlockEntities;
import dev.selredex.registry.ModScreenHandlers;
import dev.selredex.screen.NodeScreenHandler;
import dev.selredex.spark.SparkRole;

import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_7225;

/**
 * A spark consumer that burns one spark per {@link #TICKS_PER_SPARK} ticks of
 * light, switched on or off by its {@link LampMode}.
 */
public class ArcLampBlockEntity extends SparkNodeBlockEntity {

    public static final int CAPACITY = 40;

    /** Ticks of light one spark buys. */
    public static final int TICKS_PER_SPARK = 40;

    /** Sky light minus ambient darkness below which DUSK mode counts as dark. */
    private static final int DARK_BELOW = 8;

    /** Why the lamp is (not) shining, for the screen. */
    public static final int REASON_SHINING = 0;
    public static final int REASON_NO_SPARK = 1;
    public static final int REASON_SWITCHED_OFF = 2;
    public static final int REASON_WAITING_SIGNAL = 3;
    public static final int REASON_WAITING_DARK = 4;

    /** Ticks of light left from the current spark. */
    private int burn;

    /** Refreshed once a second on the server. */
    private boolean dark;

    /** Set each server tick; shown on the screen. */
    private int reason = REASON_NO_SPARK;

    /** Client-side ticks since the lamp last lit or went dark, capped at 1000. */
    private int litTicks = 1000;
    private int darkTicks = 1000;
    private Boolean seenLit;

    public ArcLampBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ARC_LAMP, pos, state);
    }

    @Override
    public SparkRole role() {
        return SparkRole.CONSUMER;
    }

    @Override
    public int capacity() {
        return CAPACITY;
    }

    @Override
    public class_2561 status() {
        LampMode mode = method_11010().method_11654(ArcLampBlock.MODE);
        return class_2561.method_43469("message.selredex.status_mode",
                super.status(), mode.label());
    }

    @Override
    public int demand() {
        // Asks only at half full or below, then for a full refill. For example, 20 stored asks for
        // 20, but 21 stored asks for nothing.
        return spark <= CAPACITY / 2 ? CAPACITY - spark : 0;
    }

    @Override
    public class_243 arcAnchor() {
        return class_243.method_24954(field_11867).method_1031(0.5, 0.85, 0.5);
    }

    @Override
    protected void serverTick(class_3218 world, class_2680 state) {
        // Darkness is rechecked only every 20 ticks, so it can be up to 19 ticks stale. It starts
        // false, so a DUSK lamp stays off until the first refresh.
        if (world.method_8510() % 20 == 0) {
            // For example, sky light 15 minus darkness 11 gives 4, which is below 8, so it counts
            // as dark.
            dark = world.method_8314(class_1944.field_9284, field_11867) - world.method_8594() < DARK_BELOW;
        }
        // Redstone and darkness decide whether the lamp is switched off; a
        // switched-off lamp burns no spark.
        boolean powered = world.method_49803(field_11867);
        LampMode mode = state.method_11654(ArcLampBlock.MODE);
        boolean switchedOff = switch (mode) {
            case ALWAYS -> powered;
            case SIGNAL -> !powered;
            case DUSK -> powered || !dark;
        };

        if (!switchedOff) {
            // A new spark is burned only once the last one is spent. The first lit tick takes one
            // spark and leaves 39 ticks of burn.
            if (burn <= 0 && spark > 0) {
                consume(1);
                burn = TICKS_PER_SPARK;
            }
            // Burn only counts down while switched on, so a switched-off lamp keeps its partial
            // spark.
            if (burn > 0) burn--;
        }

        boolean lit = !switchedOff && (burn > 0 || spark > 0);
        // The order matters: SIGNAL always reports waiting for a signal. DUSK reports waiting for
        // dark only while unpowered. Any other off case reports switched off.
        reason = lit ? REASON_SHINING
                : !switchedOff ? REASON_NO_SPARK
                : mode == LampMode.SIGNAL ? REASON_WAITING_SIGNAL
                : mode == LampMode.DUSK && !powered ? REASON_WAITING_DARK
                : REASON_SWITCHED_OFF;
        // The block is written only on a change, with flag 3.
        if (state.method_11654(ArcLampBlock.LIT) != lit) {
            world.method_8652(field_11867, state.method_11657(ArcLampBlock.LIT, lit), 3);
        }
    }

    @Override
    protected int syncSteps() {
        return 8;
    }

    @Override
    protected void clientTick(class_1937 world, class_2680 state) {
        boolean lit = state.method_11654(ArcLampBlock.LIT);
        // seenLit is null on the first client tick, so a freshly loaded lamp keeps both counters
        // at 1000 instead of restarting them. Any later flip resets both to 0.
        if (seenLit != null && seenLit != lit) {
            litTicks = 0;
            darkTicks = 0;
        }
        seenLit = lit;
        // Capped at 1000 so the counters never overflow.
        if (lit) litTicks = Math.min(litTicks + 1, 1000);
        else darkTicks = Math.min(darkTicks + 1, 1000);
    }

    /** Ticks since the bulb last lit, with a render-frame fraction. */
    public float litTicks(float tickDelta) {
        return litTicks + tickDelta;
    }

    /** Ticks since the bulb last went dark, with a render-frame fraction. */
    public float darkTicks(float tickDelta) {
        return darkTicks + tickDelta;
    }

    @Override
    protected class_3917<NodeScreenHandler> menuType() {
        return ModScreenHandlers.ARC_LAMP;
    }

    private static final int EXTRA_MODE = 0;
    private static final int EXTRA_LIT = 1;
    private static final int EXTRA_REASON = 2;
    private static final int EXTRA_SECONDS = 3;

    @Override
    protected int extraProperty(int extra) {
        class_2680 state = method_11010();
        return switch (extra) {
            case EXTRA_MODE -> state.method_11654(ArcLampBlock.MODE).ordinal();
            case EXTRA_LIT -> state.method_11654(ArcLampBlock.LIT) ? 1 : 0;
            case EXTRA_REASON -> reason;
            // Light left in seconds at 20 ticks each. For example, 40 sparks with 10 burn gives
            // (1600 + 10) / 20 = 80.
            case EXTRA_SECONDS -> (spark * TICKS_PER_SPARK + burn) / 20;
            default -> 0;
        };
    }

    @Override
    public void onMenuButton(class_3222 player, int id) {
        super.onMenuButton(player, id);
        // Button ids from 20 up pick a mode by ordinal, so 20 picks the first mode. Other ids only
        // reach super. The screen reads the same ordinal back through EXTRA_MODE, so LampMode
        // order must stay fixed.
        int mode = id - NodeScreenHandler.BUTTON_MODE;
        if (field_11863 != null && mode >= 0 && mode < LampMode.values().length) {
            field_11863.method_8652(field_11867, method_11010().method_11657(
                    ArcLampBlock.MODE, LampMode.values()[mode]), 3);
        }
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        // Only burn is saved. dark, reason and the client counters are rebuilt after loading.
        nbt.method_10569("Burn", burn);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        burn = nbt.method_10550("Burn");
    }
}

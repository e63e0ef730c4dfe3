/*
 * Each end-of-client tick, update checks the block under the crosshair and, when it is a
 * SparkNodeBlock, records its position and rebuilds the title and hint texts through describe.
 * Every HUD frame, render reads that shared static state. The looked counter grows by one per tick
 * while the same position stays targeted. render uses it both to hold everything back for
 * APPEAR_TICKS and to fade the title in and the hint out. init must run once to hook both
 * callbacks.
 */
package dev.selredex.client;

import dev.selredex.block.ArcLampBlock;
import dev.selredex.block.SparkCellBlock;
import dev.selredex.block.SparkNodeBlock;
import dev.selredex.item.CoilhookItem;
import dev.selredex.item.TuningForkItem;
import dev.selredex.registry.ModBlocks;
import dev.selredex.spark.Frequency;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

/**
 * Names the spark node being looked at, with a short hint below it. Only
 * nodes, only with no screen open, and not while a coilhook or tuning fork is
 * in hand, since those show their own readout.
 */
@Environment(EnvType.CLIENT)
public final class NodeHud {
    /** Ticks looked before it speaks. */
    private static final int APPEAR_TICKS = 8;
    /** Ticks looked after which the hint has faded out. */
    private static final int HINT_TICKS = 110;
    /** How long the hint takes to fade out. */
    private static final int FADE_TICKS = 20;

    /** Position of the node being looked at; null while looking at none. */
    @Nullable
    private static class_2338 target;
    /**
     * Consecutive ticks the current target has been looked at: 0 when there is none, 1 on the
     * first tick of a new one.
     */
    private static int looked;
    /**
     * Hold the last texts built by describe. They are left as they were when no node is targeted,
     * since render hides them then.
     */
    private static class_2561 title = class_2561.method_43473();
    private static class_2561 hint = class_2561.method_43473();

    private NodeHud() {
    }

    public static void init() {
        // update runs at tick end, so looked counts whole ticks, while render only reads what
        // update stored.
        ClientTickEvents.END_CLIENT_TICK.register(NodeHud::update);
        HudRenderCallback.EVENT.register((context, tickCounter) -> render(context));
    }

    private static void update(class_310 client) {
        class_2338 now = null;
        // Any failed check leaves now null, which resets both looked and target below.
        if (client.field_1724 != null && client.field_1687 != null && client.field_1755 == null
                && client.field_1765 instanceof class_3965 hit
                && hit.method_17783() == class_239.class_240.field_1332
                && !hasOwnReadout(client.field_1724)) {
            class_2680 state = client.field_1687.method_8320(hit.method_17777());
            if (state.method_26204() instanceof SparkNodeBlock) {
                now = hit.method_17777().method_10062();
                describe(client, state, now);
            }
        }
        // The same position as last tick counts up, a different node restarts at 1, and none gives
        // 0. Looking at A for three ticks yields 1, 2, 3, and switching to B then gives 1.
        looked = now == null ? 0 : now.equals(target) ? looked + 1 : 1;
        target = now;
    }

    /** Coilhooks and tuning forks have their own readout. */
    private static boolean hasOwnReadout(class_1657 player) {
        for (class_1268 hand : class_1268.values()) {
            // Every hand value is checked, so one of the two items in either hand hides this HUD.
            if (player.method_5998(hand).method_7909() instanceof CoilhookItem
                    || player.method_5998(hand).method_7909() instanceof TuningForkItem) {
                return true;
            }
        }
        return false;
    }

    private static void describe(class_310 client, class_2680 state, class_2338 pos) {
        class_2248 block = state.method_26204();
        // The title reads block name, then each mode the state has, then the frequency name in its
        // colour, joined by " · ".
        class_5250 line = class_2561.method_43473().method_10852(block.method_9518());
        // Each MODE property is tested before it is read, so a node without it is never asked for
        // its value.
        if (state.method_28498(SparkCellBlock.MODE)) {
            line.method_27693(" · ").method_10852(state.method_11654(SparkCellBlock.MODE).label());
        }
        if (state.method_28498(ArcLampBlock.MODE)) {
            line.method_27693(" · ").method_10852(state.method_11654(ArcLampBlock.MODE).label());
        }
        int frequency = state.method_11654(SparkNodeBlock.FREQUENCY);
        line.method_27693(" · ").method_10852(Frequency.name(frequency).method_27661()
                .method_54663(Frequency.color(frequency)));
        title = line;
        String key;
        if (block == ModBlocks.CRANK_COIL) {
            key = "crank";
        } else if (block == ModBlocks.STORM_COLLECTOR) {
            // The collector hint depends on the block directly above pos. Anything else there, or
            // no world, picks the collector_no_rod key.
            key = client.field_1687 != null
                    && client.field_1687.method_8320(pos.method_10084()).method_27852(class_2246.field_27171)
                    ? "collector" : "collector_no_rod";
        } else if (block == ModBlocks.SPARK_CELL) {
            key = "cell";
        } else if (block == ModBlocks.ARC_LAMP) {
            key = "lamp";
        } else {
            // Any node block not matched above falls through to the kiln hint.
            key = "kiln";
        }
        // The key completes a translation key such as hud.selredex.node.cell.
        hint = class_2561.method_43471("hud.selredex.node." + key);
    }

    private static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        // Nothing draws before APPEAR_TICKS of steady looking, or while the option tested here is
        // set.
        if (target == null || looked < APPEAR_TICKS || client.field_1690.field_1842) {
            return;
        }
        // Both lines are centred horizontally, 12 and 23 pixels below the screen middle.
        int cx = context.method_51421() / 2;
        int cy = context.method_51443() / 2;
        // The title fades in over 6 ticks after the delay. At looked 11, alpha is (11 - 8) / 6 =
        // 0.5, and it reaches 1 at 14.
        float fadeIn = class_3532.method_15363((looked - APPEAR_TICKS) / 6f, 0f, 1f);
        drawFaded(context, client, title, cx, cy + 12, 0xFFFFFF, fadeIn);
        // Hint alpha is fadeIn times this fade-out, which is 1 up to looked 90 and 0 from 110. At
        // 100 it is (110 - 100) / 20 = 0.5. Once zero, the hint stays hidden until the player
        // looks away and back.
        float fadeOut = class_3532.method_15363((HINT_TICKS - looked) / (float) FADE_TICKS, 0f, 1f);
        drawFaded(context, client, hint, cx, cy + 23, 0xB4B4B4, fadeIn * fadeOut);
    }

    private static void drawFaded(class_332 context, class_310 client, class_2561 text,
                                  int x, int y, int rgb, float alpha) {
        // Alpha 0..1 becomes 0..255 and is packed above the 0xRRGGBB colour. Values of 8 or less
        // draw nothing; alpha 0.03 gives 7.
        int a = (int) (alpha * 255f);
        if (a <= 8) {
            return;
        }
        context.method_27534(client.field_1772, text, x, y, (a << 24) | rgb);
    }
}

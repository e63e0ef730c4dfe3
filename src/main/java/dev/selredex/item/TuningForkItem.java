package dev.selredex.item;

import dev.selredex.block.SparkNodeBlock;
import dev.selredex.block.entity.SparkNodeBlockEntity;
import dev.selredex.net.ArcPayload;
import dev.selredex.registry.ModComponents;
import dev.selredex.registry.ModSounds;
import dev.selredex.spark.Frequency;
import dev.selredex.spark.SparkFx;
import dev.selredex.spark.SparkLinks;

import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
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
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3965;

/**
 * Tunes spark nodes to a {@link Frequency}. Right-click a node to tune it to the fork's frequency and
 * light up its links; shift-right-click a node to copy its frequency. In the air, shift-right-click
 * steps the fork and right-click opens the picker.
 */
public class TuningForkItem extends class_1792 {
    /** Ticks between scans for a node under the crosshair. */
    private static final int SCAN_INTERVAL = 10;
    /** How far a scan reaches. */
    private static final double SCAN_REACH = 6.0;

    /** Opens the frequency picker for a hand; a no-op unless the client replaces it. */
    public static Consumer<class_1268> openPicker = hand -> {};

    public TuningForkItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /** The frequency stored on a tuning-fork stack. */
    public static int frequency(class_1799 stack) {
        return Frequency.wrap(stack.method_57825(ModComponents.FREQUENCY, 0));
    }

    /**
     * Registers the hold-to-scan loop: any player carrying a fork gets a scan every
     * {@value #SCAN_INTERVAL} ticks.
     */
    public static void initScanner() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Scans run only on ticks divisible by SCAN_INTERVAL; at 20 ticks a second that is
            // twice a second.
            if (server.method_3780() % SCAN_INTERVAL != 0) return;
            for (class_3222 player : server.method_3760().method_14571()) {
                scan(player, SCAN_REACH);
            }
        });
    }

    /**
     * If a player holding a fork looks at a loaded node, shows the node's status and link count and
     * sends an arc from the node to each of its links.
     */
    private static void scan(class_3222 player, double reach) {
        // The first stack checked wins when both hands hold a fork; with neither, the empty stack
        // ends the scan.
        class_1799 fork = player.method_6047().method_7909() instanceof TuningForkItem ? player.method_6047()
                : player.method_6079().method_7909() instanceof TuningForkItem ? player.method_6079()
                : class_1799.field_8037;
        if (fork.method_7960()) return;
        // Only a block hit counts; a ray that reaches nothing or something else ends the scan.
        if (!(player.method_5745(reach, 1f, false) instanceof class_3965 hit)) return;
        if (hit.method_17783() != class_239.class_240.field_1332) return;
        class_3218 world = player.method_51469();
        SparkNodeBlockEntity node = SparkLinks.loadedNode(world, hit.method_17777());
        // Unloaded nodes are not scanned.
        if (node == null) return;

        List<SparkNodeBlockEntity> links = SparkLinks.connections(world, node.method_11016(), node.frequency());
        class_2561 line = class_2561.method_43469("message.selredex.fork.scan", node.status(), links.size());
        // Mention the fork's own frequency when it differs from the node's.
        if (frequency(fork) != node.frequency()) {
            line = class_2561.method_43469("message.selredex.fork.scan_fork", line, Frequency.name(frequency(fork)));
        }
        player.method_7353(line, true);

        int rgb = Frequency.color(node.frequency());
        for (SparkNodeBlockEntity link : links) {
            // Arcs go only to this player, one packet per link, in the node's frequency colour.
            ServerPlayNetworking.send(player, new ArcPayload(node.arcAnchor(), link.arcAnchor(), rgb, 0.3f));
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (user.method_5715()) {
            // Stepping happens on the server only; setFrequency passes the raised value through
            // Frequency.wrap.
            if (user instanceof class_3222 player) setFrequency(player, hand, frequency(stack) + 1);
        } else if (world.field_9236) {
            // The picker opens only on the client side, and does nothing unless the client has
            // replaced openPicker.
            openPicker.accept(hand);
        }
        return class_1271.method_29237(stack, world.field_9236);
    }

    /** Tunes the fork in {@code hand} to {@code frequency}, with the ring, and says so. */
    public static void setFrequency(class_3222 player, class_1268 hand, int frequency) {
        class_1799 stack = player.method_5998(hand);
        // Public and called with a hand; if that hand no longer holds a fork, nothing changes and
        // nothing plays.
        if (!(stack.method_7909() instanceof TuningForkItem)) return;
        int freq = Frequency.wrap(frequency);
        stack.method_57379(ModComponents.FREQUENCY, freq);
        // The ring plays 1.2 above the player's position.
        ring(player.method_51469(), player.method_19538().method_1031(0, 1.2, 0), freq);
        player.method_7353(class_2561.method_43469("message.selredex.fork.set", Frequency.name(freq)), true);
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        class_2680 state = world.method_8320(pos);
        // Other blocks pass so that other handling can act on them.
        if (!(state.method_26204() instanceof SparkNodeBlock)) return class_1269.field_5811; // not a node — pass
        // Past this point a server world is needed; elsewhere the call stops here with field_5812.
        if (!(world instanceof class_3218 server)) return class_1269.field_5812;

        class_1657 player = ctx.method_8036();
        class_1799 fork = ctx.method_8041();
        class_243 anchor = class_243.method_24953(pos).method_1031(0, 0.6, 0);

        if (player != null && player.method_5715()) {
            // Shift-click: copy the node's frequency onto the fork.
            int copied = state.method_11654(SparkNodeBlock.FREQUENCY);
            fork.method_57379(ModComponents.FREQUENCY, copied);
            ring(server, anchor, copied);
            player.method_7353(class_2561.method_43469("message.selredex.fork.copied", Frequency.name(copied)), true);
            return class_1269.field_21466;
        }

        // Click: tune the node to the fork's frequency; update the block only on an actual change.
        int freq = frequency(fork);
        // The state write and SparkLinks.invalidate come before connections is queried, so links
        // are found for the new frequency.
        if (state.method_11654(SparkNodeBlock.FREQUENCY) != freq) {
            world.method_8652(pos, state.method_11657(SparkNodeBlock.FREQUENCY, freq), 3);
            // Runs only when the state actually changes; retuning to the same frequency leaves
            // SparkLinks as it was.
            SparkLinks.invalidate();
        }
        ring(server, anchor, freq);

        List<SparkNodeBlockEntity> links = SparkLinks.connections(server, pos, freq);
        // Arcs start at the node's anchor when it is loaded, otherwise just above the block.
        SparkNodeBlockEntity self = SparkLinks.loadedNode(server, pos);
        // An arc start exists even when the block entity is not loaded.
        class_243 from = self != null ? self.arcAnchor() : anchor;
        for (SparkNodeBlockEntity link : links) SparkFx.arc(server, from, link.arcAnchor(), Frequency.color(freq), 0.3f);
        // Use can come without a player, so the message is optional while the tune itself still
        // happens.
        if (player != null) {
            player.method_7353(class_2561.method_43469("message.selredex.fork.tuned", Frequency.name(freq), links.size()), true);
        }
        return class_1269.field_21466;
    }

    /** The fork ring: its sound at the frequency's pitch, and a note particle to match. */
    public static void ring(class_3218 world, class_243 at, int freq) {
        world.method_43128(null, at.field_1352, at.field_1351, at.field_1350, ModSounds.FORK_RING,
                class_3419.field_15248, 0.9f, Frequency.pitch(freq));
        // The value after the count is (freq * 2 + 1) / 24, which changes with the frequency: freq
        // 0 gives about 0.042, freq 3 gives about 0.29.
        world.method_14199(class_2398.field_11224, at.field_1352, at.field_1351 + 0.3, at.field_1350,
                0, (freq * 2 + 1) / 24.0, 0, 0, 1);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43469("tooltip.selredex.frequency", Frequency.name(frequency(stack)))
                .method_27692(class_124.field_1080));
    }
}

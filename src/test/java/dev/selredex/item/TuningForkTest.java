/*
 * Checks the tuning fork against a live test server where a player holds the fork near a spark
 * cell at cell, with an arc lamp tuned to 5 at (0, 1, 8). Each test drives one path: using the
 * fork on a node, sneak-using it in the air, receiving a TuneForkPayload, or ticking the server
 * while the fork is held. Each then checks the fork's FREQUENCY component, the node's block state,
 * or the key of the latest action-bar message.
 */
package dev.selredex.item;

import static dev.selredex.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.selredex.Host;
import dev.selredex.block.SparkNodeBlock;
import dev.selredex.net.TuneForkPayload;
import dev.selredex.registry.ModBlocks;
import dev.selredex.registry.ModComponents;
import dev.selredex.registry.ModItems;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class TuningForkTest {
    MinecraftServer server = Host.server();
    class_3218 world = server.method_30002();
    class_3222 player = server.login("Alex");
    class_2338 cell = new class_2338(0, 1, 3);
    class_1799 fork = new class_1799(ModItems.TUNING_FORK);

    TuningForkTest() {
        player.method_31549().field_7479 = true;
        player.method_5808(0.5, 0, 0.5, 0, 0);
        player.method_6122(class_1268.field_5808, fork);
        world.method_8652(cell, ModBlocks.SPARK_CELL.method_9564(), 3);
        world.method_8652(new class_2338(0, 1, 8), ModBlocks.ARC_LAMP.method_9564().method_11657(SparkNodeBlock.FREQUENCY, 5), 3);
    }

    class_2561 last() { return player.actionBarMessages.getLast(); }

    /**
     * An untuned fork has no FREQUENCY component, so it reads as 0 here.
     */
    int freq(class_1799 stack) { return stack.method_57825(ModComponents.FREQUENCY, 0); }

    @Test
    void useOnANodeRetunesItAndCountsLinks() {
        fork.method_57379(ModComponents.FREQUENCY, 5);
        use(player, cell);
        assertEquals(5, world.method_8320(cell).method_11654(SparkNodeBlock.FREQUENCY));
        assertEquals("message.selredex.fork.tuned", lastKey(player));
        // The lamp set to 5 in the constructor is the one node sharing the retuned cell's
        // frequency, so the link count in args()[1] is 1.
        assertEquals(1, last().args()[1]);
    }

    @Test
    void sneakUseOnANodeCopiesItsFrequency() {
        world.method_8652(cell, ModBlocks.SPARK_CELL.method_9564().method_11657(SparkNodeBlock.FREQUENCY, 7), 3);
        player.method_5660(true);
        use(player, cell);
        assertEquals(7, freq(fork));
        assertEquals("message.selredex.fork.copied", lastKey(player));
    }

    @Test
    void sneakUseInTheAirStepsAndWraps() {
        fork.method_57379(ModComponents.FREQUENCY, 11);
        player.method_36457(-90);
        player.method_5660(true);
        player.field_13974.method_14256(player, world, fork, class_1268.field_5808);
        // Stepping up from 11 wraps to 0, which agrees with the payload test, where 14 becomes 2
        // and -1 becomes 11: a range of twelve values.
        assertEquals(0, freq(fork));
        assertEquals("message.selredex.fork.set", lastKey(player));
    }

    @Test
    void pickerPayloadWrapsAndNeedsAForkInThatHand() {
        // The boolean picks the hand and the number is the new frequency, wrapped: here 14 wraps
        // to 2.
        ServerPlayNetworking.receive(player, new TuneForkPayload(false, 14));
        assertEquals(2, freq(fork));
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.COILHOOK));
        player.method_6122(class_1268.field_5810, fork);
        // The hand that false picks now holds a coilhook, so this payload changes nothing and the
        // fork stays at 2.
        ServerPlayNetworking.receive(player, new TuneForkPayload(false, 4));
        assertEquals(2, freq(fork));
        // true picks the other hand, which now holds the fork, and -1 wraps to 11.
        ServerPlayNetworking.receive(player, new TuneForkPayload(true, -1));
        assertEquals(11, freq(fork));
    }

    @Test
    void holdingAForkAtANodeShowsTheScanLine() {
        // While the fork is still untuned at 0, the scan line uses the plain key, with 0 in
        // args()[1].
        server.tick(10);
        assertEquals("message.selredex.fork.scan", lastKey(player));
        assertEquals(0, last().args()[1]);
        fork.method_57379(ModComponents.FREQUENCY, 3);
        server.tick(10);
        assertEquals("message.selredex.fork.scan_fork", lastKey(player));
        // Moving the player to z = -4 takes them away from the cell at z = 3, and after that no
        // new action-bar message appears within 10 ticks.
        player.method_5808(0.5, 0, -4, 0, 0);
        int shown = player.actionBarMessages.size();
        server.tick(10);
        assertEquals(shown, player.actionBarMessages.size());
    }
}

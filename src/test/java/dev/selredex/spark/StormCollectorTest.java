/*
 * Tests the storm collector at 0,1,0 with a lightning rod placed on top of it. JUnit builds a
 * fresh instance per test, so the field initializers log in a player and place a new collector
 * before each test body runs. bolt strikes the block above the rod through Play.strike, real or
 * cosmetic, and runs one tick so the strike is handled; rodPowered reads the vanilla rod's POWERED
 * property. The tests cover a real strike, a cosmetic one, a strike shared with a nearby cell, and
 * weather trickling charge in only while a rod stands with nothing on it.
 */
package dev.selredex.spark;

import static org.junit.jupiter.api.Assertions.*;
import dev.selredex.Host;
import dev.selredex.Play;
import dev.selredex.block.*;
import dev.selredex.block.entity.*;
import dev.selredex.registry.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class StormCollectorTest {
    private static final class_2338 AT = new class_2338(0, 1, 0);
    private static final class_2338 ROD = AT.method_10084();
    private final MinecraftServer server = Host.server();
    private final class_3218 world = server.method_30002();
    private final class_3222 player = server.login("Alex");
    private final StormCollectorBlockEntity collector = Play.place(player, new class_1799(ModItems.STORM_COLLECTOR), AT);

    private void bolt(boolean cosmetic) {
        Play.strike(world, ROD.method_10084(), cosmetic);
        server.tick();
    }

    private boolean rodPowered() {
        return world.method_8320(ROD).method_11654(class_5554.field_27193);
    }

    @Test
    void aStruckRodChargesTheCollectorAndGrantsStorm() {
        // The player stands ten blocks off on both axes and still gets the advancement.
        player.method_5808(10, 1, 10, 0, 0);
        world.method_8652(ROD, class_2246.field_27171.method_9564(), 3);
        bolt(false);
        assertTrue(rodPowered());
        server.tick(9);
        // Powered right after the strike and off again one plus nine ticks later.
        assertFalse(rodPowered());
        // A strike with no partner nearby puts 5000 into the collector.
        assertEquals(5000, collector.getSpark());
        assertTrue(player.method_14236().isDone(server.method_3851().method_12896(class_2960.method_60655("selredex", "selredex/storm"))));
        assertTrue(world.method_8320(AT).method_11654(StormCollectorBlock.CHARGED));
        // A charged collector gives light level 6.
        assertEquals(6, world.method_8320(AT).method_26213());
    }

    @Test
    void aCosmeticBoltPowersNothing() {
        world.method_8652(ROD, class_2246.field_27171.method_9564(), 3);
        // A cosmetic bolt leaves the rod unpowered and the collector empty and uncharged.
        bolt(true);
        server.tick(3);
        assertFalse(rodPowered());
        assertEquals(0, collector.getSpark());
        assertFalse(world.method_8320(AT).method_11654(StormCollectorBlock.CHARGED));
    }

    @Test
    void strikesSurgeToPartnersPastTheirLimitAndCapAt12000() {
        SparkCellBlockEntity cell = Play.place(player, new class_1799(ModItems.SPARK_CELL), new class_2338(3, 1, 0));
        world.method_8652(ROD, class_2246.field_27171.method_9564(), 3);
        bolt(false);
        server.tick();
        // With a cell three blocks away the 5000 strike splits evenly, 2500 each.
        assertEquals(2500, cell.getSpark());
        assertEquals(2500, collector.getSpark());
        cell.onMenuButton(player, 5);
        for (int i = 0; i < 3; i++) {
            // Ten ticks apart, which the first test shows is enough for the rod to lose its power
            // before the next bolt.
            server.tick(10);
            bolt(false);
        }
        // Up to 2500 + 3 × 5000 = 17500 could arrive, more than 12000, and the collector ends at
        // that cap.
        assertEquals(12000, collector.getSpark());
    }

    @Test
    void weatherTricklesOnlyWithARod() {
        // A seeded random makes the weather trickle repeatable.
        world.field_9229 = class_5819.method_43049(1);
        world.setRaining(true);
        server.tick(10);
        // Rain with no rod adds nothing.
        assertEquals(0, collector.getSpark());
        world.method_8652(ROD, class_2246.field_27171.method_9564(), 3);
        server.tick(10);
        // With a rod, rain adds 2 in ten ticks.
        assertEquals(2, collector.getSpark());
        world.setThundering(true);
        server.tick(10);
        // Thunder adds 4 more in ten ticks, taking 2 to 6.
        assertEquals(6, collector.getSpark());
        world.method_8652(ROD.method_10084(), Play.STONE.method_9564(), 3);
        server.tick(10);
        // Stone on top of the rod stops the trickle at 6.
        assertEquals(6, collector.getSpark());
    }
}

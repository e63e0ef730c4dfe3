/*
 * Places a cell preloaded with 1000 spark and an arc lamp three blocks apart, then ticks the
 * server. The first test traces how the lamp draws spark, burns it, lights up and asks for a
 * refill. The second test switches the lamp's mode by use and checks it against a powered
 * neighbour block and the time of day.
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

class ArcLampTest {
    private static final class_2338 AT = new class_2338(0, 1, 0);
    private static final class_2338 NEXT = new class_2338(1, 1, 0);
    private final MinecraftServer server = Host.server();
    private final class_3218 world = server.method_30002();
    private final class_3222 player = server.login("Alex");
    private final ArcLampBlockEntity lamp;
    private final SparkCellBlockEntity cell;

    ArcLampTest() {
        class_1799 charged = new class_1799(ModItems.SPARK_CELL);
        charged.method_57379(ModComponents.SPARK, 1000);
        cell = Play.place(player, charged, new class_2338(0, 1, 3));
        lamp = Play.place(player, new class_1799(ModItems.ARC_LAMP), AT);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
    }

    private boolean lit() {
        return world.method_8320(AT).method_11654(ArcLampBlock.LIT);
    }

    @Test
    void aFedLampLightsAndBurnsOneSparkPer40Ticks() {
        while (lamp.getSpark() == 0) server.tick();
        // 1000 - 960 = 40 spark left the cell, but the lamp shows 39 on the tick the loop sees it,
        // so one is already gone.
        assertEquals(39, lamp.getSpark());
        assertEquals(960, cell.getSpark());
        assertEquals(true, lit());
        assertEquals(15, world.method_8320(AT).method_26213());
        // The count holds for 39 ticks and drops on the 40th, so the lamp burns one spark every 40
        // ticks.
        server.tick(39);
        assertEquals(39, lamp.getSpark());
        server.tick();
        assertEquals(38, lamp.getSpark());
        while (lamp.getSpark() > 21) server.tick();
        // 39 more ticks at 21 leave the cell untouched. Within 11 more ticks the lamp reaches 20
        // and draws 960 - 940 = 20 spark.
        server.tick(39);
        assertEquals(960, cell.getSpark()); // 21 asks for nothing
        server.tick(11);
        assertEquals(940, cell.getSpark()); // 20 asks for a refill
    }

    @Test
    void modesSwitchTheLampByPowerAndDark() {
        // The lamp gets 20 ticks to be fed before any mode is checked.
        server.tick(20);
        // ALWAYS: off while powered
        world.method_8652(NEXT, Play.POWER.method_9564(), 3);
        server.tick();
        assertEquals(false, lit());
        player.method_5660(true);
        // A sneak-use moves ALWAYS to SIGNAL, which, as the checks below show, lights only while
        // NEXT is powered.
        Play.use(player, AT);
        assertEquals(LampMode.SIGNAL, world.method_8320(AT).method_11654(ArcLampBlock.MODE));
        assertEquals("message.selredex.lamp.mode", Play.lastKey(player));
        server.tick();
        assertEquals(true, lit());
        world.method_8652(NEXT, class_2246.field_10124.method_9564(), 3);
        server.tick();
        assertEquals(false, lit());
        // DUSK: on only when dark (checked every 20 ticks) and unpowered
        Play.use(player, AT);
        server.tick(20);
        assertEquals(false, lit());
        world.setTimeOfDay(18000);
        server.tick(20);
        assertEquals(true, lit());
        world.method_8652(NEXT, Play.POWER.method_9564(), 3);
        server.tick();
        assertEquals(false, lit());
        world.method_8652(NEXT, class_2246.field_10124.method_9564(), 3);
        // With stone at AT.method_10084() and the time set to 6000, DUSK still lights, so the lamp
        // counts this as dark.
        world.method_8652(AT.method_10084(), Play.STONE.method_9564(), 3);
        world.setTimeOfDay(6000);
        server.tick(20);
        assertEquals(true, lit());
    }
}

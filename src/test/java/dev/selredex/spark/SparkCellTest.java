/*
 * Checks spark cell behaviour on a live test server. The tests cover charge, frequency and mode
 * surviving a break and re-place, the CHARGE state and light level, mode cycling and the power
 * override to RESERVE, which modes feed which cells, and charging a coilhook in hand or in the
 * cell's charger. The cell helper loads the SPARK component before placing and empties the hand
 * afterwards, so later uses hit the block with an empty hand.
 */
package dev.selredex.spark;

import static org.junit.jupiter.api.Assertions.*;
import dev.selredex.Host;
import dev.selredex.Play;
import dev.selredex.block.*;
import dev.selredex.block.entity.*;
import dev.selredex.item.CoilhookItem;
import dev.selredex.registry.*;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class SparkCellTest {
    private static final class_2338 AT = new class_2338(0, 1, 0);
    private final MinecraftServer server = Host.server();
    private final class_3218 world = server.method_30002();
    private final class_3222 player = server.login("Alex");

    private SparkCellBlockEntity cell(class_2338 pos, int spark) {
        class_1799 stack = new class_1799(ModItems.SPARK_CELL);
        stack.method_57379(ModComponents.SPARK, spark);
        SparkCellBlockEntity cell = Play.place(player, stack, pos);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        return cell;
    }

    /**
     * Collects item entities in a cube reaching 5 blocks each way from the origin, which covers
     * every block these tests break.
     */
    private List<class_1542> drops() {
        return world.method_18467(class_1542.class, new class_238(-5, -5, -5, 5, 5, 5));
    }

    @Test
    void aBrokenCellKeepsItsChargeNoteAndModeWhenPlacedAgain() {
        SparkCellBlockEntity cell = cell(AT, 7000);
        cell.retune(4);
        player.method_5660(true);
        // One sneak-use moves the starting BATTERY mode to RELAY, the first step of the cycle
        // tested below.
        Play.use(player, AT);
        player.method_5660(false);
        player.field_13974.method_14266(AT);
        class_1799 drop = drops().getFirst().method_6983();
        assertEquals(7000, drop.method_57824(ModComponents.SPARK));
        class_9275 state = drop.method_57824(class_9334.field_49623);
        assertEquals(4, state.method_57418(SparkNodeBlock.FREQUENCY));
        assertEquals(CellMode.RELAY, state.method_57418(SparkCellBlock.MODE));
        List<class_2561> tooltip = new ArrayList<>();
        // The tooltip lists frequency, then mode, then charge.
        drop.method_7909().method_7851(drop, null, tooltip, class_1836.field_41070);
        assertEquals(List.of("tooltip.selredex.frequency", "tooltip.selredex.mode", "tooltip.selredex.charge"),
                tooltip.stream().map(line -> ((class_5250) line).key()).toList());

        SparkCellBlockEntity again = Play.place(player, drop, new class_2338(2, 1, 0));
        assertEquals(7000, again.getSpark());
        assertEquals(4, again.frequency());
        assertEquals(CellMode.RELAY, again.method_11010().method_11654(SparkCellBlock.MODE));
        class_1799 over = new class_1799(ModItems.SPARK_CELL);
        over.method_57379(ModComponents.SPARK, 99999);
        // Spark above capacity is clamped to 20000 when the cell is placed.
        assertEquals(20000, Play.<SparkCellBlockEntity>place(player, over, new class_2338(-2, 1, 0)).getSpark());
    }

    @Test
    void chargeStepsAndLightFollowTheSpark() {
        cell(AT, 7000);
        server.tick();
        // 7000 of 20000 spark gives CHARGE step 2 and a light level of 6.
        assertEquals(2, world.method_8320(AT).method_11654(SparkCellBlock.CHARGE));
        assertEquals(6, world.method_8320(AT).method_26213());
    }

    @Test
    void sneakUseCyclesTheModeAndPowerForcesReserve() {
        SparkCellBlockEntity cell = cell(AT, 1000);
        ArcLampBlockEntity lamp = Play.place(player, new class_1799(ModItems.ARC_LAMP), new class_2338(0, 1, 3));
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // While the block next to the cell is powered, its effective mode is RESERVE and the lamp
        // gets nothing over 20 ticks; once the power is removed, the lamp fills.
        world.method_8652(new class_2338(-1, 1, 0), Play.POWER.method_9564(), 3);
        server.tick(20);
        assertEquals(0, lamp.getSpark());
        assertEquals(CellMode.RESERVE, cell.effectiveMode());
        world.method_8652(new class_2338(-1, 1, 0), net.minecraft.class_2246.field_10124.method_9564(), 3);
        server.tick(20);
        assertTrue(lamp.getSpark() > 0);

        player.method_5660(true);
        // Starting from BATTERY, each sneak-use advances one step, and the third returns to
        // BATTERY.
        CellMode[] cycle = {CellMode.RELAY, CellMode.RESERVE, CellMode.BATTERY};
        for (CellMode mode : cycle) {
            Play.use(player, AT);
            assertEquals(mode, cell.effectiveMode());
            assertEquals("message.selredex.cell.mode", Play.lastKey(player));
        }
    }

    @Test
    void modesDecideWhichCellsAreFed() {
        SparkCellBlockEntity from = cell(AT, 1000);
        SparkCellBlockEntity to = cell(new class_2338(3, 1, 0), 0);
        server.tick(20);
        assertEquals(0, to.getSpark()); // a battery feeds no cell
        // Button 21 selects RELAY and button 22 selects RESERVE.
        from.onMenuButton(player, 21);
        server.tick(10);
        assertEquals(200, to.getSpark()); // a relay feeds a battery, 200 a pulse
        to.onMenuButton(player, 21);
        server.tick(20);
        assertEquals(200, to.getSpark()); // but not another relay
        to.onMenuButton(player, 22);
        from.onMenuButton(player, 22);
        server.tick(20);
        assertEquals(200, to.getSpark()); // a reserve cell feeds nothing
    }

    @Test
    void aCellChargesAHookInHandAndInItsChargerAndDropsTheCharger() {
        SparkCellBlockEntity cell = cell(AT, 3000);
        class_1799 hook = new class_1799(ModItems.COILHOOK);
        player.method_6122(class_1268.field_5808, hook);
        Play.use(player, AT);
        // One use moves 2000 spark from the 3000 in the cell into the hook, leaving 1000.
        assertEquals(2000, CoilhookItem.charge(hook));
        assertEquals(1000, cell.getSpark());
        assertEquals("message.selredex.hook.charge", Play.lastKey(player));

        class_1799 empty = new class_1799(ModItems.COILHOOK);
        cell.charger().method_5447(0, empty);
        server.tick(3);
        // In the charger the hook gains 120 over 3 ticks, 40 per tick, taken from the cell: 1000 -
        // 120 = 880.
        assertEquals(120, CoilhookItem.charge(empty));
        assertEquals(880, cell.getSpark());
        player.field_13974.method_14266(AT);
        // Breaking the cell drops the charger's hook with its 120 charge intact.
        assertTrue(drops().stream().anyMatch(item -> CoilhookItem.charge(item.method_6983()) == 120));
    }
}

/*
 * Starts a client joined to a test server and checks the spark node menus and persistence. It
 * covers the cell menu's synced values, retuning and mode buttons, and a shift-click driven
 * through the client screen. It also checks that the lamp and collector menus open, that each node
 * kind round-trips its NBT and shows its fill on comparators, and that broken nodes drop
 * themselves with their FREQUENCY kept.
 */
package dev.selredex.spark;

import static org.junit.jupiter.api.Assertions.*;
import dev.selredex.Host;
import dev.selredex.Play;
import dev.selredex.block.*;
import dev.selredex.block.entity.*;
import dev.selredex.registry.*;
import dev.selredex.screen.NodeScreenHandler;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class NodeMenuTest {
    private static final class_2338 AT = new class_2338(0, 1, 0);
    private final class_310 client = class_310.start(Host.server(), "Alex");
    private final MinecraftServer server = client.server;
    private final class_3218 world = server.method_30002();
    private final class_3222 player = client.field_1724.server;

    /**
     * Places the node at AT and empties the hand so that use opens the menu rather than applying
     * the held stack. It then returns the menu open for the player.
     */
    private class_1703 open(class_1799 node) {
        Play.place(player, node, AT);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        Play.use(player, AT);
        return player.field_7512;
    }

    @Test
    void theCellMenuSyncsRetunesSetsModesAndMovesAHook() {
        SparkCellBlockEntity cell = Play.place(player, new class_1799(ModItems.SPARK_CELL), AT);
        cell.method_58690(nbt("Spark", 7000), class_7225.class_7874.EMPTY);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        Play.use(player, AT);
        class_1703 menu = player.field_7512;
        assertSame(ModScreenHandlers.SPARK_CELL, menu.method_17358());
        // 7000 is the spark loaded from NBT and 20000 is the cell's cap, the same value
        // SparkCellTest sees over-full cells clamped to.
        assertArrayEquals(new int[] {7000, 20000, 0, 0, 0, 0, 0, 0, -1, 0, 0, 0}, menu.syncedPropertyValues());
        menu.method_7604(player, 7);
        assertEquals(7, cell.frequency());
        assertSame(ModSounds.FORK_RING, world.sounds.getLast().sound());
        // In the cell menu button 22 selects RESERVE; in the lamp menu below, the same id selects
        // DUSK.
        menu.method_7604(player, 22);
        assertEquals(CellMode.RESERVE, world.method_8320(AT).method_11654(SparkCellBlock.MODE));
        class_1799 hook = new class_1799(ModItems.COILHOOK);
        player.method_31548().method_5447(0, hook);
        player.method_5875(true);
        client.tick();
        // a shift-click on hotbar slot 0 in the cell's screen moves the hook into the charger
        class_465<?> screen = (class_465<?>) client.field_1755;
        class_1735 slot = menu.method_7611(28);
        client.shiftDown = true;
        // The click lands one unit inside the slot's corner, measured from the screen origin
        // fields field_2776 and field_2800, so it hits slot 28.
        screen.method_25402(screen.field_2776 + slot.field_7873 + 1, screen.field_2800 + slot.field_7872 + 1, 0);
        assertSame(ModItems.COILHOOK, cell.charger().method_5438(0).method_7909());
        assertTrue(player.method_31548().method_5438(0).method_7960());
        assertEquals(0, ((NodeScreenHandler) menu).extra(2));
        // 9 blocks away the menu is closed on the next tick
        player.method_5808(9, 1, 0, 0, 0);
        client.tick();
        assertNull(player.field_7512);
        assertNull(client.field_1755);
    }

    @Test
    void theLampAndCollectorMenusOpenOnUse() {
        class_1703 lamp = open(new class_1799(ModItems.ARC_LAMP));
        assertSame(ModScreenHandlers.ARC_LAMP, lamp.method_17358());
        lamp.method_7604(player, 22);
        assertEquals(LampMode.DUSK, world.method_8320(AT).method_11654(ArcLampBlock.MODE));
        world.method_8651(AT, false, player);
        assertSame(ModScreenHandlers.STORM_COLLECTOR, open(new class_1799(ModItems.STORM_COLLECTOR)).method_17358());
    }

    /**
     * Builds a compound from alternating key and value entries. A Long is written as a long and
     * every other value is cast to Integer, so an odd-length array or a value of another type
     * throws.
     */
    private static class_2487 nbt(Object... pairs) {
        class_2487 nbt = new class_2487();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Long value) nbt.method_10544((String) pairs[i], value);
            else nbt.method_10569((String) pairs[i], (Integer) pairs[i + 1]);
        }
        return nbt;
    }

    /** Each node reads its NBT back as it wrote it, and its comparator reads 1+floor(14*spark/capacity). */
    @Test
    void nodesRoundTripTheirNbtAndShowTheirFillToComparators() {
        // By the formula above, 39 lamp spark reads 1 + 13 = 14. An empty cell reads 0, not 1, so
        // the formula applies only to non-empty nodes.
        Object[][] cases = {
            {ModItems.CRANK_COIL, nbt("Spark", 100, "Momentum", 7), 8},
            {ModItems.STORM_COLLECTOR, nbt("Spark", 5000, "LastStrike", 1234L, "Strikes", 3), 6},
            {ModItems.ARC_LAMP, nbt("Spark", 39, "Burn", 12), 14},
            {ModItems.SPARK_CELL, nbt("Spark", 0), 0},
        };
        for (Object[] c : cases) {
            // Each case sits 2 blocks further along z than the one before, using its index in
            // cases.
            class_2338 pos = AT.method_10069(0, 0, 2 * java.util.Arrays.asList(cases).indexOf(c));
            SparkNodeBlockEntity node = Play.place(player, new class_1799((net.minecraft.class_1792) c[0]), pos);
            class_2487 saved = (class_2487) c[1];
            // For the cell, the saved NBT is taken with a coilhook in its charger, so the round
            // trip covers charger contents too. The charger is emptied before loading, so the load
            // itself has to bring the hook back.
            if (node instanceof SparkCellBlockEntity cell) {
                cell.charger().method_5447(0, new class_1799(ModItems.COILHOOK));
                saved = cell.method_38244(class_7225.class_7874.EMPTY);
                cell.charger().method_5447(0, class_1799.field_8037);
            }
            node.method_58690(saved, class_7225.class_7874.EMPTY);
            assertEquals(saved, node.method_38244(class_7225.class_7874.EMPTY));
            assertEquals(c[2], world.method_8320(pos).method_26176(world, pos));
        }
    }

    /** Each node block needs a pickaxe, and its drop keeps its note. */
    @Test
    void nodesDropThemselvesKeepingTheirNote() {
        net.minecraft.class_1792[] items = {ModItems.CRANK_COIL, ModItems.STORM_COLLECTOR, ModItems.SPARK_CELL, ModItems.ARC_LAMP, ModItems.SPARK_KILN};
        for (int i = 0; i < items.length; i++) {
            // Nodes sit 3 blocks apart on x, so the one-block search box below finds only this
            // node's drop.
            class_2338 pos = AT.method_10069(3 * i, 0, 0);
            SparkNodeBlockEntity node = Play.place(player, new class_1799(items[i]), pos);
            assertTrue(world.method_8320(pos).method_26164(class_3481.field_33715));
            node.retune(3);
            world.method_8651(pos, true, player);
            class_1799 drop = world.method_18467(class_1542.class, new class_238(pos.method_10263(), 0, 0, pos.method_10263() + 1, 2, 1)).getFirst().method_6983();
            assertSame(items[i], drop.method_7909());
            assertEquals(3, drop.method_57824(class_9334.field_49623).method_57418(SparkNodeBlock.FREQUENCY));
        }
    }
}

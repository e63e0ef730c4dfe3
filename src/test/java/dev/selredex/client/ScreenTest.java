/*
 * Opens the mod's node screens and the fork picker on a client started against a fresh server,
 * clicks at panel-relative coordinates, and checks the results on both sides. On the server it
 * checks block-state properties and block entities; in the rendered frame it checks the
 * translation keys and arguments, blits, drawn items and tooltips. open places the block unless it
 * is already there, sets the client player's sneaking, ticks so the server sees it, uses the block
 * and ticks again so the screen arrives. click turns panel coordinates into screen coordinates,
 * presses, ticks, and returns a fresh frame, and args pulls the arguments of the first drawn text
 * with a given key.
 */
package dev.selredex.client;

import static dev.selredex.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.selredex.Host;
import dev.selredex.block.*;
import dev.selredex.block.entity.*;
import dev.selredex.client.screen.*;
import dev.selredex.item.*;
import dev.selredex.registry.*;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** The node screens and the fork picker, opened and clicked on the integrated client. */
class ScreenTest {
    /**
     * The sand item from the Play helper serves as the input of the kiln recipe that
     * kilnScreenShowsProgressBoostsAndGemThreeRetunesIt registers.
     */
    private static final class_1792 SAND = item("sand");
    private static final class_2338 POS = new class_2338(0, 1, 2);

    private final class_310 client = class_310.start(Host.server(), "Alex");
    private final class_3222 player = client.field_1724.server;
    private final class_3218 world = player.method_51469();

    {
        player.method_5875(true); // stays within the menus' reach
    }

    /** Uses the block at POS as the client's input has it (sneaking or not), then a tick brings the menu over. */
    private <T> T open(class_2248 block, boolean sneak, Class<T> screen) {
        // An existing block is kept, so a block entity a test has already charged or filled is not
        // replaced and reset.
        if (world.method_8320(POS).method_26204() != block) world.method_8652(POS, block.method_9564(), 3);
        // Sneaking is set on the client's player, so a tick must pass before the server-side use
        // sees it.
        client.field_1724.method_5660(sneak);
        client.tick();
        use(player, POS);
        client.tick();
        return assertInstanceOf(screen, client.field_1755);
    }

    /** A left click at panel coordinates of the open screen, then a tick; returns the next frame. */
    private class_332 click(int x, int y) {
        class_465<?> screen = (class_465<?>) client.field_1755;
        client.render(0);
        // Panel coordinates are added to the screen's field_2776 and field_2800 offsets, plus 1 so
        // the press lands inside the target pixel rather than on its edge.
        screen.method_25402(screen.field_2776 + x + 1, screen.field_2800 + y + 1, 0);
        client.tick();
        return client.render(0);
    }

    private static Object[] args(class_332 frame, String key) {
        // Fails with the key as its message when no text in the frame uses that key.
        return frame.texts.stream().map(t -> (class_5250) t.text()).filter(t -> t.key().equals(key))
                .findFirst().orElseThrow(() -> new AssertionError(key)).args();
    }

    @Test
    void sneakUsingACrankShowsItsChargeAndGemFiveRetunesIt() {
        world.method_8652(POS, ModBlocks.CRANK_COIL.method_9564(), 3);
        // Three uses charge the crank before its screen opens; the test only requires at least 12
        // spark and expects 200 to be shown beside it.
        for (int i = 0; i < 3; i++) use(player, POS);
        open(ModBlocks.CRANK_COIL, true, CrankCoilScreen.class);
        int spark = ((SparkNodeBlockEntity) world.method_8321(POS)).getSpark();
        assertTrue(spark >= 12);
        assertArrayEquals(new Object[] {spark, 200}, args(client.render(0), "gui.selredex.charge"));
        // The note gems sit 12 pixels apart starting at x = 16 on row y = 117, so gem 5 is at 16 +
        // 60 = 76.
        click(16 + 5 * 12, 117);
        assertEquals(5, world.method_8320(POS).method_11654(SparkNodeBlock.FREQUENCY));
    }

    @Test
    void lampShowsItsLightLeftKeysSetItsModeAndTheCurrentNoteIsFramedWithTips() {
        world.method_8652(POS, ModBlocks.ARC_LAMP.method_9564(), 3);
        ((ArcLampBlockEntity) world.method_8321(POS)).insert(40);
        ArcLampScreen screen = open(ModBlocks.ARC_LAMP, false, ArcLampScreen.class);
        // two ticks lit: 39 spark and 38 ticks of burn, (39 * 40 + 38) / 20 = 79 s
        assertArrayEquals(new Object[] {"1:19"}, args(client.render(0), "gui.selredex.lamp.left"));
        // The first mode key is at (54, 60 + 12), and clicking it sets the lamp's MODE to SIGNAL
        // on the server.
        class_332 frame = click(54, 60 + 12);
        assertEquals(LampMode.SIGNAL, world.method_8320(POS).method_11654(ArcLampBlock.MODE));
        click(16 + 9 * 12, 117);
        frame = client.render(0);
        // Exactly one blit has 84 as its third value: the frame around the current gem, drawn 2
        // pixels left of and 2 above gem 9, at x = 16 + 108 - 2 = 122 and y = 115.
        assertEquals(1, frame.blits.stream().filter(b -> b[2] == 84).count());
        assertTrue(frame.blits.stream().anyMatch(b -> b[2] == 84 && b[0] == screen.field_2776 + 16 + 9 * 12 - 2
                && b[1] == screen.field_2800 + 115));
        assertArrayEquals(new Object[] {0}, args(frame, "gui.selredex.links"));
        // a cell on note 9 three blocks off is linked at the next once-a-second check
        world.method_8652(POS.method_10069(3, 0, 0), ModBlocks.SPARK_CELL.method_9564().method_11657(SparkNodeBlock.FREQUENCY, 9), 3);
        // Twenty ticks are enough to reach the once-a-second check, after which the link count
        // shows 1.
        client.tick(20);
        assertArrayEquals(new Object[] {1}, args(client.render(0), "gui.selredex.links"));
        // tips: the gauge's charge, a key's mode description
        client.field_1729.x = screen.field_2776 + 10;
        client.field_1729.y = screen.field_2800 + 30;
        assertEquals("gui.selredex.charge", ((class_5250) client.render(0).tooltip.getFirst()).key());
        client.field_1729.x = screen.field_2776 + 60;
        client.field_1729.y = screen.field_2800 + 85;
        assertEquals("gui.selredex.lamp.mode_desc.dusk", ((class_5250) client.render(0).tooltip.get(1)).key());
    }

    @Test
    void cellScreenShowsItsModeAndRelayKeySetsIt() {
        open(ModBlocks.SPARK_CELL, false, SparkCellScreen.class);
        // A newly placed cell shows battery mode, and the key at (26, 74) switches it to RELAY;
        // the frame returned by that click already shows the new mode.
        assertEquals("mode.selredex.cell.battery", ((class_5250) args(client.render(0), "gui.selredex.cell.mode")[0]).key());
        class_332 frame = click(26, 62 + 12);
        assertEquals(CellMode.RELAY, world.method_8320(POS).method_11654(SparkCellBlock.MODE));
        assertEquals("mode.selredex.cell.relay", ((class_5250) args(frame, "gui.selredex.cell.mode")[0]).key());
    }

    @Test
    void cellScreenReadsTheRedstoneReserveAndTheChargerHookMovedBySlotClicks() {
        class_1799 hook = new class_1799(ModItems.COILHOOK);
        // The hook is put in inventory slot 1 with 1000 spark before the cell screen opens, so the
        // charger starts empty and shows the no_hook text.
        CoilhookItem.addCharge(hook, 1000);
        player.method_31548().method_5447(1, hook);
        open(ModBlocks.SPARK_CELL, false, SparkCellScreen.class);
        assertNotNull(args(client.render(0), "gui.selredex.cell.no_hook"));
        // The first click picks the hook up from the player's slots at (26, 199); the second puts
        // it in the charger slot at (148, 62), which is menu slot 0.
        click(26, 199);
        class_332 frame = click(148, 62);
        assertEquals(ModItems.COILHOOK, player.field_7512.method_7611(0).method_7677().method_7909());
        // 1000 of the hook's 2000 spark is shown as 50, and the hook is drawn one pixel inside the
        // slot at (149, 63).
        assertArrayEquals(new Object[] {50}, args(frame, "gui.selredex.cell.hook"));
        assertTrue(frame.items.stream().anyMatch(i -> i.stack().method_31574(ModItems.COILHOOK) && i.x() == 149 && i.y() == 63));
        // A POWER block beside the cell makes it show the reserved text after a tick.
        world.method_8652(POS.method_10069(1, 0, 0), POWER.method_9564(), 3);
        client.tick();
        assertNotNull(args(client.render(0), "gui.selredex.cell.reserved"));
        // closing the screen closes the menu on the server
        client.field_1755.method_25419();
        assertNull(client.field_1755);
        assertNull(player.field_7512);
    }

    @Test
    void kilnScreenShowsProgressBoostsAndGemThreeRetunesIt() {
        // A smelting recipe from sand to the vanilla item, with a cook time of 200, gives the kiln
        // something to work on.
        world.method_8433().add(class_2960.method_60655("test", "screen_glass"),
                new class_3861("", class_1856.method_8091(SAND), new class_1799(class_1802.field_27022), 0.1f, 200));
        world.method_8652(POS, ModBlocks.SPARK_KILN.method_9564(), 3);
        SparkKilnBlockEntity kiln = (SparkKilnBlockEntity) world.method_8321(POS);
        kiln.insert(400);
        kiln.method_5447(0, new class_1799(SAND, 4));
        open(ModBlocks.SPARK_KILN, false, SparkKilnScreen.class);
        // After 18 more ticks beyond the two in open, the frame must show progress 25 and the
        // smelt kind.
        client.tick(18);
        class_332 frame = client.render(0);
        assertArrayEquals(new Object[] {25}, args(frame, "gui.selredex.kiln.progress"));
        assertNotNull(args(frame, "gui.selredex.kiln.kind.smelt"));
        // The boost button is at (120, 60); the kiln's gem row is at y = 21, not 117, so gem 3 is
        // at (52, 21).
        click(120, 60);
        assertTrue(kiln.boosted());
        click(16 + 3 * 12, 21);
        assertEquals(3, world.method_8320(POS).method_11654(SparkNodeBlock.FREQUENCY));
    }

    @Test
    void forkPickerOpensOnPlainUseInTheAirPlaysTheHoveredNoteAndNoteSevenTunesTheFork() {
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.TUNING_FORK));
        client.tick();
        // Using the fork in the main hand in the air, with no block targeted, opens the picker on
        // the client.
        client.field_1761.method_2919(client.field_1724, class_1268.field_5808);
        ForkPickerScreen screen = assertInstanceOf(ForkPickerScreen.class, client.field_1755);
        // The mouse is placed at (182, 174), over note 7; rendering with a note hovered plays it
        // once.
        client.field_1729.x = 213 - 31;
        client.field_1729.y = 120 + 54;
        client.render(0);
        assertEquals(1, client.method_1483().played.size());
        // Clicking the hovered note sets the held fork to note 7 and closes the picker.
        screen.method_25402(client.field_1729.x, client.field_1729.y, 0);
        assertEquals(7, TuningForkItem.frequency(player.method_6047()));
        assertNull(client.field_1755);
    }
}

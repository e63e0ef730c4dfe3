/*
 * Drives a tamed spark beetle through real server ticks and checks its jobs: drawing charge from
 * nodes on its note, feeding the owner's coilhook, answering the tuning fork and the home item,
 * prospecting ore, carrying a light, and its idle acts and movement. Every test builds on
 * BeetleWorld's fresh server, stone floor and logged-in player, and most start from tamed(). That
 * helper forces the taming roll, then leaves the beetle's random source failing its chances until
 * a test pins it. Results are read back through entity getters, the player's recorded action-bar
 * messages and the world's recorded entity statuses.
 */
package dev.selredex.beetle;

import static dev.selredex.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.selredex.block.CellMode;
import dev.selredex.block.SparkCellBlock;
import dev.selredex.block.entity.SparkNodeBlockEntity;
import dev.selredex.entity.SparkBeetleEntity;
import dev.selredex.item.CoilhookItem;
import dev.selredex.mixin.SpiderNavigationAccessor;
import dev.selredex.registry.ModComponents;
import dev.selredex.registry.ModEntities;
import dev.selredex.registry.ModItems;

import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class BeetleWorkTest extends BeetleWorld {
    /**
     * Spawns a beetle at block (x, 0, z), tames it with a held stack and returns it with an empty
     * owner hand, so later interactions in a test are bare-handed unless it holds something else.
     */
    private SparkBeetleEntity tamed(int x, int z) {
        SparkBeetleEntity beetle = ModEntities.SPARK_BEETLE.method_5899(world, new class_2338(x, 0, z), class_3730.field_16462);
        // Rolls of 0 make the taming chance pass on the interaction below.
        fix(beetle.field_5974, b -> 0, null);
        hold(new class_1799(class_1802.field_27022));
        player.method_7287(beetle, MAIN);
        hold(class_1799.field_8037);
        // From here every bounded roll returns b - 1, the top of its range, so chance-driven acts
        // stay quiet until a test pins the rolls to 0 again.
        fix(beetle.field_5974, b -> b - 1, null);
        return beetle;
    }

    private void hold(class_1799 stack) {
        player.method_6122(MAIN, stack);
    }

    /**
     * Casts the newest action-bar message so a test can read its key and format arguments; getLast
     * throws when nothing has been sent yet.
     */
    private class_5250 last() {
        return (class_5250) player.actionBarMessages.getLast();
    }

    /**
     * Counts every action-bar message with this key, so a repeat shows up even after a later
     * message has become the last one.
     */
    private long count(String key) {
        return player.actionBarMessages.stream().filter(m -> key.equals(m.key())).count();
    }

    /**
     * Places a node block from a stack whose spark component is preset, empties the hand again,
     * then retunes the placed block entity to the given note; the entity is returned so tests can
     * read its charge.
     */
    private SparkNodeBlockEntity node(class_1792 item, class_2338 pos, int spark, int frequency) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(ModComponents.SPARK, spark);
        SparkNodeBlockEntity node = place(player, stack, pos);
        hold(class_1799.field_8037);
        node.retune(frequency);
        return node;
    }

    @Test
    void drinksThirtyAPassFromACellOnItsNoteUntilFull() {
        SparkBeetleEntity beetle = tamed(0, 3);
        beetle.setFrequency(4);
        SparkNodeBlockEntity cell = node(ModItems.SPARK_CELL, new class_2338(3, 0, 3), 5000, 4);
        // One pass in ten ticks moves 30 from the cell three blocks away: 5000 - 30 = 4970.
        server.tick(10);
        assertEquals(30, beetle.getSpark());
        assertEquals(4970, cell.getSpark());
        // 1490 + 30 would pass the 1500 the beetle fills to, so the next pass takes only 10 and
        // the cell falls to 4960; the pass after that, with the beetle full, takes nothing, which
        // the unchanged 4960 shows.
        beetle.setSpark(1490);
        server.tick(10);
        assertEquals(1500, beetle.getSpark());
        server.tick(10);
        assertEquals(4960, cell.getSpark());
    }

    @Test
    void skipsConsumersEmptyNodesReserveCellsAndOtherNotes() {
        SparkBeetleEntity beetle = tamed(0, 3);
        beetle.setFrequency(2);
        // Four nodes the beetle must pass over: a lamp that consumes, an empty cell, a full cell
        // on note 3 instead of 2, and a note-2 cell switched to reserve mode after placing.
        node(ModItems.ARC_LAMP, new class_2338(1, 0, 3), 100, 2);
        node(ModItems.SPARK_CELL, new class_2338(-1, 0, 3), 0, 2);
        node(ModItems.SPARK_CELL, new class_2338(0, 0, 5), 900, 3);
        class_2338 reserve = new class_2338(2, 0, 4);
        node(ModItems.SPARK_CELL, reserve, 900, 2);
        world.method_8652(reserve, world.method_8320(reserve).method_11657(SparkCellBlock.MODE, CellMode.RESERVE), 3);
        // Twenty ticks cover two passes, and none of these nodes feeds the beetle.
        server.tick(20);
        assertEquals(0, beetle.getSpark());
        // A plain note-2 cell four blocks off is drawn from on the next pass, so distance was not
        // what kept the others out.
        node(ModItems.SPARK_CELL, new class_2338(-4, 0, 3), 900, 2);
        server.tick(10);
        assertEquals(30, beetle.getSpark());
    }

    @Test
    void givesTheOwnersHookTwentyFiveAPassAndSaysFullOnce() {
        SparkBeetleEntity beetle = tamed(0, 3);
        // The owner holds an empty coilhook; each ten-tick pass moves 25 from beetle to hook, 1500
        // → 1475.
        beetle.setSpark(1500);
        class_1799 hook = new class_1799(ModItems.COILHOOK);
        hold(hook);
        server.tick(10);
        assertEquals(25, CoilhookItem.charge(hook));
        assertEquals(1475, beetle.getSpark());
        // 25 + 1965 = 1990, so the next pass gives only 10 to reach the hook's 2000 and the beetle
        // ends at 1465; that filling pass posts hook_full and grants the beetle_hook advancement.
        CoilhookItem.addCharge(hook, 1965);
        server.tick(10);
        assertEquals(2000, CoilhookItem.charge(hook));
        assertEquals(1465, beetle.getSpark());
        assertEquals("message.selredex.beetle.hook_full", lastKey(player));
        assertTrue(granted(player, "beetle_hook"));
        // Three more passes with the hook full post no second hook_full.
        server.tick(30);
        assertEquals(1, count("message.selredex.beetle.hook_full"));
    }

    @Test
    void hookFeedingNeedsTheOwnerWithinEightBlocksAndInSight() {
        SparkBeetleEntity beetle = tamed(0, 0);
        beetle.setSpark(1500);
        class_1799 hook = new class_1799(ModItems.COILHOOK);
        hold(hook);
        // The beetle stands at (0.5, 0, 0.5); z 8.6 puts the owner 8.1 blocks away, just past the
        // eight-block reach, so nothing flows.
        player.method_5808(0.5, 0, 8.6, 0, 0);
        server.tick(10);
        assertEquals(0, CoilhookItem.charge(hook));
        // At 7.0 blocks the owner is in reach, but the three-high stone wall at z 4, x -1 to 1,
        // stands between them and stops the feed until the next fill replaces it.
        player.method_5808(0.5, 0, 7.5, 0, 0);
        fill(world, -1, 0, 4, 1, 2, 4, STONE);
        server.tick(10);
        assertEquals(0, CoilhookItem.charge(hook));
        fill(world, -1, 0, 4, 1, 2, 4, class_2246.field_10124);
        server.tick(10);
        assertEquals(25, CoilhookItem.charge(hook));
        // Once the same hook moves to a second player, it gains nothing more: only the owner's
        // hook is fed, so it stays at 25.
        class_3222 other = server.login("Steve");
        other.method_6122(MAIN, hook);
        hold(class_1799.field_8037);
        server.tick(10);
        assertEquals(25, CoilhookItem.charge(hook));
    }

    @Test
    void forkRetunesTheBeetleAndSneakingCopiesItsNote() {
        SparkBeetleEntity beetle = tamed(0, 3);
        beetle.setFrequency(1);
        class_1799 fork = new class_1799(ModItems.TUNING_FORK);
        fork.method_57379(ModComponents.FREQUENCY, 7);
        hold(fork);
        // A second player's bare-handed interaction leaves the note at 1; the owner's use with the
        // fork sets it to the fork's 7.
        server.login("Steve").method_7287(beetle, MAIN);
        assertEquals(1, beetle.getFrequency());
        player.method_7287(beetle, MAIN);
        assertEquals(7, beetle.getFrequency());
        assertEquals("message.selredex.beetle.tuned", lastKey(player));
        beetle.setFrequency(9);
        // Sneaking reverses the copy: the fork takes the beetle's 9 and the beetle keeps it.
        player.method_5660(true);
        player.method_7287(beetle, MAIN);
        assertEquals(9, fork.method_57824(ModComponents.FREQUENCY));
        assertEquals(9, beetle.getFrequency());
        assertEquals("message.selredex.fork.copied", lastKey(player));
    }

    @Test
    void compassSetsHomeAndPointsHomeForTwentySpark() {
        SparkBeetleEntity beetle = tamed(0, 3);
        beetle.setSpark(100);
        // With no home stored, using the held item answers home_none; the sneaking use below
        // stores one.
        hold(new class_1799(class_1802.field_8251));
        player.method_7287(beetle, MAIN);
        assertEquals("message.selredex.beetle.home_none", lastKey(player));
        player.method_5660(true);
        player.method_7287(beetle, MAIN);
        assertEquals("message.selredex.beetle.home_set", lastKey(player));
        player.method_5660(false);
        // From block (6, 0, -5) the home block (0, 0, 3), where the beetle stood when home was
        // set, is dx -6, dz 8: a 6-8-10 triangle, hence distance 10 and heading 5, and pointing
        // costs 20, taking 100 to 80.
        beetle.method_5808(6.5, 0, -4.5, 0, 0);
        player.method_7287(beetle, MAIN);
        class_5250 home = last();
        assertEquals("message.selredex.beetle.home", home.key());
        assertEquals(10, home.args()[1]);
        assertEquals("message.selredex.beetle.heading.5", ((class_5250) home.args()[2]).key());
        assertEquals(80, beetle.getSpark());
        // After one tick the beetle faces home: atan2(6, 8) = 36.87 degrees, and the second angle
        // read back matches it.
        server.tick();
        assertEquals(36.87f, beetle.method_36454(), 0.01f);
        assertEquals(36.87f, beetle.method_43078(), 0.01f);
        // From block (10, 0, 3) home lies straight along -x, which gives heading 6.
        beetle.method_5808(10.5, 0, 3.5, 0, 0);
        player.method_7287(beetle, MAIN);
        assertEquals("message.selredex.beetle.heading.6", ((class_5250) last().args()[2]).key());
        // Below the 20 a pointing costs, the beetle answers home_low and keeps its 10.
        beetle.setSpark(10);
        player.method_7287(beetle, MAIN);
        assertEquals("message.selredex.beetle.home_low", lastKey(player));
        assertEquals(10, beetle.getSpark());
        // One block off on both x and z already counts as home.
        beetle.method_5808(1.5, 0, 4.5, 0, 0);
        player.method_7287(beetle, MAIN);
        assertEquals("message.selredex.beetle.home_here", lastKey(player));
        // Rewriting the saved HomeWorld to another dimension and loading it back makes the same
        // home read as elsewhere.
        class_2487 nbt = beetle.method_5647(new class_2487());
        nbt.method_10582("HomeWorld", "minecraft:the_nether");
        beetle.method_5651(nbt);
        player.method_7287(beetle, MAIN);
        assertEquals("message.selredex.beetle.home_elsewhere", lastKey(player));
    }

    @Test
    void prospectsBuriedOreFirstAndRestsEachOre() {
        // Stone fills y -3 to -2 under the floor and a ceiling at y 3; iron lies two below (4, 0,
        // 0) and copper one below (1, 0, -2).
        fill(world, -8, -3, -8, 8, -2, 8, STONE);
        fill(world, -8, 3, -8, 8, 3, 8, STONE);
        world.method_8652(new class_2338(4, -2, 0), block("iron_ore", 3).method_9564(), 3);
        world.method_8652(new class_2338(1, -1, -2), block("copper_ore", 3).method_9564(), 3);
        SparkBeetleEntity beetle = tamed(0, 3);
        beetle.setSpark(100);
        // The bare-handed owner use stands the sitting beetle up so it can move to the ore.
        player.method_7287(beetle, MAIN);
        List<String> found = new java.util.ArrayList<>();
        List<Integer> at = new java.util.ArrayList<>();
        // Each tick whose ore-message count rises records the ore's key, the depth argument and
        // the beetle's block, stopping after three finds or 1600 ticks.
        for (int t = 0; t < 1600 && found.size() < 3; t++) {
            long before = count("message.selredex.beetle.ore");
            server.tick();
            if (count("message.selredex.beetle.ore") == before) continue;
            Object[] args = last().args();
            found.add(((class_5250) args[1]).key() + " " + args[2] + " " + beetle.method_24515());
            at.add(t);
        }
        // The deeper iron is reported before the shallower copper, and iron comes up again only
        // 1200 to 1399 ticks after its first find, so a found ore rests that long; three finds at
        // 20 each take the charge from 100 to 40.
        assertEquals(List.of("block.minecraft.iron_ore 2 [4, 0, 0]", "block.minecraft.copper_ore 1 [1, 0, -2]",
                "block.minecraft.iron_ore 2 [4, 0, 0]"), found);
        assertTrue(at.get(2) - at.get(0) >= 1200 && at.get(2) - at.get(0) < 1400, at.toString());
        assertEquals(40, beetle.getSpark());
    }

    /**
     * Reads the level of the light block at a spot, or 0 when any other block is there.
     */
    private int light(int x, int y, int z) {
        class_2680 state = world.method_8320(new class_2338(x, y, z));
        return state.method_27852(class_2246.field_31037) ? state.method_11654(class_6089.field_31187) : 0;
    }

    @Test
    void chargedTameBeetleCarriesALightThatFollowsItsCharge() {
        SparkBeetleEntity beetle = tamed(0, 3);
        beetle.setSpark(1500);
        // Full charge lights the beetle's block at level 12, half charge 750 at level 9.
        server.tick();
        assertEquals(12, light(0, 0, 3));
        beetle.setSpark(750);
        server.tick();
        assertEquals(9, light(0, 0, 3));
        // Moving the beetle two blocks takes the light along: the old spot is cleared and the new
        // one lit.
        beetle.method_5808(2.5, 0, 3.5, 0, 0);
        server.tick();
        assertEquals(0, light(0, 0, 3));
        assertEquals(9, light(2, 0, 3));
        // A test block registered at (4, 0, 3) fills the spot the beetle moves into, so the light
        // lands one block higher.
        class_2248 fern = class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("test", "beetle_fern"),
                new class_2248(class_4970.class_2251.method_9637().method_9634()));
        world.method_8652(new class_2338(4, 0, 3), fern.method_9564(), 3);
        beetle.method_5808(4.5, 0, 3.5, 0, 0);
        server.tick();
        assertEquals(9, light(4, 1, 3));
        assertEquals(0, light(2, 0, 3));
        // At 0 charge the light goes out; a single point brings it back at level 5.
        beetle.setSpark(0);
        server.tick();
        assertEquals(0, light(4, 1, 3));
        beetle.setSpark(1);
        server.tick();
        assertEquals(5, light(4, 1, 3));
        // Removing the beetle clears its light at once, without a tick.
        beetle.method_31472();
        assertEquals(0, light(4, 1, 3));
        // An untamed beetle at full charge carries no light.
        SparkBeetleEntity wild = ModEntities.SPARK_BEETLE.method_5899(world, new class_2338(-3, 0, -3), class_3730.field_16462);
        wild.setSpark(1500);
        server.tick();
        assertEquals(0, light(-3, 0, -3));
    }

    /**
     * Counts the status bytes the world has recorded for this beetle, which is how its animation
     * triggers are observed on the server.
     */
    private long statuses(SparkBeetleEntity beetle, byte status) {
        return world.entityStatuses.stream().filter(s -> s.entity() == beetle && s.status() == status).count();
    }

    @Test
    void greetsAReturningOwnerOnceAndShakesDryAfterRain() {
        SparkBeetleEntity beetle = tamed(0, 3);
        // The baseline after 40 ticks covers any greeting already sent while the owner stood near.
        server.tick(40);
        long greets = statuses(beetle, SparkBeetleEntity.STATUS_GREET);
        // Walking 20 blocks off and coming back yields exactly one new greeting, and staying near
        // does not repeat it.
        player.method_5808(0.5, 0, 20, 0, 0);
        server.tick(20);
        player.method_5808(0.5, 0, 1.5, 0, 0);
        server.tick(10);
        assertEquals(greets + 1, statuses(beetle, SparkBeetleEntity.STATUS_GREET));
        server.tick(60);
        assertEquals(greets + 1, statuses(beetle, SparkBeetleEntity.STATUS_GREET));
        // Rain makes the beetle wet, but it shakes only once the rain has stopped, stays busy
        // while shaking and does not shake again.
        world.method_27910(0, 100, true, false);
        server.tick(20);
        assertTrue(beetle.method_5721());
        assertEquals(0, statuses(beetle, SparkBeetleEntity.STATUS_SHAKE));
        world.method_27910(100, 0, false, false);
        server.tick(10);
        assertEquals(1, statuses(beetle, SparkBeetleEntity.STATUS_SHAKE));
        assertTrue(beetle.isBusy());
        server.tick(40);
        assertEquals(1, statuses(beetle, SparkBeetleEntity.STATUS_SHAKE));
    }

    @Test
    void hopsAndFidgetsByItsGoalsChances() {
        SparkBeetleEntity beetle = tamed(0, 3);
        // Stands the beetle up; with every roll at b - 1 it neither hops nor acts for 240 ticks
        // and keeps its exact spawn position.
        player.method_7287(beetle, MAIN);
        server.tick(240);
        assertTrue(beetle.method_24828());
        assertEquals(new class_243(0.5, 0, 3.5), beetle.method_19538());
        assertEquals(0, statuses(beetle, (byte) 70));
        // Pinning rolls to 0 makes the beetle send status byte 70 within two ticks and become
        // busy; with rolls restored it is done within 50 ticks.
        fix(beetle.field_5974, b -> 0, null);
        server.tick(2);
        assertEquals(1, statuses(beetle, (byte) 70));
        assertTrue(beetle.isBusy());
        fix(beetle.field_5974, b -> b - 1, null);
        server.tick(50);
        assertFalse(beetle.isBusy());
        server.tick(400);
        assertTrue(beetle.method_24828());
        // A second pin to 0 after 400 quiet ticks starts a hop: it rises faster than 0.2 per tick
        // or is already above 0.3.
        fix(beetle.field_5974, b -> 0, null);
        server.tick(2);
        assertTrue(beetle.method_18798().field_1351 > 0.2 || beetle.method_23318() > 0.3);
    }

    @Test
    void climbsWallsFallsSlowlyWithoutDamageAndDropsStrayTargets() {
        SparkBeetleEntity beetle = tamed(0, 3);
        player.method_7287(beetle, MAIN);
        // A stone wall at x 2, y 0 to 6, z 2 to 4 stands between the beetle and a target on top of
        // it.
        fill(world, 2, 0, 2, 2, 6, 4, STONE);
        SpiderNavigationAccessor nav = (SpiderNavigationAccessor) beetle.method_5942();
        server.tick(80);
        assertFalse(beetle.isBusy());
        // Steering towards (3.5, 7, 3.5) has the beetle climbing the wall within 20 ticks.
        beetle.method_5942().method_6337(3.5, 7, 3.5, 1);
        server.tick(20);
        assertTrue(beetle.method_6101());
        assertTrue(beetle.method_23318() > 1);
        // After stopping and moving the beetle, targets are set straight into its navigation
        // through the mixin accessor: one nine blocks up is dropped on the next tick, one on the
        // ground about three blocks off is kept.
        beetle.method_5942().method_6340();
        beetle.method_5808(-3.5, 0, 3.5, 0, 0);
        nav.selredex$setTargetPos(new class_2338(-4, 9, 3));
        server.tick();
        assertNull(nav.selredex$getTargetPos());
        nav.selredex$setTargetPos(new class_2338(-7, 0, 3));
        server.tick(2);
        assertNotNull(nav.selredex$getTargetPos());
        // This owner use sets the beetle sitting, and a sitting beetle drops its target.
        player.method_7287(beetle, MAIN);
        server.tick(3);
        assertNull(nav.selredex$getTargetPos());
        // Dropped from y 20 it falls no faster than 0.2 per tick after eight ticks, lands within
        // 200 and keeps its 20 health.
        beetle.method_5808(-3.5, 20, -3.5, 0, 0);
        server.tick(8);
        assertTrue(beetle.method_18798().field_1351 > -0.2);
        server.tick(200);
        assertTrue(beetle.method_24828());
        assertEquals(20f, beetle.method_6032());
    }

    @Test
    void onlyWildUnnamedBeetlesDespawn() {
        SparkBeetleEntity tame = tamed(0, 3);
        SparkBeetleEntity wild = ModEntities.SPARK_BEETLE.method_5899(world, new class_2338(3, 0, 3), class_3730.field_16462);
        SparkBeetleEntity named = ModEntities.SPARK_BEETLE.method_5899(world, new class_2338(-3, 0, 3), class_3730.field_16462);
        named.method_5665(class_2561.method_43470("Sparky"));
        // With the player 200 blocks off, only the wild unnamed beetle is removed within two
        // ticks.
        player.method_5808(0.5, 0, 200, 0, 0);
        server.tick(2);
        assertTrue(wild.method_31481());
        assertFalse(tame.method_31481());
        assertFalse(named.method_31481());
    }
}

/*
 * Runs a spark kiln through real server ticks. The constructor registers recipes named for
 * smelting, blasting and smoking, and stands the player facing K. Tests usually call placeKiln,
 * then insert spark or items, then tick through ticksUntilOutput or server.tick. Across the tests
 * they check cook times, spark burned per tick, which recipe kind wins, redstone pausing, blocked
 * output, hopper slot rules, comparator output, drops, synced menu values and the NBT round trip.
 * open empties the hand before use so that the use opens the menu rather than applying a held
 * item.
 */
package dev.selredex.kiln;

import static org.junit.jupiter.api.Assertions.*;

import dev.selredex.block.SparkKilnBlock;
import dev.selredex.block.SparkNodeBlock;
import dev.selredex.block.entity.SparkKilnBlockEntity;
import dev.selredex.block.entity.SparkNodeBlockEntity;
import dev.selredex.Host;
import dev.selredex.Play;
import dev.selredex.registry.ModBlocks;
import dev.selredex.registry.ModItems;
import dev.selredex.registry.ModSounds;
import dev.selredex.screen.SparkKilnScreenHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class SparkKilnTest {
    static final class_1792 RAW_IRON = Play.item("raw_iron"), INGOT = Play.item("iron_ingot"), SAND = Play.item("sand"),
            GLASS = Play.item("glass"), STICK = Play.item("stick"), BEEF = Play.item("beef"), STEAK = Play.item("cooked_beef");
    static final class_2338 K = new class_2338(0, 64, 0);

    MinecraftServer server = Host.server();
    class_3218 world = server.method_30002();
    class_3222 player = server.login("Alex");

    SparkKilnTest() {
        class_1863 recipes = world.method_8433();
        recipes.add(class_2960.method_60656("iron_smelt"), new class_3861("", class_1856.method_8091(RAW_IRON), new class_1799(INGOT), 0.7f, 200));
        recipes.add(class_2960.method_60656("iron_blast"), new class_3859("", class_1856.method_8091(RAW_IRON), new class_1799(INGOT), 0.7f, 100));
        recipes.add(class_2960.method_60656("glass"), new class_3861("", class_1856.method_8091(SAND), new class_1799(GLASS), 0.1f, 200));
        // beef_smelt yields glass while beef_smoke yields steak, so the output item shows which
        // recipe kind the kiln picked.
        recipes.add(class_2960.method_60656("beef_smelt"), new class_3861("", class_1856.method_8091(BEEF), new class_1799(GLASS), 0.35f, 200));
        recipes.add(class_2960.method_60656("beef_smoke"), new class_3862("", class_1856.method_8091(BEEF), new class_1799(STEAK), 0.35f, 100));
        // The player stands 3 blocks south of K, eyes level with its centre, looking north.
        player.method_5808(0.5, 64.5 - player.method_5751(), 3.5, 180f, 0f);
        player.method_5875(true);
    }

    SparkKilnBlockEntity placeKiln() {
        return Play.place(player, new class_1799(ModItems.SPARK_KILN), K);
    }

    SparkKilnScreenHandler open() {
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        Play.use(player, K);
        return (SparkKilnScreenHandler) player.field_7512;
    }

    /**
     * This sums every orb entity in the world, so it counts all xp dropped so far in the test, not
     * only the last drop.
     */
    int orbXp() {
        return world.entityList().stream().filter(e -> e instanceof class_1303).mapToInt(e -> ((class_1303) e).method_5919()).sum();
    }

    @Test
    void cellFedKilnSmeltsRawIronAndGivesXpWhenTheOutputIsTaken() {
        SparkKilnBlockEntity kiln = placeKiln();
        assertEquals(class_2350.field_11035, world.method_8320(K).method_11654(SparkKilnBlock.FACING));
        class_2338 cellPos = K.method_10069(4, 0, 0);
        world.method_8652(cellPos, ModBlocks.SPARK_CELL.method_9564(), 3);
        SparkNodeBlockEntity cell = (SparkNodeBlockEntity) world.method_8321(cellPos);
        // The cell sits at offset (4, 0, 0) from K and is given 20000 spark, enough to feed all
        // eight items.
        cell.insert(20000);
        player.method_31548().method_5447(9, new class_1799(RAW_IRON, 8));
        SparkKilnScreenHandler menu = open();
        // Index 2 is expected to move the 8 raw iron from inventory slot 9 into kiln input slot 0.
        menu.method_7601(player, 2);
        assertEquals(8, kiln.method_5438(0).method_7947());
        // With the fork held, ticking produces scan messages, and the check after the loop relies
        // on them.
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.TUNING_FORK));
        List<Integer> doneAt = new ArrayList<>();
        List<Integer> sparkAt = new ArrayList<>();
        boolean lit = false;
        for (int t = 1; t <= 400; t++) {
            int out = kiln.method_5438(1).method_7947();
            server.tick();
            lit |= world.method_8320(K).method_11654(SparkKilnBlock.LIT);
            if (kiln.method_5438(1).method_7947() > out) {
                doneAt.add(t);
                // Summing cell and kiln spark makes the per-item cost independent of how spark is
                // split between the two blocks.
                sparkAt.add(cell.getSpark() + kiln.getSpark());
            }
        }
        assertTrue(lit);
        assertEquals(8, doneAt.size());
        for (int i = 1; i < 8; i++) {
            // 40 ticks and 80 spark per raw iron is 2 spark per tick; the blasting recipe's 100
            // ticks take 40 here.
            assertEquals(40, doneAt.get(i) - doneAt.get(i - 1));
            assertEquals(80, sparkAt.get(i - 1) - sparkAt.get(i));
        }
        assertEquals(8, kiln.method_5438(1).method_7947());
        assertTrue(player.actionBarMessages.stream().anyMatch(m -> m.key().equals("message.selredex.fork.scan")
                && ((class_2561) m.args()[0]).key().equals("message.selredex.kiln.status")));
        // Eight items at 0.7 xp each store 5.6, which is 56 in tenths.
        assertEquals(56, menu.getPropertyValue(SparkKilnScreenHandler.XP_TENTHS));
        // A roll of 0.5 falls below the 0.6 fraction, so the 5 whole points gain one orb point,
        // giving the 6 checked below.
        Play.fix(world.field_9229, null, 0.5f);
        menu.clickSlot(1, player);
        assertEquals(8, menu.method_34255().method_7947());
        assertEquals(6, orbXp());
        assertEquals(0, menu.getPropertyValue(SparkKilnScreenHandler.XP_TENTHS));
    }

    /**
     * Ticks until output slot 1 holds at least count items and returns the number of ticks taken.
     * The 200-tick cap makes a stalled kiln fail on a wrong count instead of looping forever.
     */
    int ticksUntilOutput(SparkKilnBlockEntity kiln, int count) {
        int t = 0;
        while (kiln.method_5438(1).method_7947() < count && t < 200) {
            server.tick();
            t++;
        }
        return t;
    }

    @Test
    void cookTimeAndSparkPerTickFollowTheRecipeKindAndBoost() {
        SparkKilnBlockEntity kiln = placeKiln();
        kiln.insert(400);
        kiln.method_5447(0, new class_1799(SAND, 2));
        // Sand's 200-tick smelt takes 80 ticks here and costs 400 - 240 = 160 spark, which is 2
        // per tick.
        assertEquals(80, ticksUntilOutput(kiln, 1));
        assertEquals(240, kiln.getSpark());
        SparkKilnScreenHandler menu = open();
        assertTrue(menu.method_7604(player, SparkKilnScreenHandler.BUTTON_BOOST));
        // Boost halves the time to 40 ticks and spends the remaining 240 spark, which is 6 per
        // tick.
        assertEquals(40, ticksUntilOutput(kiln, 2));
        assertEquals(0, kiln.getSpark());
        assertEquals(GLASS, kiln.method_5438(1).method_7909());
        kiln.method_5447(1, class_1799.field_8037);
        kiln.insert(400);
        kiln.method_5447(0, new class_1799(RAW_IRON));
        // Raw iron goes through the blasting recipe: 100 ticks becomes 40, boosted to 20, costing
        // 400 - 280 = 120, again 6 per tick.
        assertEquals(20, ticksUntilOutput(kiln, 1));
        assertEquals(280, kiln.getSpark());
        // 0.1 + 0.1 + 0.7 stored: no whole point, and a roll of 0.95 adds no orb; the fraction is lost.
        assertEquals(9, menu.getPropertyValue(SparkKilnScreenHandler.XP_TENTHS));
        Play.fix(world.field_9229, null, 0.95f);
        menu.clickSlot(1, player);
        assertEquals(0, orbXp());
        assertEquals(0, menu.getPropertyValue(SparkKilnScreenHandler.XP_TENTHS));
    }

    @Test
    void blastingWinsOverSmokingAndSmokingOverSmelting() {
        world.method_8433().add(class_2960.method_60656("iron_smoke"), new class_3862("", class_1856.method_8091(RAW_IRON), new class_1799(STEAK), 0.1f, 100));
        SparkKilnBlockEntity kiln = placeKiln();
        kiln.insert(400);
        kiln.method_5447(0, new class_1799(RAW_IRON));
        // Raw iron now has smelting, blasting and smoking recipes; the ingot and the 40-tick time
        // show that blasting was picked.
        assertEquals(40, ticksUntilOutput(kiln, 1));
        assertEquals(INGOT, kiln.method_5438(1).method_7909());
        kiln.method_5447(1, class_1799.field_8037);
        kiln.method_5447(0, new class_1799(BEEF));
        // Beef has smelting, which yields glass, and smoking, which yields steak; steak after 40
        // ticks shows that smoking won.
        assertEquals(40, ticksUntilOutput(kiln, 1));
        assertEquals(STEAK, kiln.method_5438(1).method_7909());
    }

    @Test
    void redstonePausesAndAFullOrForeignOutputBlocksTheWork() {
        SparkKilnBlockEntity kiln = placeKiln();
        SparkKilnScreenHandler menu = open();
        kiln.insert(400);
        kiln.method_5447(0, new class_1799(RAW_IRON, 3));
        server.tick(10);
        world.method_8652(K.method_10074(), Play.POWER.method_9564(), 3);
        // Ten ticks of work run before power is placed at K.method_10074(). During the 30 powered
        // ticks progress stays at 10 and spark at 400 - 10 * 2 = 380.
        server.tick(30);
        assertEquals(10, menu.getPropertyValue(SparkKilnScreenHandler.PROGRESS));
        assertEquals(380, kiln.getSpark());
        assertFalse(world.method_8320(K).method_11654(SparkKilnBlock.LIT));
        world.method_8650(K.method_10074(), false);
        // Once the power is removed, the remaining 30 of the item's 40 ticks finish the first
        // ingot.
        assertEquals(30, ticksUntilOutput(kiln, 1));
        // A full stack of 64 ingots and a stack of a different item each stop work: progress stays
        // at 0 and the 2 remaining raw iron are kept.
        for (class_1799 blocker : List.of(new class_1799(INGOT, 64), new class_1799(GLASS))) {
            kiln.method_5447(1, blocker);
            server.tick(50);
            assertEquals(0, menu.getPropertyValue(SparkKilnScreenHandler.PROGRESS));
            assertEquals(2, kiln.method_5438(0).method_7947());
            assertEquals(blocker.method_7947(), kiln.method_5438(1).method_7947());
        }
    }

    @Test
    void hoppersReachTheirSlotsAndTheKilnFeedsComparatorsAndDropsItsSlots() {
        SparkKilnBlockEntity kiln = placeKiln();
        class_1799 iron = new class_1799(RAW_IRON, 64), stick = new class_1799(STICK);
        // Every side exposes slot 0 except the one tested as bottom, which exposes slot 1. From
        // any side, insertion accepts only smeltable input into slot 0, and extraction works only
        // from slot 1.
        for (class_2350 side : class_2350.values()) {
            boolean bottom = side == class_2350.field_11033;
            assertArrayEquals(new int[] {bottom ? 1 : 0}, kiln.method_5494(side));
            assertTrue(kiln.method_5492(0, iron, side));
            assertFalse(kiln.method_5492(0, stick, side));
            assertFalse(kiln.method_5492(1, iron, side));
            assertTrue(kiln.method_5493(1, iron, side));
            assertFalse(kiln.method_5493(0, iron, side));
        }
        SparkKilnScreenHandler menu = open();
        // Neither a click with a stick on the cursor nor a quick-move from inventory slot 9 puts a
        // stick into the kiln, since no recipe takes sticks.
        menu.method_34254(stick);
        menu.clickSlot(0, player);
        player.method_31548().method_5447(9, new class_1799(STICK));
        menu.method_7601(player, 2);
        assertTrue(kiln.method_5442());
        kiln.method_5447(0, iron);
        // A full input stack of 64 raw iron, with the output empty, reads 8.
        assertEquals(8, world.method_8320(K).method_26176(world, K));
        kiln.method_5447(1, new class_1799(INGOT, 3));
        world.method_8651(K, true, player);
        // Breaking the kiln drops the kiln item first, then the input stack, then the output
        // stack.
        assertEquals(List.of("1 spark_kiln", "64 raw_iron", "3 iron_ingot"), world.entityList().stream().filter(e -> e instanceof class_1542)
                .map(e -> ((class_1542) e).method_6983()).map(st -> st.method_7947() + " " + class_7923.field_41178.method_10221(st.method_7909()).method_12832()).toList());
    }

    @Test
    void menuSyncsTheKilnsTenValuesRetunesItAndClosesBeyondEightBlocks() {
        SparkKilnBlockEntity kiln = placeKiln();
        class_2338 cellPos = K.method_10069(4, 0, 0);
        world.method_8652(cellPos, ModBlocks.SPARK_CELL.method_9564(), 3);
        kiln.insert(100);
        kiln.method_5447(0, new class_1799(RAW_IRON, 2));
        SparkKilnScreenHandler menu = open();
        server.tick(5);
        // After 5 ticks, progress is 5 of 40 and spark is 100 - 5 * 2 = 90.
        assertArrayEquals(new int[] {5, 40, 90, 400, 0, 0, 1, 0, 1, 1}, menu.syncedPropertyValues());
        // Button 5 retunes the kiln to 5 and plays the fork ring.
        assertTrue(menu.method_7604(player, 5));
        assertEquals(5, world.method_8320(K).method_11654(SparkNodeBlock.FREQUENCY));
        assertEquals(5, menu.getPropertyValue(SparkKilnScreenHandler.FREQUENCY));
        assertTrue(world.sounds.stream().anyMatch(s -> s.sound() == ModSounds.FORK_RING));
        server.tick(20);
        // Once the kiln is retuned to 5, the LINKS value reads 0.
        assertEquals(0, menu.getPropertyValue(SparkKilnScreenHandler.LINKS));
        assertTrue(menu.method_7597(player));
        // This point is about 12 blocks from K, beyond the 8-block reach in the test name, so the
        // menu is no longer valid.
        player.method_5814(0.5, 64, 12.5);
        assertFalse(menu.method_7597(player));
    }

    @Test
    void kilnDataRoundTripsThroughItsNbt() {
        SparkKilnBlockEntity kiln = placeKiln();
        kiln.insert(400);
        kiln.method_5447(0, new class_1799(RAW_IRON, 3));
        open().method_7604(player, SparkKilnScreenHandler.BUTTON_BOOST);
        server.tick(25);
        class_7225.class_7874 registries = world.method_30349();
        class_2487 nbt = kiln.method_38244(registries);
        // Boosted raw iron burns 6 spark per tick and finishes an item every 20 ticks. After 25
        // ticks, spark is 400 - 150 = 250, one item is done with 0.7 xp stored, and progress is 5.
        assertEquals(250, nbt.method_10550("Spark"));
        assertEquals(5, nbt.method_10550("Progress"));
        assertEquals(0.7f, nbt.method_10583("StoredXp"));
        assertTrue(nbt.method_10577("Boost"));
        class_2338 copyPos = K.method_10086(3);
        world.method_8652(copyPos, world.method_8320(K), 3);
        SparkKilnBlockEntity copy = (SparkKilnBlockEntity) world.method_8321(copyPos);
        copy.method_58690(nbt, registries);
        assertEquals(nbt, copy.method_38244(registries));
        // The copy resumes at progress 5 and needs 20 - 5 = 15 ticks to finish the second item.
        assertEquals(15, ticksUntilOutput(copy, 2));
    }
}

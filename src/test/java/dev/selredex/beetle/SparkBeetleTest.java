/*
 * Checks the spark beetle as a creature: how it appears from a spawn egg, natural spawning or a
 * bolt on a rod, how lightning, thunder and spark change its charge and health, taming and
 * feeding, the owner's sit and shoulder interactions, a shoulder beetle feeding the hook, and its
 * saved data. Each test starts from BeetleWorld's server and player. Random outcomes are forced by
 * pinning the world's or the beetle's random source through fix, where 0 makes a chance pass and b
 * - 1 makes it fail. The helpers spawn plain beetles, tame one, list the living beetles and put a
 * tamed one on the shoulder.
 */
package dev.selredex.beetle;

import static dev.selredex.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.selredex.entity.BeetleCoat;
import dev.selredex.entity.SparkBeetleEntity;
import dev.selredex.item.CoilhookItem;
import dev.selredex.registry.ModEntities;
import dev.selredex.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

class SparkBeetleTest extends BeetleWorld {
    private void put(class_2338 pos, class_2248 block) {
        world.method_8652(pos, block.method_9564(), 3);
    }

    /**
     * Lists every beetle still in the world; the tests take getLast as the most recent spawn and
     * getFirst as the earliest.
     */
    private List<SparkBeetleEntity> beetles() {
        return world.entityList().stream().filter(e -> e instanceof SparkBeetleEntity && !e.method_31481())
                .map(e -> (SparkBeetleEntity) e).toList();
    }

    private SparkBeetleEntity beetle(int x, int z) {
        return ModEntities.SPARK_BEETLE.method_5899(world, new class_2338(x, 0, z), class_3730.field_16462);
    }

    /**
     * Tames like the work tests' helper, except the rolls stay at 0 afterwards, so chances on this
     * beetle keep passing.
     */
    private SparkBeetleEntity tamed(int x, int z) {
        SparkBeetleEntity beetle = beetle(x, z);
        fix(beetle.field_5974, b -> 0, null);
        hold(new class_1799(class_1802.field_27022));
        player.method_7287(beetle, MAIN);
        hold(class_1799.field_8037);
        return beetle;
    }

    private void hold(class_1799 stack) {
        player.method_6122(MAIN, stack);
    }

    @Test
    void spawnEggRollsFrequencyAndCoat() {
        hold(new class_1799(ModItems.SPARK_BEETLE_SPAWN_EGG, 16));
        // Each roll is fed to the world's random source, capped at b - 1 so it fits every bound;
        // the beetle's note equals the roll, and its coat follows it: 2 copper, 3 and 5 exposed, 6
        // and 7 weathered, 9 and 11 oxidized.
        int[] rolls = {2, 3, 5, 6, 7, 9, 11};
        BeetleCoat[] coats = {BeetleCoat.COPPER, BeetleCoat.EXPOSED, BeetleCoat.EXPOSED, BeetleCoat.WEATHERED,
                BeetleCoat.WEATHERED, BeetleCoat.OXIDIZED, BeetleCoat.OXIDIZED};
        for (int i = 0; i < rolls.length; i++) {
            int roll = rolls[i];
            fix(world.field_9229, b -> Math.min(roll, b - 1), null);
            // Using an egg on the floor block at y -1 puts the beetle on top, at (3.5, 0, 3.5),
            // with 12 health.
            assertEquals(class_1269.field_21466, use(player, new class_2338(3, -1, 3)));
            SparkBeetleEntity beetle = beetles().getLast();
            assertEquals(roll, beetle.getFrequency());
            assertEquals(coats[i], beetle.getCoat());
            assertEquals(12f, beetle.method_6032());
            assertEquals(new class_243(3.5, 0, 3.5), beetle.method_19538());
        }
        // The first beetle also checks the registry id and fixed values the entity reports; seven
        // of the sixteen eggs were used, leaving nine.
        SparkBeetleEntity beetle = beetles().getFirst();
        assertEquals(ModEntities.SPARK_BEETLE, class_7923.field_41177.method_10223(class_2960.method_60655("selredex", "spark_beetle")));
        assertEquals(0.75f, beetle.method_17681());
        assertEquals(0.55f, beetle.method_17682());
        assertEquals(0.26, beetle.method_26825(class_5134.field_23719), 1e-9);
        assertEquals(4, beetle.method_6096());
        assertEquals(9, player.method_6047().method_7947());
    }

    @Test
    void naturalSpawnNeedsDarkCoveredGroundBelowSeaLevel() {
        class_2338 pos = new class_2338(0, 40, 0);
        // The spot at y 40 has stone below and stone four above and passes; y 63 with the same
        // floor and roof fails, as does (5, 40, 5), which has a floor but no roof.
        put(pos.method_10074(), STONE);
        put(pos.method_10086(4), STONE);
        put(new class_2338(0, 62, 5), STONE);
        put(new class_2338(0, 66, 5), STONE);
        put(new class_2338(5, 39, 5), STONE);
        class_5819 random = class_5819.method_43049(1);
        class_1299<SparkBeetleEntity> type = ModEntities.SPARK_BEETLE;
        assertTrue(class_1317.method_20639(type, world, class_3730.field_16459, pos, random));
        assertFalse(class_1317.method_20639(type, world, class_3730.field_16459, new class_2338(0, 63, 5), random));
        assertFalse(class_1317.method_20639(type, world, class_3730.field_16459, new class_2338(5, 40, 5), random));
        // A level-8 light block beside the spot still allows spawning, level 9 blocks it.
        world.method_8652(pos.method_10069(1, 0, 0), class_2246.field_31037.method_9564().method_11657(class_6089.field_31187, 8), 3);
        assertTrue(class_1317.method_20639(type, world, class_3730.field_16459, pos, random));
        world.method_8652(pos.method_10069(1, 0, 0), class_2246.field_31037.method_9564().method_11657(class_6089.field_31187, 9), 3);
        assertFalse(class_1317.method_20639(type, world, class_3730.field_16459, pos, random));
        // Without its floor the spot fails, while the other spawn reason passes at (5, 80, 5) in
        // open air, so that reason skips these checks.
        world.method_8652(pos.method_10069(1, 0, 0), class_2246.field_10124.method_9564(), 3);
        world.method_8652(pos.method_10074(), class_2246.field_10124.method_9564(), 3);
        assertFalse(class_1317.method_20639(type, world, class_3730.field_16459, pos, random));
        assertTrue(class_1317.method_20639(type, world, class_3730.field_16469, new class_2338(5, 80, 5), random));
        // The biome filter registered for the beetle accepts the first biome key and rejects
        // plains.
        BiomeModifications.Spawn spawn = BiomeModifications.SPAWNS.stream().filter(s -> s.type() == type).findFirst().orElseThrow();
        assertTrue(spawn.biomes().test(class_1972.field_28107));
        assertFalse(spawn.biomes().test(class_5321.method_29179(class_7924.field_41236, class_2960.method_60656("plains"))));
    }

    @Test
    void boltOnRodBringsAChargedWildCopperBeetle() {
        class_2338 rod = new class_2338(4, 0, 4);
        put(rod, class_2246.field_27171);
        // With the birth roll at b - 1 a strike above the rod brings nothing; at 0 it brings an
        // untamed copper-coated beetle on top of the rod at a full 1500, and grants beetle_born to
        // the nearby player.
        fix(world.field_9229, b -> b - 1, null);
        strike(world, rod.method_10084(), false);
        assertTrue(beetles().isEmpty());
        fix(world.field_9229, b -> 0, null);
        strike(world, rod.method_10084(), false);
        SparkBeetleEntity beetle = beetles().getFirst();
        assertEquals(BeetleCoat.COPPER, beetle.getCoat());
        assertEquals(1500, beetle.getSpark());
        assertFalse(beetle.method_6181());
        assertEquals(new class_243(4.5, 1, 4.5), beetle.method_19538());
        assertTrue(granted(player, "beetle_born"));
        // Two more strikes add only one beetle: once two wild beetles are near, births stop.
        strike(world, rod.method_10084(), false);
        strike(world, rod.method_10084(), false);
        assertEquals(2, beetles().size());
    }

    @Test
    void birthNeedsRodRoomAndFewWildBeetlesNear() {
        fix(world.field_9229, b -> 0, null);
        // A strike with no rod brings nothing, nor does one onto a rod whose space above is
        // filled.
        strike(world, new class_2338(0, 0, 0), false);
        class_2338 rod = new class_2338(2, 0, 2);
        put(rod, class_2246.field_27171);
        put(rod.method_10084(), STONE);
        strike(world, rod.method_10084(), false);
        assertTrue(beetles().isEmpty());
        put(rod.method_10084(), class_2246.field_10124);
        // Two tame beetles and one wild stand near; a strike still adds a second wild one, so only
        // wild beetles count towards the limit, and with the player 40 blocks away no advancement
        // is granted.
        tamed(5, 5);
        tamed(-5, 5);
        beetle(-6, -6);
        player.method_5808(2.5, 0, 40, 0, 0);
        strike(world, rod.method_10084(), false);
        assertEquals(4, beetles().size());
        assertFalse(granted(player, "beetle_born"));
        strike(world, rod.method_10084(), false);
        assertEquals(4, beetles().size());
    }

    @Test
    void lightningFillsThunderChargesSparkHeals() {
        SparkBeetleEntity beetle = tamed(0, 5);
        // A strike one block beside the beetle fills it to 1500 and heals it to 20 within 30
        // ticks.
        strike(world, new class_2338(1, 0, 5), false);
        server.tick(30);
        assertEquals(1500, beetle.getSpark());
        assertEquals(20f, beetle.method_6032());
        // In a thunderstorm ten ticks add 2 spark to the beetle in the open; the one under stone
        // at y 2 gets none.
        world.method_27910(0, 100, true, true);
        SparkBeetleEntity roofed = tamed(-4, -4);
        put(new class_2338(-4, 2, -4), STONE);
        beetle.setSpark(0);
        server.tick(10);
        assertEquals(2, beetle.getSpark());
        assertEquals(0, roofed.getSpark());
        // In clear weather spark pays for healing: over 100 ticks the beetle trades 10 spark for
        // one health, 8 → 9 and 100 → 90, while the roofed beetle's 5 spark is too little and
        // nothing changes.
        world.method_27910(100, 0, false, false);
        beetle.setSpark(100);
        beetle.method_6033(8f);
        roofed.setSpark(5);
        roofed.method_6033(8f);
        server.tick(100);
        assertEquals(9f, beetle.method_6032());
        assertEquals(90, beetle.getSpark());
        assertEquals(8f, roofed.method_6032());
        assertEquals(5, roofed.getSpark());
    }

    @Test
    void copperTamesOneInThreeAndFeedsOnlyWhenNeeded() {
        SparkBeetleEntity beetle = beetle(2, 2);
        hold(new class_1799(class_1802.field_27022, 10));
        // At b - 1 the taming roll fails, yet the use reports success and a copper is spent; at 0
        // the beetle is tamed, owned, raised to 20 of 20 health and set sitting, and the two tries
        // leave eight.
        fix(beetle.field_5974, b -> b - 1, null);
        assertTrue(player.method_7287(beetle, MAIN).method_23665());
        assertFalse(beetle.method_6181());
        fix(beetle.field_5974, b -> 0, null);
        player.method_7287(beetle, MAIN);
        assertTrue(beetle.method_6171(player));
        assertEquals(20f, beetle.method_6063());
        assertEquals(20f, beetle.method_6032());
        assertTrue(beetle.method_24345());
        fix(beetle.field_5974, b -> b - 1, null);
        server.tick(80);
        assertTrue(beetle.method_6172());
        assertEquals(8, player.method_6047().method_7947());
        // With spark and health both full the use passes and no copper is taken.
        beetle.setSpark(1500);
        assertEquals(class_1269.field_5811, player.method_7287(beetle, MAIN));
        // At 10 health and 1450 spark one copper heals 4, 10 → 14, and tops spark up by 50 to
        // 1500, leaving seven.
        beetle.method_6033(10f);
        beetle.setSpark(1450);
        player.method_7287(beetle, MAIN);
        assertEquals(14f, beetle.method_6032());
        assertEquals(1500, beetle.getSpark());
        assertEquals(7, player.method_6047().method_7947());
    }

    @Test
    void ownerUseTogglesSittingAndSneakUseShoulders() {
        // A freshly tamed beetle sits; each owner use flips that, and another player's use changes
        // nothing.
        SparkBeetleEntity first = tamed(1, 1);
        player.method_7287(first, MAIN);
        assertFalse(first.method_24345());
        player.method_7287(first, MAIN);
        assertTrue(first.method_24345());
        class_3222 other = server.login("Steve");
        other.method_7287(first, MAIN);
        assertTrue(first.method_24345());
        // Sneak-use while off the ground only shows the status; on the ground it lifts the beetle
        // onto the shoulder, removing the entity and keeping its 300 spark in the shoulder data.
        player.method_5660(true);
        player.method_24830(false);
        player.method_7287(first, MAIN);
        assertEquals("message.selredex.beetle.status", lastKey(player));
        player.method_24830(true);
        first.setSpark(300);
        player.method_7287(first, MAIN);
        assertEquals("message.selredex.beetle.shoulder", lastKey(player));
        assertTrue(first.method_31481());
        assertEquals(300, player.method_7356().method_10550("Spark"));
        // A second beetle fills the other shoulder, stored under its own UUID.
        SparkBeetleEntity second = tamed(-1, 1);
        player.method_7287(second, MAIN);
        assertEquals(second.method_5667(), player.method_7308().method_25926("UUID"));
        SparkBeetleEntity third = tamed(1, -1);
        assertTrue(third.method_24345());
        player.method_7287(third, MAIN);
        assertEquals("message.selredex.beetle.status", lastKey(player));
        assertFalse(third.method_31481());
        // full shoulders refuse it: it keeps sitting, and the status says so
        assertTrue(third.method_24345());
        assertEquals("message.selredex.beetle.sitting", ((class_2561) player.actionBarMessages.getLast().args()[4]).key());
    }

    /**
     * Tames a beetle at (1, 1), sets its spark and sneak-uses it onto the shoulder, then stops
     * sneaking so later uses are plain.
     */
    private void shoulder(int spark) {
        SparkBeetleEntity beetle = tamed(1, 1);
        beetle.setSpark(spark);
        player.method_5660(true);
        player.method_7287(beetle, MAIN);
        player.method_5660(false);
    }

    @Test
    void shoulderBeetleFeedsTheHookEveryTenTicks() {
        shoulder(1500);
        class_1799 hook = new class_1799(ModItems.COILHOOK);
        class_1799 stored = new class_1799(ModItems.COILHOOK);
        hold(hook);
        // A second hook sits in inventory slot 20, away from the hand.
        player.method_31548().method_5447(20, stored);
        // Ticks up to the next multiple of ten of the player's age, where a feeding pass falls, so
        // each later ten-tick step covers exactly one pass.
        server.tick(10 - player.field_6012 % 10);
        // Each pass moves 25 from the shoulder spark into the held hook only: after pass 3 the
        // hook holds 75 and the shoulder 1425.
        for (int pass = 1; pass <= 3; pass++) {
            assertEquals(25 * pass, CoilhookItem.charge(hook));
            assertEquals(0, CoilhookItem.charge(stored));
            assertEquals(1500 - 25 * pass, player.method_7356().method_10550("Spark"));
            server.tick(10);
        }
        assertFalse(granted(player, "beetle_hook"));
        // The fourth pass left 100; 100 + 1890 = 1990, so one more pass fills the hook to 2000 and
        // grants beetle_hook, and the pass after that feeds the stored hook instead.
        CoilhookItem.addCharge(hook, 1890);
        server.tick(10);
        assertEquals(2000, CoilhookItem.charge(hook));
        assertTrue(granted(player, "beetle_hook"));
        server.tick(10);
        assertEquals(25, CoilhookItem.charge(stored));
    }

    @Test
    void flyingKeepsShoulderBeetleFallingDropsIt() {
        shoulder(100);
        // While flying, 30 ticks pass with the beetle still on the shoulder and none in the world.
        player.method_31549().field_7479 = true;
        server.tick(30);
        assertTrue(SparkBeetleEntity.isShoulderBeetle(player.method_7356()));
        assertTrue(beetles().isEmpty());
        // Falling from y 6 without flight drops it: the shoulder empties and an owned beetle with
        // the same 100 spark appears.
        player.method_31549().field_7479 = false;
        player.method_5814(0.5, 6, 0.5);
        server.tick(20);
        assertTrue(player.method_7356().method_33133());
        SparkBeetleEntity beetle = beetles().getFirst();
        assertTrue(beetle.method_6171(player));
        assertEquals(100, beetle.getSpark());
    }

    @Test
    void sneakUseOnBlockTopSetsShoulderBeetlesDown() {
        shoulder(400);
        player.method_5660(true);
        class_2338 floor = new class_2338(4, -1, -3);
        // Sneak-use against the side given as field_11043 passes, as does one with the taming item
        // in hand, and sneak-using the cell block sets nothing down.
        assertEquals(class_1269.field_5811, use(player, floor, class_2350.field_11043));
        hold(new class_1799(class_1802.field_27022));
        assertEquals(class_1269.field_5811, use(player, floor));
        hold(class_1799.field_8037);
        put(floor.method_10069(1, 1, 0), dev.selredex.registry.ModBlocks.SPARK_CELL);
        use(player, floor.method_10069(1, 1, 0));
        assertTrue(beetles().isEmpty());
        // Only a bare-handed sneak-use on the floor's top sets the beetle down, on the block above
        // at (4.5, 0, -2.5), owned and with its 400 spark.
        assertEquals(class_1269.field_5812, use(player, floor));
        assertTrue(player.method_7356().method_33133());
        SparkBeetleEntity beetle = beetles().getFirst();
        assertEquals(new class_243(4.5, 0, -2.5), beetle.method_19538());
        assertEquals(400, beetle.getSpark());
        assertTrue(beetle.method_6171(player));
    }

    @Test
    void nbtRoundTrips() {
        SparkBeetleEntity beetle = tamed(0, 2);
        beetle.setSpark(777);
        beetle.setFrequency(5);
        beetle.setCoat(BeetleCoat.WEATHERED);
        // A sneak-use with the held item stores a home, and one tick later the saved data holds
        // both Home and Lantern.
        player.method_5660(true);
        hold(new class_1799(class_1802.field_8251));
        player.method_7287(beetle, MAIN);
        server.tick();
        class_2487 nbt = beetle.method_5647(new class_2487());
        // The id names the type for the load on the next line.
        nbt.method_10582("id", "selredex:spark_beetle");
        assertTrue(nbt.method_10545("Home") && nbt.method_10545("Lantern"));
        SparkBeetleEntity copy = (SparkBeetleEntity) class_1299.method_5892(nbt, world).orElseThrow();
        assertEquals(777, copy.getSpark());
        assertEquals(5, copy.getFrequency());
        assertEquals(BeetleCoat.WEATHERED, copy.getCoat());
        // Saving the copy again must give the same Home, HomeWorld and Lantern values.
        class_2487 again = copy.method_5647(new class_2487());
        assertEquals(nbt.method_10537("Home"), again.method_10537("Home"));
        assertEquals(nbt.method_10558("HomeWorld"), again.method_10558("HomeWorld"));
        assertEquals(nbt.method_10537("Lantern"), again.method_10537("Lantern"));
    }
}

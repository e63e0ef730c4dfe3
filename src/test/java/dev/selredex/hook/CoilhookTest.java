/*
 * Exercises the coilhook on a server with no client: pulling a mob, extracting an ore vein,
 * grappling to a wall, reeling in dropped items, fizzling for low charge or no target, cycling its
 * mode, and showing its charge on the item bar and tooltip. Each test instance gets a new server
 * with a stone floor at y = -1 spanning x -3..3 and z -3..16, with the player at (0.5, 0, 0.5) and
 * every target placed further along z. hook puts a coilhook with a set SPARK value in the main
 * hand and returns that same stack, so charge changes are read back from it. use fires the held
 * item through player.field_13974 with no block given.
 */
package dev.selredex.hook;

import static dev.selredex.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.selredex.Host;
import dev.selredex.item.CoilhookItem;
import dev.selredex.net.HookModePayload;
import dev.selredex.registry.ModComponents;
import dev.selredex.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class CoilhookTest {
    /**
     * A concrete mob class, needed so that the ZOMBIE type has a constructor to spawn with.
     */
    static final class Walker extends class_1308 {
        Walker(class_1299<? extends class_1308> type, class_1937 world) { super(type, world); }
    }

    static final class_2248 IRON = block("iron_ore", 3), GOLD = block("gold_ore", 3), DEBRIS = block("ancient_debris", 30);
    /**
     * The type is registered as "zombie" with a 0.6 by 1.95 box, and its default attributes are
     * registered too, so spawned mobs have them.
     */
    static final class_1299<Walker> ZOMBIE = reg(class_7923.field_41177, "zombie", () -> {
        class_1299<Walker> t = class_1299.class_1300.<Walker>method_5903(Walker::new, class_1311.field_6302).method_17687(0.6f, 1.95f).method_5905("zombie");
        FabricDefaultAttributeRegistry.register(t, class_1308.method_26828());
        return t;
    });

    MinecraftServer server = Host.server();
    class_3218 world = server.method_30002();
    class_3222 player = server.login("Alex");

    CoilhookTest() {
        fill(world, -3, -1, -3, 3, -1, 16, STONE);
        player.method_5808(0.5, 0, 0.5, 0, 0);
    }

    class_1799 hook(int charge) {
        class_1799 stack = new class_1799(ModItems.COILHOOK);
        stack.method_57379(ModComponents.SPARK, charge);
        player.method_6122(class_1268.field_5808, stack);
        return stack;
    }

    void use() { player.field_13974.method_14256(player, world, player.method_6047(), class_1268.field_5808); }

    /**
     * Places a mob at x 0.5 on the floor at the given z, in line with the player.
     */
    Walker mob(double z) {
        Walker mob = ZOMBIE.method_5883(world);
        mob.method_5808(0.5, 0, z, 0, 0);
        world.method_8649(mob);
        return mob;
    }

    /**
     * Takes coordinates in groups of three, one block per x, y, z triple.
     */
    void ores(class_2248 ore, int... xyz) {
        for (int i = 0; i < xyz.length; i += 3) world.method_8652(new class_2338(xyz[i], xyz[i + 1], xyz[i + 2]), ore.method_9564(), 3);
    }

    /**
     * Adds up the counts of the matching stacks in the player's main inventory list.
     */
    int count(class_1792 item) {
        return player.method_31548().field_7547.stream().filter(s -> s.method_31574(item)).mapToInt(class_1799::method_7947).sum();
    }

    @Test
    void pullsAMobEightBlocksAwayForItsSizeCost() {
        class_1799 stack = hook(2000);
        Walker mob = mob(8.5);
        use();
        use();
        // use runs twice but only 41 is taken once; 41 is also the cost named in the low-charge
        // message for the same mob at z 8.5.
        assertEquals(1959, CoilhookItem.charge(stack));
        server.tick(30);
        assertTrue(mob.method_5739(player) <= 2.2, "mob at " + mob.method_5739(player));
    }

    @Test
    void extractsAVeinOfFourThroughUseOnTheBlockAndReelsInTheDrops() {
        class_1799 stack = hook(2000);
        ores(IRON, 0, 1, 4, 0, 2, 4, 1, 2, 5, 0, 1, 5);
        ores(GOLD, 0, 0, 4);
        // A 5-block raycast gives the block hit, and the hook is used on that block rather than in
        // the air.
        class_3965 hit = (class_3965) player.method_5745(5, 1, false);
        player.field_13974.method_14262(player, world, stack, class_1268.field_5808, hit);
        // All four connected iron ores are removed for 150; the gold below at (0, 0, 4) is a
        // different block and stays.
        assertEquals(1850, CoilhookItem.charge(stack));
        assertTrue(world.method_8320(new class_2338(1, 2, 5)).method_26215() && world.method_8320(new class_2338(0, 1, 4)).method_26215());
        assertEquals(GOLD, world.method_8320(new class_2338(0, 0, 4)).method_26204());
        assertTrue(granted(player, "vein"));
        // Forty ticks are enough to reel the four drops into the inventory.
        server.tick(40);
        assertEquals(4, count(IRON.method_8389()));
    }

    @Test
    void grapplesToAWallAndCancelsFallDamageForSixtyTicks() {
        class_1799 stack = hook(2000);
        // HOOK_MODE 1 is the grapple mode, and the wall at x 0, z 10, y 0..3 is the target; the
        // grapple costs 35.
        stack.method_57379(ModComponents.HOOK_MODE, 1);
        fill(world, 0, 0, 10, 0, 3, 10, STONE);
        use();
        assertEquals(1965, CoilhookItem.charge(stack));
        assertTrue(granted(player, "grapple"));
        server.tick(45);
        assertTrue(player.method_23321() > 8, "player at " + player.method_19538());
        float health = player.method_6032();
        // A fall distance of 10 is set five ticks into the protection and does no damage; after 60
        // more ticks, 110 since the grapple, the same fall hurts.
        player.field_6017 = 10;
        server.tick(5);
        assertEquals(health, player.method_6032());
        server.tick(60);
        player.method_5808(0.5, 1, 5.5, 0, 0);
        player.field_6017 = 10;
        server.tick(5);
        assertTrue(player.method_6032() < health);
    }

    @Test
    void reelsInLootAroundAFarBlockHit() {
        class_1799 stack = hook(2000);
        fill(world, 0, 0, 10, 0, 3, 10, STONE);
        // Three items lie near the hit point at z 9.5 and one lies far off at z 14.5, and only the
        // three near ones must arrive; the reel costs 10.
        for (double x : new double[] {0.5, 1.5, -0.5}) world.method_8649(new class_1542(world, x, 1, 9.5, new class_1799(GOLD)));
        world.method_8649(new class_1542(world, 0.5, 1, 14.5, new class_1799(GOLD)));
        use();
        assertEquals(1990, CoilhookItem.charge(stack));
        server.tick(40);
        assertEquals(3, count(GOLD.method_8389()));
    }

    @Test
    void fizzlesWithoutChargeOrTargetAndCreativeNeverPays() {
        class_1799 stack = hook(10);
        Walker mob = mob(8.5);
        use();
        assertEquals("message.selredex.hook.low", lastKey(player));
        // Ten spark against a cost of 41 gives the low message with both numbers, and no charge is
        // taken.
        assertArrayEquals(new Object[] {10, 41}, player.actionBarMessages.getLast().args());
        assertEquals(10, CoilhookItem.charge(stack));
        server.tick(5);
        assertTrue(player.method_7357().method_7904(ModItems.COILHOOK));
        server.tick(1);
        // After one more tick, six in all, the game mode is switched to field_9220; the pull then
        // succeeds, yet the charge stays at 10.
        player.method_7336(class_1934.field_9220);
        use();
        assertEquals(10, CoilhookItem.charge(stack));
        server.tick(30);
        assertTrue(mob.method_5739(player) <= 2.2);
        player.method_7336(class_1934.field_9215);
        hook(2000);
        mob.method_31472();
        // With a fresh 2000 hook and the mob gone, looking straight up hits nothing, so no charge
        // is taken but the cooldown still starts.
        player.method_36457(-90);
        use();
        assertEquals(2000, CoilhookItem.charge(player.method_6047()));
        assertTrue(player.method_7357().method_7904(ModItems.COILHOOK));
    }

    @Test
    void veinSearchDrainsPerBlockAndKeepsToRangeTagAndSize() {
        class_1799 stack = hook(100);
        ores(IRON, 0, 1, 4, 0, 2, 4, 0, 0, 4, 1, 1, 4);
        use();
        // All these figures fit a cost of 30 plus 30 per block: 100 pays for two blocks and leaves
        // 10, 30 + 4·30 = 150, and 30 + 7·30 = 240.
        assertEquals(10, CoilhookItem.charge(stack));
        // Counts the iron both in the inventory and still lying as item entities, since no ticks
        // have passed to reel the drops in.
        assertEquals(2, count(IRON.method_8389()) + world.entityList().stream().filter(e -> e instanceof class_1542).mapToInt(e -> ((class_1542) e).method_6983().method_7947()).sum());
        assertFalse(granted(player, "vein"));
        fill(world, -1, 0, 4, 1, 2, 4, IRON);
        stack = hook(2000);
        server.tick(30);
        use();
        // Of the nine iron blocks in the 3 by 3 wall, seven are taken and two are left.
        assertEquals(1760, CoilhookItem.charge(stack));
        long left = 0;
        for (int x = -1; x <= 1; x++) for (int y = 0; y <= 2; y++) if (!world.method_8320(new class_2338(x, y, 4)).method_26215()) left++;
        assertEquals(2, left);
        // Debris at z 4 and iron at z 8 must each stay in place with no charge taken, after the
        // wall row at z 4 is cleared before each try.
        for (class_2338 pos : List.of(new class_2338(0, 1, 4), new class_2338(0, 1, 8))) {
            fill(world, -1, 0, 4, 1, 2, 4, class_2246.field_10124);
            ores(pos.method_10260() == 4 ? DEBRIS : IRON, 0, 1, pos.method_10260());
            server.tick(30);
            use();
            assertEquals(1760, CoilhookItem.charge(stack));
            assertFalse(world.method_8320(pos).method_26215());
        }
    }

    @Test
    void sneakUseAndPayloadCycleTheModeOnlyForAHandHoldingAHook() {
        class_1799 stack = hook(0);
        // Sneak-use cycles the mode even with no charge at all.
        player.method_5660(true);
        use();
        assertEquals("message.selredex.hook.mode", lastKey(player));
        assertEquals(1, stack.method_57824(ModComponents.HOOK_MODE));
        player.method_5660(false);
        // The payload's flags pick the hand: (false, true) acts on the main hand, and (true,
        // false) acts on the offhand; with a fork in the main hand, the first one changes nothing.
        ServerPlayNetworking.receive(player, new HookModePayload(false, true));
        assertEquals(0, stack.method_57824(ModComponents.HOOK_MODE));
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.TUNING_FORK));
        player.method_6122(class_1268.field_5810, stack);
        ServerPlayNetworking.receive(player, new HookModePayload(false, true));
        assertEquals(0, stack.method_57824(ModComponents.HOOK_MODE));
        ServerPlayNetworking.receive(player, new HookModePayload(true, false));
        assertEquals(1, stack.method_57824(ModComponents.HOOK_MODE));
    }

    @Test
    void chargeShowsOnTheItemBarGlintAndTooltip() {
        class_1799 stack = hook(1000);
        // 1000 of 2000 spark is half of the 13-step bar, 6.5, shown as 7; a full hook fills all 13
        // and gets the glint.
        assertEquals(7, stack.method_31579());
        assertFalse(stack.method_7958());
        List<class_2561> lines = stack.method_7950(class_1792.class_9635.field_51353, player, class_1836.field_41070);
        assertEquals("tooltip.selredex.charge", lines.get(1).key());
        assertArrayEquals(new Object[] {1000, 2000}, lines.get(1).args());
        assertEquals("tooltip.selredex.hook.switch", lines.get(3).key());
        stack.method_57379(ModComponents.SPARK, 2000);
        assertEquals(13, stack.method_31579());
        assertTrue(stack.method_7958());
    }

    @Test
    void mobsBeyondFourteenAndWallsWithinTwoAreOutOfReach() {
        class_1799 stack = hook(2000);
        // Neither the mob at z 15 nor the wall block at z 2 can be reached, so the charge stays at
        // 2000 and no grapple advancement is granted.
        mob(15);
        use();
        // Six ticks pass before the grapple attempt, the same wait that
        // fizzlesWithoutChargeOrTargetAndCreativeNeverPays leaves before its next use.
        server.tick(6);
        stack.method_57379(ModComponents.HOOK_MODE, 1);
        ores(STONE, 0, 1, 2);
        use();
        assertEquals(2000, CoilhookItem.charge(stack));
        assertFalse(granted(player, "grapple"));
    }
}

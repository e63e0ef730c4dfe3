package dev.selredex.beetle;

import static org.junit.jupiter.api.Assertions.*;

import dev.selredex.Host;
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
import java.util.Random;
import java.util.function.IntUnaryOperator;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BeetleWorkTest {
    private static final class_1268 MAIN = class_1268.field_5808;
    private MinecraftServer server;
    private class_3218 world;
    private class_3222 player;

    @BeforeEach
    void setUp() {
        server = Host.server();
        world = server.method_30002();
        fill(-8, -1, -8, 8, -1, 8, block("stone"));
        player = server.login("Alex");
        server.tick(2);
    }

    private static class_2248 block(String name) {
        class_2960 id = class_2960.method_60656(name);
        class_2248 block = class_7923.field_41175.method_10223(id);
        return block != null ? block : class_2378.method_10230(class_7923.field_41175, id, new class_2248(class_4970.class_2251.method_9637().method_29292().method_9632(1.5f)));
    }

    private void fill(int x0, int y0, int z0, int x1, int y1, int z1, class_2248 block) {
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++) world.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
    }

    private static void fix(class_5819 random, IntUnaryOperator roll) {
        ((class_5819.Seeded) random).random = new Random() {
            @Override
            public int nextInt(int bound) { return roll.applyAsInt(bound); }
        };
    }

    private SparkBeetleEntity tamed(int x, int z) {
        SparkBeetleEntity beetle = ModEntities.SPARK_BEETLE.method_5899(world, new class_2338(x, 0, z), class_3730.field_16462);
        fix(beetle.field_5974, b -> 0);
        hold(new class_1799(class_1802.field_27022));
        player.method_7287(beetle, MAIN);
        hold(class_1799.field_8037);
        fix(beetle.field_5974, b -> b - 1);
        return beetle;
    }

    private void hold(class_1799 stack) {
        player.method_6122(MAIN, stack);
    }

    private class_5250 last() {
        return (class_5250) player.actionBarMessages.getLast();
    }

    private long count(String key) {
        return player.actionBarMessages.stream().filter(m -> key.equals(m.key())).count();
    }

    private SparkNodeBlockEntity node(class_1792 item, class_2338 pos, int spark, int frequency) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(ModComponents.SPARK, spark);
        hold(stack);
        player.field_13974.method_14262(player, world, stack, MAIN,
                new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos.method_10074(), false));
        hold(class_1799.field_8037);
        SparkNodeBlockEntity node = (SparkNodeBlockEntity) world.method_8321(pos);
        node.retune(frequency);
        return node;
    }

    @Test
    void drinksThirtyAPassFromACellOnItsNoteUntilFull() {
        SparkBeetleEntity beetle = tamed(0, 3);
        beetle.setFrequency(4);
        SparkNodeBlockEntity cell = node(ModItems.SPARK_CELL, new class_2338(3, 0, 3), 5000, 4);
        server.tick(10);
        assertEquals(30, beetle.getSpark());
        assertEquals(4970, cell.getSpark());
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
        node(ModItems.ARC_LAMP, new class_2338(1, 0, 3), 100, 2);
        node(ModItems.SPARK_CELL, new class_2338(-1, 0, 3), 0, 2);
        node(ModItems.SPARK_CELL, new class_2338(0, 0, 5), 900, 3);
        class_2338 reserve = new class_2338(2, 0, 4);
        node(ModItems.SPARK_CELL, reserve, 900, 2);
        world.method_8652(reserve, world.method_8320(reserve).method_11657(SparkCellBlock.MODE, CellMode.RESERVE), 3);
        server.tick(20);
        assertEquals(0, beetle.getSpark());
        node(ModItems.SPARK_CELL, new class_2338(-4, 0, 3), 900, 2);
        server.tick(10);
        assertEquals(30, beetle.getSpark());
    }

    @Test
    void givesTheOwnersHookTwentyFiveAPassAndSaysFullOnce() {
        SparkBeetleEntity beetle = tamed(0, 3);
        beetle.setSpark(1500);
        class_1799 hook = new class_1799(ModItems.COILHOOK);
        hold(hook);
        server.tick(10);
        assertEquals(25, CoilhookItem.charge(hook));
        assertEquals(1475, beetle.getSpark());
        CoilhookItem.addCharge(hook, 1965);
        server.tick(10);
        assertEquals(2000, CoilhookItem.charge(hook));
        assertEquals(1465, beetle.getSpark());
        assertEquals("message.selredex.beetle.hook_full", last().key());
        assertTrue(player.method_14236().grantedLog.contains("selredex:selredex/beetle_hook#done"));
        server.tick(30);
        assertEquals(1, count("message.selredex.beetle.hook_full"));
    }

    @Test
    void hookFeedingNeedsTheOwnerWithinEightBlocksAndInSight() {
        SparkBeetleEntity beetle = tamed(0, 0);
        beetle.setSpark(1500);
        class_1799 hook = new class_1799(ModItems.COILHOOK);
        hold(hook);
        player.method_5808(0.5, 0, 8.6, 0, 0);
        server.tick(10);
        assertEquals(0, CoilhookItem.charge(hook));
        player.method_5808(0.5, 0, 7.5, 0, 0);
        fill(-1, 0, 4, 1, 2, 4, block("stone"));
        server.tick(10);
        assertEquals(0, CoilhookItem.charge(hook));
        fill(-1, 0, 4, 1, 2, 4, class_2246.field_10124);
        server.tick(10);
        assertEquals(25, CoilhookItem.charge(hook));
        class_3222 other = server.login("Steve");
        other.method_6122(MAIN, hook);
        hold(class_1799.field_8037);
        server.tick(10);
        assertEquals(25, CoilhookItem.charge(hook));
    }
}

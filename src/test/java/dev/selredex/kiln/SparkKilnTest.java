package dev.selredex.kiln;

import static org.junit.jupiter.api.Assertions.*;

import dev.selredex.block.SparkKilnBlock;
import dev.selredex.block.SparkNodeBlock;
import dev.selredex.block.entity.SparkKilnBlockEntity;
import dev.selredex.block.entity.SparkNodeBlockEntity;
import dev.selredex.Host;
import dev.selredex.registry.ModBlocks;
import dev.selredex.registry.ModItems;
import dev.selredex.registry.ModSounds;
import dev.selredex.screen.SparkKilnScreenHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class SparkKilnTest {
    static final class_1792 RAW_IRON = item("raw_iron"), INGOT = item("iron_ingot"), SAND = item("sand"),
            GLASS = item("glass"), STICK = item("stick"), BEEF = item("beef"), STEAK = item("cooked_beef");
    static final class_2338 K = new class_2338(0, 64, 0);

    static class_1792 item(String name) {
        class_2960 id = class_2960.method_60656(name);
        return class_7923.field_41178.method_10250(id) ? class_7923.field_41178.method_10223(id)
                : class_2378.method_10230(class_7923.field_41178, id, new class_1792(new class_1792.class_1793()));
    }

    MinecraftServer server = Host.server();
    class_3218 world = server.method_30002();
    class_3222 player = server.login("Alex");

    SparkKilnTest() {
        class_1863 recipes = world.method_8433();
        recipes.add(class_2960.method_60656("iron_smelt"), new class_3861("", class_1856.method_8091(RAW_IRON), new class_1799(INGOT), 0.7f, 200));
        recipes.add(class_2960.method_60656("iron_blast"), new class_3859("", class_1856.method_8091(RAW_IRON), new class_1799(INGOT), 0.7f, 100));
        recipes.add(class_2960.method_60656("glass"), new class_3861("", class_1856.method_8091(SAND), new class_1799(GLASS), 0.1f, 200));
        recipes.add(class_2960.method_60656("beef_smelt"), new class_3861("", class_1856.method_8091(BEEF), new class_1799(GLASS), 0.35f, 200));
        recipes.add(class_2960.method_60656("beef_smoke"), new class_3862("", class_1856.method_8091(BEEF), new class_1799(STEAK), 0.35f, 100));
        // The player stands 3 blocks south of K, eyes level with its centre, looking north.
        player.method_5808(0.5, 64.5 - player.method_5751(), 3.5, 180f, 0f);
        player.method_5875(true);
    }

    class_1269 use(class_1799 stack, class_2338 pos) {
        player.method_6122(class_1268.field_5808, stack);
        return player.field_13974.method_14262(player, world, stack, class_1268.field_5808,
                new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    SparkKilnBlockEntity placeKiln() {
        use(new class_1799(ModItems.SPARK_KILN), K);
        return (SparkKilnBlockEntity) world.method_8321(K);
    }

    SparkKilnScreenHandler open() {
        use(class_1799.field_8037, K);
        return (SparkKilnScreenHandler) player.field_7512;
    }

    void roll(float value) {
        ((class_5819.Seeded) world.field_9229).random = new Random() {
            @Override public float nextFloat() { return value; }
        };
    }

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
        cell.insert(20000);
        player.method_31548().method_5447(9, new class_1799(RAW_IRON, 8));
        SparkKilnScreenHandler menu = open();
        menu.method_7601(player, 2);
        assertEquals(8, kiln.method_5438(0).method_7947());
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
                sparkAt.add(cell.getSpark() + kiln.getSpark());
            }
        }
        assertTrue(lit);
        assertEquals(8, doneAt.size());
        for (int i = 1; i < 8; i++) {
            assertEquals(40, doneAt.get(i) - doneAt.get(i - 1));
            assertEquals(80, sparkAt.get(i - 1) - sparkAt.get(i));
        }
        assertEquals(8, kiln.method_5438(1).method_7947());
        assertTrue(player.actionBarMessages.stream().anyMatch(m -> m.key().equals("message.selredex.fork.scan")
                && ((class_2561) m.args()[0]).key().equals("message.selredex.kiln.status")));
        assertEquals(56, menu.getPropertyValue(SparkKilnScreenHandler.XP_TENTHS));
        roll(0.5f);
        menu.clickSlot(1, player);
        assertEquals(8, menu.method_34255().method_7947());
        assertEquals(6, orbXp());
        assertEquals(0, menu.getPropertyValue(SparkKilnScreenHandler.XP_TENTHS));
    }
}

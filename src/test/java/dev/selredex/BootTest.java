/*
 * Smoke tests that boot a host server and check the mod's startup results. They confirm that each
 * expected id is present in its registry and that the sound count matches. They check that the
 * creative tab lists its items in a fixed order with two precharged stacks. They also verify that
 * a logged-in player works through the accessor mixin while the server ticks.
 */
package dev.selredex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import dev.selredex.mixin.PlayerEntityAccessor;
import dev.selredex.registry.ModComponents;
import dev.selredex.registry.ModItems;

import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class BootTest {
    /**
     * Looks each path up under the selredex namespace, and fails with the registry's key and the
     * missing path when the lookup returns null.
     */
    private static void assertRegistered(class_2378<?> registry, String... paths) {
        for (String path : paths) {
            assertNotNull(registry.method_10223(class_2960.method_60655("selredex", path)), registry.method_30517() + " lacks " + path);
        }
    }

    @Test
    void initializerRegistersTheModsContent() {
        // Each test calls Host.server() first so the loader has booted before any registry is
        // read.
        Host.server();
        String[] nodes = {"crank_coil", "storm_collector", "spark_cell", "arc_lamp", "spark_kiln"};
        // The same five node ids must exist in three registries.
        assertRegistered(class_7923.field_41175, nodes);
        assertRegistered(class_7923.field_41181, nodes);
        assertRegistered(class_7923.field_41178, nodes);
        assertRegistered(class_7923.field_41178, "copper_coil", "tuning_fork", "coilhook", "spark_beetle_spawn_egg");
        assertRegistered(class_7923.field_41187, "crank_coil", "storm_collector", "spark_cell", "arc_lamp", "spark_kiln");
        assertRegistered(class_7923.field_49658, "spark", "frequency", "hook_mode");
        assertRegistered(class_7923.field_41177, "spark_beetle");
        assertRegistered(class_7923.field_41180, "arc");
        assertRegistered(class_7923.field_44687, "selredex");
        // Counts every id in that registry whose namespace is selredex; exactly 19 are expected,
        // so adding or removing one breaks this test.
        long sounds = class_7923.field_41172.method_10235().stream().filter(id -> id.method_12836().equals("selredex")).count();
        assertEquals(19, sounds);
    }

    @Test
    void creativeTabListsItsElevenEntriesInOrder() {
        Host.server();
        class_1761 tab = class_7923.field_44687.method_10223(class_2960.method_60655("selredex", "selredex"));
        // The tab is filled, with a null argument, before its stacks are read.
        tab.method_47306(null);
        List<class_1799> stacks = List.copyOf(tab.method_47313());
        // COILHOOK and SPARK_CELL each appear twice because the second copy carries stored spark,
        // as checked just below.
        assertEquals(List.of(ModItems.COPPER_COIL, ModItems.TUNING_FORK, ModItems.COILHOOK, ModItems.COILHOOK, ModItems.CRANK_COIL,
                ModItems.STORM_COLLECTOR, ModItems.SPARK_CELL, ModItems.SPARK_CELL, ModItems.ARC_LAMP, ModItems.SPARK_KILN,
                ModItems.SPARK_BEETLE_SPAWN_EGG), stacks.stream().map(class_1799::method_7909).toList());
        // Index 3 is the second coilhook and index 7 the second spark cell.
        assertEquals(2000, stacks.get(3).method_57824(ModComponents.SPARK));
        assertEquals(20000, stacks.get(7).method_57824(ModComponents.SPARK));
    }

    @Test
    void loggedInPlayerTakesShoulderThroughTheAccessorAndTicks() {
        MinecraftServer server = Host.server();
        class_3222 player = server.login("Alex");
        class_2487 tag = new class_2487();
        tag.method_10582("id", "minecraft:parrot");
        ((PlayerEntityAccessor) player).selredex$setShoulderLeft(tag);
        assertEquals("minecraft:parrot", player.method_7356().method_10558("id"));
        server.tick(40);
        // A fresh server must count exactly the 40 ticks run.
        assertEquals(40, server.method_3780());
        // The first logged-in player must implement the accessor interface, which shows the mixin
        // was applied.
        assertInstanceOf(PlayerEntityAccessor.class, List.copyOf(server.method_3760().method_14571()).get(0));
    }
}

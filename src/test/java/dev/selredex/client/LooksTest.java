/*
 * Each test starts one client against a fresh server from Host.server() and checks what that
 * client's frames draw: vertex colours and positions per render layer, block-entity vertex counts,
 * model part rotations, item model overrides, tooltip keys, and the JEI registrations that
 * StandinJei records. A test changes state on the server through world or player, then advances
 * the client with tick so the change reaches client.field_1687, and only then renders and inspects
 * the recorded vertices. Because frame renders whichever client was started last, a test that
 * starts a second client reads that client's frames through frame from then on.
 */
package dev.selredex.client;

import static dev.selredex.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.selredex.Host;
import dev.selredex.Selredex;
import dev.selredex.block.*;
import dev.selredex.block.entity.SparkNodeBlockEntity;
import dev.selredex.entity.*;
import dev.selredex.item.*;
import dev.selredex.registry.*;
import dev.selredex.screen.SparkKilnScreenHandler;
import dev.selredex.spark.Frequency;
import java.util.List;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.library.StandinJei;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Renderers, item looks and JEI, run from the integrated client's frame and the stand-in hosts. */
class LooksTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server, client
     * and world and nothing carries over between tests.
     */
    private final class_310 client = class_310.start(Host.server(), "Alex");
    /**
     * This is the server-side player behind the client's own player, so changes made through it
     * show on the client only after a tick.
     */
    private final class_3222 player = client.field_1724.server;
    private final class_3218 world = player.method_51469();

    /**
     * Renders a frame and keeps only the vertices whose layer name contains the given text;
     * vertices with no layer are dropped, and a short text such as "atlas" matches every layer
     * whose name contains it.
     */
    private List<class_4597.Vertex> frame(String layer) {
        class_310.method_1551().render(0); // the latest client started
        return class_4597.Counter.FRAME.stream().filter(v -> v.layer != null && v.layer.name.contains(layer)).toList();
    }

    @Test
    void cellGlowGrowsWithChargeAndCollectorRingsTakeTheNote() {
        // The three nodes sit at x = 0, 4 and -4, so the collector's vertices can be told apart
        // from both cells by x alone.
        class_2338 empty = new class_2338(0, 1, 3), full = new class_2338(4, 1, 3), storm = new class_2338(-4, 1, 3);
        world.method_8652(empty, ModBlocks.SPARK_CELL.method_9564(), 3);
        world.method_8652(full, ModBlocks.SPARK_CELL.method_9564().method_11657(SparkNodeBlock.FREQUENCY, 9), 3);
        ((SparkNodeBlockEntity) world.method_8321(full)).insert(12000);
        world.method_8652(storm, ModBlocks.STORM_COLLECTOR.method_9564().method_11657(SparkNodeBlock.FREQUENCY, 5), 3);
        client.tick(2);
        assertEquals(3, client.field_1687.method_8320(full).method_11654(SparkCellBlock.CHARGE));
        client.render(0);
        assertTrue(client.blockEntityVertices.get(full) > client.blockEntityVertices.get(empty));
        // the ring parts load through ModelLoadingPlugin and their tinted faces take note 5's colour
        int note = 0xFF000000 | Frequency.color(5);
        List<class_4597.Vertex> ring = frame("atlas").stream().filter(v -> v.argb == note).toList();
        assertFalse(ring.isEmpty());
        // The collector stands at x = -4 and the cells at 0 and 4, so every ring vertex lying
        // below x = -2 shows the tint came from the collector alone.
        assertTrue(ring.stream().allMatch(v -> v.pos.x < -2), "the rings stand over the collector");
    }

    @Test
    void beetleWearsItsCoatPerksOnStatus76AndSetsItsAnchors() {
        SparkBeetleEntity beetle = ModEntities.SPARK_BEETLE.method_5883(world);
        beetle.setCoat(BeetleCoat.EXPOSED);
        beetle.method_5814(0.5, 1, 3.5);
        world.method_8649(beetle);
        // One tick lets the spawned beetle reach the client, where frame finds the exposed texture
        // and the mirror below is looked up by the server entity's id.
        client.tick();
        assertFalse(frame("textures/entity/spark_beetle_exposed.png").isEmpty());
        SparkBeetleEntity mirror = (SparkBeetleEntity) client.field_1687.method_8469(beetle.method_5628());
        class_243 at = mirror.method_19538();
        // Each anchor must lie within 1.5 blocks of the mirror's position, and the two prong
        // anchors must differ.
        assertTrue(mirror.leftProngAnchor.method_1022(at) < 1.5 && mirror.rightClubAnchor.method_1022(at) < 1.5);
        assertNotEquals(mirror.leftProngAnchor, mirror.rightProngAnchor);

        world.method_8421(beetle, SparkBeetleEntity.STATUS_PERK);
        client.tick(5);
        // The head is found through the renderer's model for the mirror: the first part under the
        // root that has a "head" child.
        class_630 root = ((class_5597<?>) ((class_922<?, ?>) client.method_1561().method_3953(mirror)).method_4038()).method_32008();
        class_630 head = root.method_32088().filter(p -> p.hasChild("head")).findFirst().orElseThrow().method_32086("head");
        client.render(0);
        // The head angle is read once with the perk animation running and again after
        // perkState.method_41325 is called; five ticks at 0.05 s each are 0.25 s, and the
        // difference must be -25 degrees in radians.
        float perked = head.field_3654;
        mirror.perkState.method_41325();
        client.render(0);
        assertEquals(Math.toRadians(-25), perked - head.field_3654, 1e-4, "PERK's head keyframe at 0.25 s");
    }

    @Test
    void shoulderBeetlesAreDrawnOnOtherPlayers() {
        class_3222 bob = client.server.login("Bob");
        bob.method_5814(0.5, 1, 4.5);
        bob.method_24830(true);
        SparkBeetleEntity beetle = ModEntities.SPARK_BEETLE.method_5883(world);
        beetle.setCoat(BeetleCoat.OXIDIZED);
        // The beetle is written into a compound with its entity id, and bob.method_7298 must
        // accept that compound before the next tick draws it on Bob.
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", "selredex:spark_beetle");
        beetle.method_5647(nbt);
        assertTrue(bob.method_7298(nbt));
        client.tick();
        assertFalse(frame("spark_beetle_oxidized").isEmpty());
    }

    @Test
    void nodeItemsAreTintedByTheirNoteAndForksBendAfterTheirRing() {
        class_1799 cell = new class_1799(ModItems.SPARK_CELL);
        // The stack's block-state component carries FREQUENCY 7, and the held item's tinted
        // vertices must take note 7's colour with full alpha.
        cell.method_57379(class_9334.field_49623, class_9275.field_49284.method_57420(SparkNodeBlock.FREQUENCY, 7));
        player.method_6122(class_1268.field_5808, cell);
        client.tick();
        assertTrue(frame("atlas").stream().anyMatch(v -> v.argb == (0xFF000000 | Frequency.color(7))));

        player.method_6122(class_1268.field_5808, new class_1799(ModItems.TUNING_FORK));
        // The cell placed here is the node the fork is later used on; it goes in before the tick
        // so the still pose is captured with the node already present.
        world.method_8652(new class_2338(0, 1, 3), ModBlocks.SPARK_CELL.method_9564(), 3);
        client.tick();
        List<org.joml.Vector3f> still = frame("atlas").stream().map(v -> v.pos).toList();
        assertEquals(8, still.size(), "two flat layers");
        // ItemFx.after glows over the fork in the model's own space, before the pop
        List<class_4597.Vertex> glow = frame("selredex_glow");
        assertFalse(glow.isEmpty());
        // Every glow vertex must lie within 0.1 of z = -0.72.
        assertTrue(glow.stream().allMatch(v -> Math.abs(v.pos.z + 0.72f) < 0.1f));
        // a fork used on a node rings; the fork drawn next is bent about its pivot
        class_2338 node = new class_2338(0, 1, 3);
        use(player, node);
        // Two ticks after the use, the fork still has 8 atlas vertices, but their positions differ
        // from the still pose.
        client.tick(2);
        List<org.joml.Vector3f> bent = frame("atlas").stream().map(v -> v.pos).toList();
        assertEquals(8, bent.size());
        assertNotEquals(still, bent);
        // After 50 more ticks, 52 since the ring, the positions must equal the still pose exactly.
        client.tick(50);
        assertEquals(still, frame("atlas").stream().map(v -> v.pos).toList(), "still again after 46 ticks");
        // a world whose time is behind the ring's draws its forks still
        class_310 next = class_310.start(Host.server(), "Alex");
        next.field_1724.server.method_6122(class_1268.field_5808, new class_1799(ModItems.TUNING_FORK));
        next.tick();
        // frame now renders next, the latest client started, not this test's client field.
        assertEquals(still, frame("atlas").stream().map(v -> v.pos).toList());
    }

    @Test
    void coilhookPredicatesPickItsModel() {
        class_1799 half = hook(1000, HookMode.PULL);
        // A hook with 1000 spark in PULL mode gives 0.5 from the "charged" predicate, and that
        // picks the charged model.
        assertEquals(0.5f, class_5272.get(half, Selredex.id("charged")).call(half, client.field_1687, null, 0));
        class_918 items = client.method_1480();
        assertEquals(Selredex.id("item/coilhook_charged"), items.method_4019(half, client.field_1687, null, 0).id());
        // The empty hook resolves to the base model even with a null world.
        assertEquals(Selredex.id("item/coilhook"), items.method_4019(hook(0, HookMode.PULL), null, null, 0).id());
        // one spark still counts as charged; the last matching override wins
        assertEquals(Selredex.id("item/coilhook_grapple_charged"), items.method_4019(hook(1, HookMode.GRAPPLE), null, null, 0).id());
        class_1799 cell = new class_1799(ModItems.SPARK_CELL);
        // A cell stack holding 20000 spark picks the charged cell model.
        cell.method_57379(ModComponents.SPARK, 20000);
        assertEquals(Selredex.id("item/spark_cell_charged"), items.method_4019(cell, null, null, 0).id());
    }

    @Test
    void tooltipsShowDescriptionsOnlyWithShift() {
        class_1799 fork = new class_1799(ModItems.TUNING_FORK);
        // Without shift, the fork's last tooltip line is the "more" prompt.
        List<class_2561> lines = fork.method_7950(class_1792.class_9635.field_51353, player, class_1836.field_41070);
        assertEquals("tooltip.selredex.more", ((class_5250) lines.getLast()).key());
        // shiftDown is set back to false at the end, so the later tooltip calls in this method see
        // the unshifted state again.
        client.shiftDown = true;
        lines = fork.method_7950(class_1792.class_9635.field_51353, player, class_1836.field_41070);
        assertEquals("item.selredex.tuning_fork.desc", ((class_5250) lines.getLast()).key());
        assertFalse(lines.stream().anyMatch(l -> "tooltip.selredex.more".equals(((class_5250) l).key())));
        // vanilla items get nothing
        assertEquals(1, new class_1799(class_1802.field_27022).method_7950(class_1792.class_9635.field_51353, player, class_1836.field_41070).size());
        client.shiftDown = false;
    }

    @Test
    void jeiHoldsTheKilnAsCatalystItsTransfersAndInfoPages() {
        // The kiln is a catalyst for exactly three recipe types, and they must come in this order.
        assertEquals(List.of(RecipeTypes.SMELTING, RecipeTypes.BLASTING, RecipeTypes.SMOKING),
                StandinJei.CATALYSTS.stream().filter(c -> c.stack().method_31574(ModItems.SPARK_KILN)).map(StandinJei.Catalyst::type).toList());
        assertEquals(3, StandinJei.TRANSFERS.size());
        for (StandinJei.Transfer t : StandinJei.TRANSFERS) {
            // Each transfer maps SparkKilnScreenHandler to the SPARK_KILN menu: 1 recipe slot from
            // index 0, and 36 inventory slots from index 2.
            assertEquals(List.of(SparkKilnScreenHandler.class, ModScreenHandlers.SPARK_KILN, 0, 1, 2, 36),
                    List.of(t.container(), t.menu(), t.recipeStart(), t.recipeCount(), t.inventoryStart(), t.inventoryCount()));
        }
        // For each of the nine info pages, the first line's key must be the item's translation key
        // plus ".desc", and class_1074.method_4663 must hold for every line's key.
        assertEquals(9, StandinJei.INFO.size());
        for (StandinJei.Info info : StandinJei.INFO) {
            String key = info.stack().method_7909().method_7876();
            assertEquals(key + ".desc", ((class_5250) info.lines().getFirst()).key());
            assertTrue(info.lines().stream().allMatch(l -> class_1074.method_4663(((class_5250) l).key())));
        }
    }
}

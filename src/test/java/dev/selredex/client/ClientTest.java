/*
 * Runs client-side features on an integrated client joined to a fresh server: arc particles and
 * their glow blending, arc echoes and length limits, the grapple tether, the coilhook and node HUD
 * readouts, sneak-scrolling the hook mode, storm pulse rings, a charged beetle's glow and sparks,
 * a cell's display arcs, and the beetle animations' lengths and bones. The tests act through the
 * server player and world that the client's player points to, aim with stand(), and read results
 * from sent payloads, the particle manager, per-frame text and vertex counts.
 */
package dev.selredex.client;

import static dev.selredex.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import dev.selredex.Host;
import dev.selredex.block.*;
import dev.selredex.block.entity.SparkNodeBlockEntity;
import dev.selredex.entity.SparkBeetleEntity;
import dev.selredex.item.*;
import dev.selredex.net.*;
import dev.selredex.registry.*;
import dev.selredex.spark.Frequency;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** The client jobs, run on the integrated client joined to a fresh server. */
class ClientTest {
    /**
     * Each test instance starts its own client on a fresh server as Alex; the server player and
     * world below are taken from it.
     */
    private final class_310 client = class_310.start(Host.server(), "Alex");
    private final class_3222 player = client.field_1724.server;
    private final class_3218 world = player.method_51469();

    /** Stands the player (without gravity) at 0.5, 1, 0.5 looking by yaw and pitch (client and server agree). */
    private void stand(float yaw, float pitch) {
        // Gravity is off so the stance holds over the many ticks the tests run.
        player.method_5875(true);
        player.method_5808(0.5, 1, 0.5, yaw, pitch);
        client.field_1724.method_5808(0.5, 1, 0.5, yaw, pitch);
    }

    /**
     * Renders one frame and returns the first text with this translation key, or null when none
     * was drawn.
     */
    private class_332.Text drawn(String key) {
        return client.render(0).texts.stream().filter(t -> key.equals(((class_5250) t.text()).key())).findFirst().orElse(null);
    }

    @Test
    void crankFeedingACellArcsBeadsOnTheGlowSheet() {
        stand(0, 0);
        world.method_8652(new class_2338(0, 1, 2), ModBlocks.CRANK_COIL.method_9564(), 3);
        world.method_8652(new class_2338(3, 1, 2), ModBlocks.SPARK_CELL.method_9564(), 3);
        // Ten uses of the crank coil push charge towards the cell three blocks along, and forty
        // ticks, each with a frame, give the arc time to be sent, spawned and drawn.
        for (int i = 0; i < 10; i++) use(player, new class_2338(0, 1, 2));
        for (int i = 0; i < 40; i++) {
            client.tick();
            client.render(0);
        }
        assertTrue(player.sentPayloads.stream().anyMatch(p -> p instanceof ArcPayload));
        assertTrue(client.field_1713.added.stream().anyMatch(p -> p instanceof ArcParticle));
        // The glow sheet renders last, after every other sheet.
        assertEquals(GlowSheet.INSTANCE, class_702.sheets().getLast());
        assertTrue(client.field_1713.quadsDrawn.getOrDefault(GlowSheet.INSTANCE, 0) > 0);
        // the additive glow blend is reset after the particles
        assertEquals(GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA, RenderSystem.dstFactor);
    }

    @Test
    void strongArcsRestrikeTwoTicksLaterAndOverlongOnesAreDropped() {
        stand(0, 0);
        net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(player,
                new ArcPayload(new class_243(0, 2, 2), new class_243(3, 2, 2), 0xFFFFFF, 0.5f));
        int first = client.field_1713.added.size();
        assertTrue(first > 0);
        client.tick();
        assertEquals(first, client.field_1713.added.size());
        client.tick();
        assertTrue(client.field_1713.added.size() > first, "the echo strikes at +2 ticks");
        int before = client.field_1713.added.size();
        // A 49-block arc adds no particles at all.
        net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(player,
                new ArcPayload(new class_243(0, 2, 2), new class_243(49, 2, 2), 0xFFFFFF, 0.2f));
        assertEquals(before, client.field_1713.added.size());
    }

    @Test
    void grappleDrawsItsTetherUntilItsTicksRunOut() {
        // The stone block eight blocks ahead gives the grapple something to catch.
        world.method_8652(new class_2338(0, 2, 8), STONE.method_9564(), 3);
        stand(0, 0);
        player.method_6122(class_1268.field_5808, hook(2000, HookMode.GRAPPLE));
        // Using the hook through the server's interaction manager sends a tether payload; the
        // tether draws after entities, and 60 ticks later nothing is drawn.
        player.field_13974.method_14256(player, world, player.method_6047(), class_1268.field_5808);
        assertTrue(player.sentPayloads.stream().anyMatch(p -> p instanceof TetherPayload));
        client.tick();
        client.render(0);
        assertTrue(client.afterEntitiesVertices > 0);
        client.tick(60);
        client.render(0);
        assertEquals(0, client.afterEntitiesVertices);
    }

    @Test
    void hookHudShowsTheMobCostColouredByCharge() {
        // A gravity-free beetle five blocks ahead, seen at 15 degrees pitch, is the hook's target.
        SparkBeetleEntity beetle = ModEntities.SPARK_BEETLE.method_5883(world);
        beetle.method_5814(0.5, 1, 5.5);
        beetle.method_5875(true);
        world.method_8649(beetle);
        stand(0, 15);
        player.method_6122(class_1268.field_5808, hook(2000, HookMode.PULL));
        client.tick();
        class_332.Text label = drawn("hud.selredex.hook.mob");
        // The readout gives a cost of 35, drawn in 0x9FE4FF while a 2000 charge can pay it and in
        // 0xFF6A5A with none.
        assertEquals(35, ((class_5250) label.text()).args()[1]);
        assertEquals(0x9FE4FF, label.color());
        player.method_6122(class_1268.field_5808, hook(0, HookMode.PULL));
        client.tick();
        assertEquals(0xFF6A5A, drawn("hud.selredex.hook.mob").color());
        // creative counts as affordable
        player.method_31549().field_7477 = true;
        client.tick();
        assertEquals(0x9FE4FF, drawn("hud.selredex.hook.mob").color());
    }

    @Test
    void nodeHudNamesTheCellAfterEightTicksOfLooking() {
        world.method_8652(new class_2338(0, 1, 2), ModBlocks.SPARK_CELL.method_9564().method_11657(SparkNodeBlock.FREQUENCY, 3), 3);
        // Pitch 29 aims down at the note-3 cell two blocks ahead.
        stand(0, 29);
        // After eight ticks of looking nothing is drawn yet; the ninth shows a title containing
        // Spark Cell and Battery and ending with note 3's name.
        client.tick(8);
        assertTrue(client.render(0).texts.isEmpty(), "fades in from the eighth tick at alpha 0");
        client.tick();
        String title = client.render(0).texts.getFirst().text().method_10851();
        assertTrue(title.contains("Spark Cell") && title.contains("Battery"), title);
        assertTrue(title.endsWith(Frequency.name(3).method_10851()), title);
        assertNotNull(drawn("hud.selredex.node.cell"));
        // a fork in hand has its own readout; looking away resets the count
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.TUNING_FORK));
        client.tick();
        assertNull(drawn("hud.selredex.node.cell"));
        // Back to an empty hand the count starts over, so one tick is not enough to show it again.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        client.tick();
        assertNull(drawn("hud.selredex.node.cell"));
    }

    @Test
    void sneakScrollWithACoilhookSwitchesItsModeInsteadOfTheHotbar() {
        stand(0, 0);
        player.method_6122(class_1268.field_5808, hook(0, HookMode.PULL));
        client.tick();
        long window = client.method_22683().method_4490();
        // A vertical scroll of -1 without sneaking moves the hotbar to slot 1; the slot is then
        // reset so the sneaking case can show it stays put.
        client.field_1729.method_1598(window, 0, -1);
        assertEquals(1, client.field_1724.method_31548().field_7545, "without sneaking the hotbar scrolls");
        client.field_1724.method_31548().field_7545 = 0;
        client.field_1724.method_5660(true);
        // Sneaking turns the same scroll into a mode change, PULL to GRAPPLE, on the server-side
        // stack.
        client.field_1729.method_1598(window, 0, -1);
        assertEquals(0, client.field_1724.method_31548().field_7545);
        assertEquals(HookMode.GRAPPLE, CoilhookItem.mode(player.method_6047()));
        // a horizontal scroll and a scroll under an open screen pass through
        client.field_1729.method_1598(window, 1, 0);
        client.method_1507(new dev.selredex.client.screen.ForkPickerScreen(class_1268.field_5808));
        client.field_1729.method_1598(window, 0, -1);
        assertEquals(HookMode.GRAPPLE, CoilhookItem.mode(player.method_6047()));
    }

    @Test
    void aStormStrikeSendsPulseRings() {
        world.method_8652(new class_2338(0, 1, 3), ModBlocks.STORM_COLLECTOR.method_9564(), 3);
        world.method_8652(new class_2338(0, 2, 3), class_2246.field_27171.method_9564(), 3);
        stand(0, 0);
        client.tick();
        client.render(0);
        assertEquals(0, client.afterEntitiesVertices);
        // Setting the rod's field_27193 state property to true starts the rings; 18 ticks later
        // they are gone.
        world.method_8652(new class_2338(0, 2, 3), class_2246.field_27171.method_9564().method_11657(class_5554.field_27193, true), 3);
        client.tick();
        client.render(0);
        assertTrue(client.afterEntitiesVertices > 0);
        client.tick(18);
        client.render(0);
        assertEquals(0, client.afterEntitiesVertices);
    }

    @Test
    void aStruckBeetlesClientCopyGlowsThroughItsClientTickAndItsGlowPassDrawsTheBody() {
        stand(0, 0);
        SparkBeetleEntity beetle = ModEntities.SPARK_BEETLE.method_5883(world);
        beetle.method_5814(0.5, 1, 3.5);
        world.method_8649(beetle);
        // The strike fills the server beetle, and ten client ticks bring the full charge to its
        // client copy.
        strike(world, new class_2338(0, 1, 3), false);
        client.tick(10);
        SparkBeetleEntity mirror = (SparkBeetleEntity) client.field_1687.method_8469(beetle.method_5628());
        assertEquals(SparkBeetleEntity.CAPACITY, mirror.getSpark());
        assertEquals(0.5f, mirror.glowAmount(1), 1e-4, "0.05 a client tick towards full");
        // not yet rendered, so its tip sparks start at prong points estimated from its body
        fix(mirror.field_5974, b -> 0, null);
        // With the copy's rolls at 0, one tick spawns sparks, all within 2 blocks of its position,
        // a squared distance under 4.
        int before = client.field_1713.added.size();
        client.tick();
        List<class_703> sparks = client.field_1713.added.subList(before, client.field_1713.added.size());
        assertFalse(sparks.isEmpty());
        assertTrue(sparks.stream().allMatch(p -> mirror.method_19538().method_1028(p.field_3874, p.field_3854, p.field_3871) < 4));
        client.render(0);
        // the glow texture's pass holds the gem (one cube, 24 vertices) and the body
        assertTrue(class_4597.Counter.FRAME.stream().filter(v -> v.layer != null && v.layer.name.contains("spark_beetle_glow")).count() > 24);
    }

    @Test
    void aChargedCellBesideThePlayerArcsThroughItsRandomDisplayTick() {
        stand(0, 0);
        world.method_8652(new class_2338(1, 1, 0), ModBlocks.SPARK_CELL.method_9564(), 3);
        ((SparkNodeBlockEntity) world.method_8321(new class_2338(1, 1, 0))).insert(20000);
        client.tick();
        // the first spot's x offset is +1, every other roll 0: the cell's 1 in 2 passes
        int[] rolls = {0};
        fix(client.field_1687.field_9229, b -> rolls[0]++ == 0 ? 1 : 0, null);
        int before = client.field_1713.added.size();
        client.tick();
        assertTrue(client.field_1713.added.subList(before, client.field_1713.added.size()).stream().anyMatch(p -> p instanceof ArcParticle));
    }

    @Test
    void beetleAnimationsLastTheirOneShotsAndMoveTheModelsOwnParts() throws ReflectiveOperationException {
        // Bakes the model once so every animation's bones can be checked against its part tree.
        class_630 root = dev.selredex.client.entity.SparkBeetleModel.getTexturedModelData().method_32109();
        for (String name : new String[] {"GROOM", "EAT", "KNOCK", "ZAP", "HAPPY", "STRETCH", "PERK", "BORN", "SHAKE",
                "SCRATCH", "DANCE", "GREET", "POINT"}) {
            class_7184 animation = (class_7184) dev.selredex.client.entity.SparkBeetleAnimations.class.getField(name).get(null);
            // Each animation must last its entity's NAME_TICKS constant over 20 ticks per second,
            // and every bone it moves must be a child under one of the root's parts.
            assertEquals(SparkBeetleEntity.class.getField(name + "_TICKS").getInt(null) / 20f, animation.lengthInSeconds(), name);
            for (String bone : animation.boneAnimations().keySet()) {
                assertTrue(root.method_32088().anyMatch(p -> p.hasChild(bone)), name + " moves " + bone);
            }
        }
    }
}

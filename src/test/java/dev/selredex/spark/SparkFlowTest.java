/*
 * Tests how spark moves between crank coils, spark cells and a held coilhook, each test driving a
 * live server from Host.server(). A player logs in, Play.place sets down blocks from item stacks
 * and returns their block entities, Play.use right-clicks, and server.tick advances time before
 * the assertions. crankTenTimes is the shared setup for the link tests, and on every call it also
 * checks that coil plus cell hold 53, so a link, or the lack of one, neither loses spark nor makes
 * it.
 */
package dev.selredex.spark;

import static org.junit.jupiter.api.Assertions.*;
import dev.selredex.Host;
import dev.selredex.Play;
import dev.selredex.block.*;
import dev.selredex.block.entity.*;
import dev.selredex.item.CoilhookItem;
import dev.selredex.registry.*;
import dev.selredex.screen.NodeScreenHandler;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class SparkFlowTest {
    private static final class_2338 AT = new class_2338(0, 1, 0);

    /** A coil at 0,1,0 on note 0 and a cell at dx,1,0 on cellNote, `between` at 1,1,0; the coil cranked ten times, then 40 ticks. */
    private static SparkCellBlockEntity crankTenTimes(int dx, int cellNote, class_2680 between) {
        MinecraftServer server = Host.server();
        class_3222 player = server.login("Alex");
        // The blocker goes in before either node is placed; with a null argument 1,1,0 is left
        // untouched.
        if (between != null) server.method_30002().method_8652(new class_2338(1, 1, 0), between, 3);
        CrankCoilBlockEntity coil = Play.place(player, new class_1799(ModItems.CRANK_COIL), new class_2338(0, 1, 0));
        SparkCellBlockEntity cell = Play.place(player, new class_1799(ModItems.SPARK_CELL), new class_2338(dx, 1, 0));
        cell.retune(cellNote);
        // Emptying the main hand keeps every turn's spark for the coil, since
        // aHeldHookIsFilledFirst shows a held hook takes charge first.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // Each turn makes 4+m/4 in integer division for m = 1..10: 3×4 + 4×5 + 3×6 = 50.
        for (int i = 0; i < 10; i++) Play.use(player, coil.method_11016());
        server.tick(40);
        // ten turns make 50, three coast steps (ticks 16, 24, 32) add 3
        assertEquals(53, coil.getSpark() + cell.getSpark());
        return cell;
    }

    @Test
    void crankedCoilFeedsACellOnItsNote() {
        SparkCellBlockEntity cell = crankTenTimes(3, 0, null);
        // Note 0 at three blocks is a valid link, so at least 50 of the 53 ends in the cell.
        assertTrue(cell.getSpark() >= 50, "cell got " + cell.getSpark());
        // Takes the last action bar message sent to the world's first player.
        class_5250 status = (class_5250) ((class_3218) cell.method_10997()).method_18456().getFirst().actionBarMessages.getLast();
        assertEquals("message.selredex.crank.status", status.key());
        // Its second argument is 50, the same as the spark the ten turns make.
        assertEquals(50, status.args()[1]);
    }

    /** A link needs the same note, at most 10 blocks, and no opaque full cube between. */
    @Test
    void linksNeedTheNoteTenBlocksAndAClearLine() {
        // Note 5 against the coil's note 0 gives no link, so the cell stays empty.
        assertEquals(0, crankTenTimes(3, 5, null).getSpark());
        // 10 blocks still links and 11 does not, so the reach includes 10.
        assertTrue(crankTenTimes(10, 0, null).getSpark() > 0);
        assertEquals(0, crankTenTimes(11, 0, null).getSpark());
        // Stone at 1,1,0 breaks the line.
        assertEquals(0, crankTenTimes(3, 0, Play.STONE.method_9564()).getSpark());
        // Both node blocks sit on note 7, not the link's note 0; the arc lamp lets the link
        // through while the spark kiln stops it.
        assertTrue(crankTenTimes(3, 0, ModBlocks.ARC_LAMP.method_9564().method_11657(SparkNodeBlock.FREQUENCY, 7)).getSpark() > 0);
        assertEquals(0, crankTenTimes(3, 0, ModBlocks.SPARK_KILN.method_9564().method_11657(SparkNodeBlock.FREQUENCY, 7)).getSpark());
    }

    @Test
    void aCellSyncsToClientsOnlyWhenItsFillStepMoves() {
        MinecraftServer server = Host.server();
        class_3222 player = server.login("Alex");
        class_1799 stack = new class_1799(ModItems.SPARK_CELL);
        // The cell starts with 1100 spark from the stack's component, so the ten turns' 53 bring
        // it to 1153.
        stack.method_57379(ModComponents.SPARK, 1100);
        SparkCellBlockEntity cell = Play.place(player, stack, new class_2338(3, 1, 0));
        Play.place(player, new class_1799(ModItems.CRANK_COIL), new class_2338(0, 1, 0));
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        for (int i = 0; i < 10; i++) Play.use(player, new class_2338(0, 1, 0));
        class_3215 chunks = server.method_30002().method_14178();
        // Draining once here discards updates queued by placing and cranking, so the loop counts
        // only syncs caused by ticks.
        chunks.drainPendingUpdates();
        int syncs = 0;
        for (int i = 0; i < 40; i++) {
            server.tick();
            // A tick counts once when its drained set holds the cell's position, however many
            // updates it queued.
            if (chunks.drainPendingUpdates().contains(cell.method_11016())) syncs++;
        }
        // the first change syncs, then 1140 -> 1153 stays below the next step at 1250
        assertEquals(1153, cell.getSpark());
        assertEquals(1, syncs);
    }

    @Test
    void crankingBuildsMomentumTurnsTheHandleAndCoastsDown() {
        MinecraftServer server = Host.server();
        class_3222 player = server.login("Alex");
        CrankCoilBlockEntity coil = Play.place(player, new class_1799(ModItems.CRANK_COIL), AT);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        for (int i = 0; i < 30; i++) Play.use(player, AT);
        // The fifth status argument reads 20 after thirty uses, where momentum stops rising.
        assertEquals(20, ((class_5250) player.actionBarMessages.getLast()).args()[4]);
        // 4+m/4 for m = 1..20, then 10 more turns at 9
        assertEquals(200, coil.getSpark());
        // TURN advances once per use and wraps at 4, so thirty uses leave it at 2.
        assertEquals(30 % 4, player.method_37908().method_8320(AT).method_11654(CrankCoilBlock.TURN));
        server.tick(40);
        // With sneaking on, the next use opens the coil's screen handler, checked below by its
        // type.
        player.method_5660(true);
        Play.use(player, AT);
        NodeScreenHandler menu = (NodeScreenHandler) player.field_7512;
        assertSame(ModScreenHandlers.CRANK_COIL, menu.method_17358());
        // 17 = 20 - 3: momentum drops by one at each coast step.
        assertEquals(17, menu.extra(0)); // coasting: three steps in 40 ticks
    }

    @Test
    void aHeldHookIsFilledFirst() {
        class_3222 player = Host.server().login("Alex");
        CrankCoilBlockEntity coil = Play.place(player, new class_1799(ModItems.CRANK_COIL), AT);
        class_1799 hook = new class_1799(ModItems.COILHOOK);
        // 1998 leaves room for exactly 2 before the hook reaches 2000.
        CoilhookItem.addCharge(hook, 1998);
        player.method_6122(class_1268.field_5808, hook);
        Play.use(player, AT);
        assertEquals(2000, CoilhookItem.charge(hook));
        // The first turn makes 4 + 1/4 = 4 spark; the hook ends at 2000, not 2002, and the other 2
        // stay in the coil.
        assertEquals(2, coil.getSpark());
    }
}

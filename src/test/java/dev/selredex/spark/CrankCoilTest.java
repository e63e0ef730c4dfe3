package dev.selredex.spark;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.selredex.Host;
import dev.selredex.block.CrankCoilBlock;
import dev.selredex.block.entity.CrankCoilBlockEntity;
import dev.selredex.item.CoilhookItem;
import dev.selredex.registry.ModItems;
import dev.selredex.registry.ModScreenHandlers;
import dev.selredex.screen.NodeScreenHandler;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class CrankCoilTest {
    private static final class_2338 AT = new class_2338(0, 1, 0);
    private final MinecraftServer server = Host.server();
    private final class_3222 player = server.login("Alex");
    private final CrankCoilBlockEntity coil = Play.place(player, new class_1799(ModItems.CRANK_COIL), AT);

    private int momentum() {
        return (Integer) ((class_5250) player.actionBarMessages.getLast()).args()[4];
    }

    @Test
    void crankingBuildsMomentumTurnsTheHandleAndCoastsDown() {
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        for (int i = 0; i < 30; i++) Play.use(player, AT);
        assertEquals(20, momentum());
        // 4+m/4 for m = 1..20, then 10 more turns at 9
        assertEquals(200, coil.getSpark());
        assertEquals(30 % 4, player.method_37908().method_8320(AT).method_11654(CrankCoilBlock.TURN));
        server.tick(40);
        player.method_5660(true);
        Play.use(player, AT);
        NodeScreenHandler menu = (NodeScreenHandler) player.field_7512;
        assertSame(ModScreenHandlers.CRANK_COIL, menu.method_17358());
        assertEquals(17, menu.extra(0)); // coasting: three steps in 40 ticks
    }

    @Test
    void aHeldHookIsFilledFirst() {
        class_1799 hook = new class_1799(ModItems.COILHOOK);
        CoilhookItem.addCharge(hook, 1998);
        player.method_6122(class_1268.field_5808, hook);
        Play.use(player, AT);
        assertEquals(2000, CoilhookItem.charge(hook));
        assertEquals(2, coil.getSpark());
    }
}

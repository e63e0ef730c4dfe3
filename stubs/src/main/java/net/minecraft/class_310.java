// Stand-in for Minecraft's net.minecraft.client.MinecraftClient: the integrated client joined to the stand-in server; ticks and a recorded frame.
package net.minecraft;

import java.util.ArrayList;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public final MinecraftServer server;
    public final class_638 field_1687; // world
    public final class_315 field_1690 = new class_315(); // options
    public final class_702 field_1713; // particleManager
    public final class_746 field_1724; // player
    public class_437 field_1755; // currentScreen
    public class_239 field_1765; // crosshairTarget
    public final class_327 field_1772 = new class_327(); // textRenderer
    public final class_757 field_1773 = new class_757(); // gameRenderer
    public final class_312 field_1729 = new class_312(this); // mouse
    public final class_636 field_1761; // interactionManager
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    private class_1937.PlayedSound lastSound;
    private final class_9779 tickCounter = new class_9779();
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_776 blockRenderManager = new class_776();
    private final class_1092 bakedModelManager = new class_1092();
    private final class_918 itemRenderer = new class_918();
    /** Host side: Shift held; the frame's buffers and the last HUD drawn. */
    public boolean shiftDown;
    public final class_4597.class_4598 buffers = class_4597.method_22991(null);
    public class_332 hud;
    /** Host side: vertices the AFTER_ENTITIES listeners emitted in the last frame. */
    public int afterEntitiesVertices;
    /** Host side: vertices each block entity's renderer emitted in the last frame. */
    public final java.util.Map<class_2338, Integer> blockEntityVertices = new java.util.HashMap<>();

    private class_310(MinecraftServer server, class_3222 serverPlayer) {
        this.server = server;
        this.field_1687 = new class_638();
        this.field_1713 = new class_702(field_1687);
        this.field_1724 = new class_746(field_1687, serverPlayer);
        this.field_1761 = new class_636(field_1724);
        field_1687.mirror(server.method_30002(), serverPlayer, field_1724);
    }

    /** Host side: the client joins the server as a new player, with payloads delivered both ways. */
    public static class_310 start(MinecraftServer server, String name) {
        class_3222 serverPlayer = server.login(name);
        class_310 client = new class_310(server, serverPlayer);
        instance = client;
        ServerPlayNetworking.clientSink = (player, payload) -> {
            if (instance != null && player == instance.field_1724.server) ClientPlayNetworking.receive(payload);
        };
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        return client;
    }

    // getSoundManager
    public class_1144 method_1483() { return soundManager; }
    // isPaused
    public boolean method_1493() { return field_1755 != null && field_1755.method_25421(); }
    // setScreen
    public void method_1507(class_437 screen) {
        // The replaced screen gets no removed() call here, unlike the game's setScreen, which
        // calls it on the old screen before switching.
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.width(), window.height());
    }
    // getBlockRenderManager
    public class_776 method_1541() { return blockRenderManager; }
    // getInstance
    public static class_310 method_1551() { return instance; }
    // getItemRenderer
    public class_918 method_1480() { return itemRenderer; }
    // getBakedModelManager
    public class_1092 method_1554() { return bakedModelManager; }
    // getEntityRenderDispatcher
    public class_898 method_1561() { return entityRenderDispatcher; }
    // getWindow
    public class_1041 method_22683() { return window; }
    // getRenderTickCounter
    public class_9779 method_60646() { return tickCounter; }

    /** Host side: one game tick: the client's input reaches the server, the server ticks, then the client. */
    public void tick() {
        field_1724.sendInput();
        // The server ticks even while a pausing screen is open, whereas in the game an integrated
        // server stops ticking while the client is paused.
        server.tick();
        field_1687.mirror(server.method_30002(), field_1724.server, field_1724);
        if (!method_1493()) field_1687.tickEntities();
        syncMenu();
        hearSounds(server.method_30002().sounds);
        field_1773.method_19418().update(field_1724);
        // This hits only blocks, at a fixed 4.5-block reach with tickDelta 1 and no fluids,
        // whereas the game's crosshair target also finds entities and uses the player's
        // interaction range.
        field_1765 = field_1724.method_5745(4.5, 1, false);
        if (!method_1493()) {
            field_1687.tickBlockEntities();
            randomDisplayTicks();
            field_1713.method_3057();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Host side: the blocks' randomDisplayTick at 667 random spots within 16 blocks of the player and 667 within 32. */
    private void randomDisplayTicks() {
        class_2338 center = field_1724.method_24515();
        class_5819 random = field_1687.field_9229;
        for (int i = 0; i < 667; i++) {
            for (int range : new int[] {16, 32}) {
                class_2338 pos = center.method_10069(random.method_43048(range) - random.method_43048(range),
                        random.method_43048(range) - random.method_43048(range), random.method_43048(range) - random.method_43048(range));
                class_2680 state = field_1687.method_8320(pos);
                state.method_26204().method_9496(state, field_1687, pos, random);
            }
        }
    }

    /** Host side: the server player's open menu reaches the client: its screen through HandledScreens, its properties as 16-bit values, its slots. */
    private void syncMenu() {
        class_1703 theirs = field_1724.server.field_7512, mine = field_1724.field_7512;
        if (theirs == null) {
            if (mine != null) field_1724.closeScreen();
            return;
        }
        if (mine == null || mine.field_7763 != theirs.field_7763) {
            class_3929.method_17541(theirs.method_17358(), this, theirs.field_7763, field_1724.server.menuTitle);
            mine = field_1724.field_7512;
        }
        int[] values = theirs.syncedPropertyValues();
        for (int i = 0; i < values.length; i++) mine.method_7606(i, values[i]);
        for (int i = 0; i < mine.field_7761.size(); i++) mine.method_7611(i).method_53512(theirs.method_7611(i).method_7677().method_7972());
        mine.method_34254(theirs.method_34255().method_7972());
    }

    /** Host side: the server's new world sounds that are not the player's own reach the sound manager. */
    private void hearSounds(java.util.List<class_1937.PlayedSound> sounds) {
        int from = 0;
        for (int i = sounds.size() - 1; i >= 0; i--) if (sounds.get(i) == lastSound) { from = i + 1; break; }
        for (class_1937.PlayedSound s : sounds.subList(from, sounds.size())) {
            if (s.except() != field_1724.server) soundManager.method_4873(class_1109.method_4757(s.sound(), s.pitch(), s.volume()));
        }
        if (!sounds.isEmpty()) lastSound = sounds.getLast();
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) tick();
    }

    /** Host side: one frame: world render events, block entity and entity renderers, particles, the HUD and the screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_332 render(float tickDelta) {
        tickCounter.tickDelta = tickDelta;
        class_4597.Counter.FRAME.clear();
        blockEntityVertices.clear();
        class_4184 camera = field_1773.method_19418();
        camera.update(field_1724);
        class_4587 matrices = new class_4587();
        WorldRenderContext context = new WorldRenderContext(field_1687, buffers, tickCounter, camera, matrices);
        WorldRenderEvents.START.invoker().render(context);
        class_243 cam = camera.method_19326();
        // Every block entity in every loaded chunk is rendered here, with none of the frustum or
        // render-distance culling the game applies.
        for (class_2818 chunk : new ArrayList<>(field_1687.loadedChunks())) {
            for (class_2586 be : new ArrayList<>(chunk.method_12214().values())) {
                class_827 renderer = class_5616.renderer(be);
                if (renderer == null) continue;
                class_2338 pos = be.method_11016();
                matrices.method_22903();
                matrices.method_22904(pos.method_10263() - cam.field_1352, pos.method_10264() - cam.field_1351, pos.method_10260() - cam.field_1350);
                int emitted = class_4597.Counter.emitted;
                renderer.method_3569(be, tickDelta, matrices, buffers, class_761.method_23794(field_1687, pos), class_4608.field_21444);
                blockEntityVertices.merge(pos, class_4597.Counter.emitted - emitted, Integer::sum);
                matrices.method_22909();
            }
        }
        for (class_1297 entity : new ArrayList<>(field_1687.entityList())) {
            if (entity == field_1724) continue;
            class_897 renderer = entityRenderDispatcher.method_3953(entity);
            if (renderer == null) continue;
            matrices.method_22903();
            matrices.method_22904(entity.method_23317() - cam.field_1352, entity.method_23318() - cam.field_1351, entity.method_23321() - cam.field_1350);
            // Entities are drawn at full brightness (0xF000F0) here instead of the light at their
            // position, which the game's dispatcher reads from the world.
            renderer.method_3936(entity, entity.method_36454(), tickDelta, matrices, buffers, 0xF000F0);
            matrices.method_22909();
        }
        int before = class_4597.Counter.emitted;
        WorldRenderEvents.AFTER_ENTITIES.invoker().render(context);
        afterEntitiesVertices = class_4597.Counter.emitted - before;
        field_1713.method_3049(null, camera, tickDelta);
        WorldRenderEvents.BEFORE_DEBUG_RENDER.invoker().render(context);
        WorldRenderEvents.LAST.invoker().render(context);
        class_4587 hand = new class_4587();
        // The held item is drawn at a fixed offset with full light and no swing or equip
        // animation, unlike the game's held-item renderer.
        hand.method_46416(0.56f, -0.52f, -0.72f);
        itemRenderer.method_23178(field_1724.method_6047(), class_811.field_4322, 0xF000F0, class_4608.field_21444, hand, buffers, field_1687, 0);
        buffers.method_22993();
        hud = new class_332(window.width(), window.height());
        if (!field_1690.field_1842) HudRenderCallback.EVENT.invoker().onHudRender(hud, tickCounter);
        if (field_1755 != null) field_1755.method_25394(hud, field_1729.x, field_1729.y, tickDelta);
        return hud;
    }
}

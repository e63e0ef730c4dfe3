// Stand-in for Minecraft's net.minecraft.client.world.ClientWorld: mirrors a server world (block states, block entity client NBT, entities with their tracked data, statuses, block events).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_638 extends class_1937 {
    private final Map<class_2338, class_2487> sentNbt = new HashMap<>();
    private int blockEventsSeen, statusesSeen;

    public class_638() { super(true); }

    // getSkyBrightness
    public float method_23783(float tickDelta) {
        // Unlike the game, rain and thunder do not dim this value here.
        float f = 1 - ((float) Math.cos(method_30274(tickDelta) * Math.PI * 2) * 2 + 0.2f);
        return (1 - Math.clamp(f, 0f, 1f)) * 0.8f + 0.2f;
    }

    /** Host side: copies what the server world shows its clients; the player is the client's own. */
    public void mirror(class_1937 server, class_3222 serverPlayer, class_746 player) {
        setTime(server.method_8510());
        setTimeOfDay(server.method_8532());
        setRaining(server.method_8419());
        setThundering(server.method_8546());
        for (class_2818 chunk : server.loadedChunks()) {
            for (var e : chunk.states().entrySet()) {
                class_2338 pos = class_2338.method_10092(e.getKey());
                if (method_8320(pos) != e.getValue()) method_8652(pos, e.getValue(), 0);
            }
        }
        for (class_2818 chunk : new ArrayList<>(loadedChunks())) {
            for (Long key : new ArrayList<>(chunk.states().keySet())) {
                class_2338 pos = class_2338.method_10092(key);
                if (server.method_8320(pos) != method_8320(pos)) method_8652(pos, server.method_8320(pos), 0);
            }
            for (class_2586 be : new ArrayList<>(chunk.method_12214().values())) {
                class_2586 there = server.method_8321(be.method_11016());
                if (there == null) continue;
                class_2487 nbt = there.method_16887(class_7225.class_7874.EMPTY);
                if (!nbt.equals(sentNbt.put(be.method_11016(), nbt))) be.method_58690(nbt, class_7225.class_7874.EMPTY);
            }
        }
        List<class_1297> seen = new ArrayList<>();
        for (class_1297 source : server.entityList()) {
            if (source.method_31481()) continue;
            class_1297 mirror = method_8469(source.method_5628());
            List<class_2945.class_7834<?>> updates = source.field_6011.method_46357(); // dirty entries, cleared as sent
            if (mirror == null) {
                updates = source.field_6011.method_46360(); // first sight: every value off its default
                mirror = source == serverPlayer ? player
                        : source instanceof class_1657 p ? new class_742(this, p.method_7334()) : source.method_5864().method_5883(this);
                if (mirror == null) continue;
                mirror.method_5838(source.method_5628());
                method_8649(mirror);
                mirror.method_5808(source.method_23317(), source.method_23318(), source.method_23321(), source.method_36454(), source.method_36455());
            }
            mirror.serverPos = source.method_19538(); // the client tick moves it there
            if (mirror != player) {
                mirror.method_36456(source.method_36454());
                mirror.method_36457(source.method_36455());
            }
            mirror.method_18799(source.method_18798());
            if (updates != null) mirror.field_6011.method_12779(updates);
            if (mirror == player) player.copyFrom(serverPlayer);
            seen.add(mirror);
        }
        for (class_1297 e : new ArrayList<>(entities)) if (!seen.contains(e)) entities.remove(e);
        for (; blockEventsSeen < server.blockEvents.size(); blockEventsSeen++) {
            BlockEvent event = server.blockEvents.get(blockEventsSeen);
            class_2680 state = method_8320(event.pos());
            if (state.method_27852(event.block())) state.method_26177(this, event.pos(), event.type(), event.data());
        }
        for (; statusesSeen < server.entityStatuses.size(); statusesSeen++) {
            EntityStatus status = server.entityStatuses.get(statusesSeen);
            class_1297 mirror = method_8469(status.entity().method_5628());
            if (mirror != null) mirror.method_5711(status.status());
        }
    }
}

// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: the integrated server's overworld, players, recipes, ticks and advancements.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;
import net.minecraft.class_1863;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private final class_2989 advancementLoader = new class_2989();
    private final class_1863 recipeManager = new class_1863();
    private final class_3218 overworld;
    private int ticks;

    public MinecraftServer() {
        this.overworld = new class_3218(this);
    }

    // getPlayerManager
    public class_3324 method_3760() { return playerManager; }

    // getTicks
    public int method_3780() { return ticks; }

    /** Host side: counts one finished server tick. */
    public void addTick() { ticks++; }

    /** Host side: a player logs in, standing on the overworld's spawn. */
    public class_3222 login(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3222 player = new class_3222(this, overworld, new GameProfile(id, name));
        playerManager.add(player);
        overworld.method_8649(player);
        return player;
    }

    /**
     * One server tick: START_SERVER_TICK; per world its block entities (through their block's
     * ticker with the current state), its entities, END_WORLD_TICK and one step of time;
     * then END_SERVER_TICK.
     */
    public void tick() {
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 world : method_3738()) {
            world.tickBlockEntities();
            world.tickEntities();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
            world.tickTime();
        }
        addTick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Host side: runs {@code count} ticks. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) tick();
    }

    /** Host side: stops the server. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    // getAdvancementLoader
    public class_2989 method_3851() { return advancementLoader; }

    // getRecipeManager
    public class_1863 method_3772() { return recipeManager; }

    // getOverworld
    public class_3218 method_30002() { return overworld; }

    // getWorlds
    public Iterable<class_3218> method_3738() { return List.of(overworld); }
}

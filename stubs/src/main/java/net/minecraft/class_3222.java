// Stand-in for Minecraft's net.minecraft.server.network.ServerPlayerEntity: a logged-in player with its game mode, advancements, menus and sent payloads.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995; // server
    public final class_3225 field_13974; // interactionManager
    private final class_2985 advancementTracker;
    private int screenHandlerSyncId;
    /** Payloads sent to this player's client (ServerPlayNetworking.send), in order. */
    public final List<class_8710> sentPayloads = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, new class_2338(0, 0, 0), 0.0F, profile);
        this.field_13995 = server;
        this.field_13974 = new class_3225(this);
        this.advancementTracker = new class_2985(this);
    }

    // getAdvancementTracker
    public class_2985 method_14236() { return advancementTracker; }

    // getServerWorld
    public class_3218 method_51469() { return (class_3218) method_37908(); }

    // getServer
    public MinecraftServer method_5682() { return field_13995; }

    @Override
    public boolean method_7325() { return field_13974.method_14257() == class_1934.field_9219; }

    @Override
    public boolean method_7337() { return field_13974.method_14257() == class_1934.field_9220; }

    // changeGameMode
    public boolean method_7336(class_1934 gameMode) { return field_13974.method_30118(gameMode); }

    /** tick: an open menu the player can no longer use (canUse false) is closed. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (field_7512 != null && !field_7512.method_7597(this)) method_7346();
    }

    /** Host side: the title sent to the client with the open menu. */
    public class_2561 menuTitle;

    /** openHandledScreen: the factory's menu with the next sync id (1..100) becomes the current one. */
    @Override
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != null) method_7346();
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        if (handler == null) return OptionalInt.empty();
        field_7512 = handler;
        menuTitle = factory.method_5476();
        return OptionalInt.of(screenHandlerSyncId);
    }
}

/*
 * Mod entry point: onInitialize runs the nine registry init calls in a fixed order, then registers
 * the network payload types and the server receivers for the two client-to-server payloads, then
 * sets up tethers and the tuning-fork scanner, an end-of-tick hook and a block-use hook. Each
 * receiver reads the hand from the payload's off-hand flag and works on the server player's own
 * stack, so the client sends only the hand and a value. Both event hooks hand off to
 * SparkBeetleEntity: one ticks shoulder beetles, the other sets them down.
 */
package dev.selredex;

import dev.selredex.entity.SparkBeetleEntity;
import dev.selredex.hook.Tethers;
import dev.selredex.item.CoilhookItem;
import dev.selredex.item.TuningForkItem;
import dev.selredex.net.ArcPayload;
import dev.selredex.net.HookModePayload;
import dev.selredex.net.TetherPayload;
import dev.selredex.net.TuneForkPayload;
import dev.selredex.registry.ModBlockEntities;
import dev.selredex.registry.ModBlocks;
import dev.selredex.registry.ModComponents;
import dev.selredex.registry.ModEntities;
import dev.selredex.registry.ModItemGroups;
import dev.selredex.registry.ModItems;
import dev.selredex.registry.ModParticles;
import dev.selredex.registry.ModScreenHandlers;
import dev.selredex.registry.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Selredex implements ModInitializer {
    public static final String MOD_ID = "selredex";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Namespaced id helper. */
    public static class_2960 id(String path) {
        // Combines MOD_ID with the given path, so id("x") gives an identifier with namespace
        // selredex and path x.
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // The registries are initialised in this fixed sequence before any payload type or event
        // listener is set up.
        ModComponents.init();
        ModSounds.init();
        ModParticles.init();
        ModBlocks.init();
        ModEntities.init();
        ModItems.init();
        ModBlockEntities.init();
        ModScreenHandlers.init();
        ModItemGroups.init();

        // Each payload type is registered before any receiver for it; the two server-to-client
        // types get no receiver on this side.
        PayloadTypeRegistry.playS2C().register(ArcPayload.ID, ArcPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(TetherPayload.ID, TetherPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TuneForkPayload.ID, TuneForkPayload.CODEC);
        // The offHand flag picks between the two hand constants, and TuningForkItem.setFrequency
        // applies the sent frequency to that player's hand.
        ServerPlayNetworking.registerGlobalReceiver(TuneForkPayload.ID, (payload, context) ->
            TuningForkItem.setFrequency(
                context.player(),
                payload.offHand() ? class_1268.field_5810 : class_1268.field_5808,
                payload.frequency()
            )
        );

        PayloadTypeRegistry.playC2S().register(HookModePayload.ID, HookModePayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(HookModePayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            // The stack is re-read on the server and the mode is cycled only if it is a
            // CoilhookItem, so a packet that arrives after the player swapped items has no effect.
            class_1799 stack = player.method_5998(payload.offHand() ? class_1268.field_5810 : class_1268.field_5808);
            if (stack.method_7909() instanceof CoilhookItem) {
                CoilhookItem.cycleMode(player.method_51469(), player, stack, payload.forward());
            }
        });

        Tethers.init();
        TuningForkItem.initScanner();

        // Tick shoulder-riding beetles for every online player.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs at the end of every server tick over the current player list.
            for (class_3222 player : server.method_3760().method_14571()) {
                SparkBeetleEntity.tickShoulders(player);
            }
        });

        // Sneak-using an empty main hand on the top face of a block from another mod or vanilla
        // sets the player's shoulder beetles down on the block above.
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // Each test returns early with the pass result; blocks whose registry id is in the
            // selredex namespace are left to their own use handlers, and the serverPlayer pattern
            // variable is bound only when every earlier test has passed.
            if (world.field_9236
                || hand != class_1268.field_5808
                || !player.method_5715()
                || !player.method_6047().method_7960()
                || hit.method_17780() != class_2350.field_11036
                || class_7923.field_41175.method_10221(world.method_8320(hit.method_17777()).method_26204())
                    .method_12836().equals(MOD_ID)
                || !(player instanceof class_3222 serverPlayer)) {
                return class_1269.field_5811;
            }
            // The target is the position next to the clicked block on the hit side, which is the
            // block above since only the top face reaches here, turned into a vector.
            class_243 spot = class_243.method_24955(hit.method_17777().method_10093(hit.method_17780()));
            // Returns field_5812 only when hopOffShoulders reports true; otherwise the same
            // field_5811 as the early exits.
            return SparkBeetleEntity.hopOffShoulders(serverPlayer, spot)
                ? class_1269.field_5812
                : class_1269.field_5811;
        });

        LOGGER.info("Selredex: coils wound, arcs ready");
    }
}

/*
 * Runs once at client start and registers everything the client side adds: a particle factory, a
 * screen per menu type, receivers for arc and tether packets, per-tick and render hooks, block
 * entity and entity renderers, a render layer, colour providers, item model properties and tooltip
 * lines. It also fills static hooks on SparkFx and TuningForkItem. Calls through SparkFx.localArc,
 * SparkFx.localRing and TuningForkItem.openPicker then reach the arc renderer, pulse rings and
 * fork picker screen. Frequency.color backs both the block and item tints.
 */
package dev.selredex.client;

import dev.selredex.Selredex;
import dev.selredex.block.SparkNodeBlock;
import dev.selredex.block.entity.SparkCellBlockEntity;
import dev.selredex.client.entity.BeetleShoulderFeature;
import dev.selredex.client.entity.SparkBeetleModel;
import dev.selredex.client.entity.SparkBeetleRenderer;
import dev.selredex.client.render.ArcLampRenderer;
import dev.selredex.client.render.SparkCellRenderer;
import dev.selredex.client.render.SparkKilnRenderer;
import dev.selredex.client.render.StormCollectorRenderer;
import dev.selredex.client.screen.ArcLampScreen;
import dev.selredex.client.screen.CrankCoilScreen;
import dev.selredex.client.screen.ForkPickerScreen;
import dev.selredex.client.screen.SparkCellScreen;
import dev.selredex.client.screen.SparkKilnScreen;
import dev.selredex.client.screen.StormCollectorScreen;
import dev.selredex.item.CoilhookItem;
import dev.selredex.item.HookMode;
import dev.selredex.item.SparkNodeBlockItem;
import dev.selredex.item.TuningForkItem;
import dev.selredex.net.ArcPayload;
import dev.selredex.net.TetherPayload;
import dev.selredex.registry.ModBlockEntities;
import dev.selredex.registry.ModBlocks;
import dev.selredex.registry.ModComponents;
import dev.selredex.registry.ModEntities;
import dev.selredex.registry.ModItems;
import dev.selredex.registry.ModParticles;
import dev.selredex.registry.ModScreenHandlers;
import dev.selredex.spark.Frequency;
import dev.selredex.spark.SparkFx;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1074;
import net.minecraft.class_124;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_437;
import net.minecraft.class_5272;
import net.minecraft.class_5616;
import net.minecraft.class_7923;

/** Client entrypoint: screens, networking, renderers, colours and tooltips. */
@Environment(EnvType.CLIENT)
public class SelredexClient implements ClientModInitializer {
    /**
     * ORed onto 0xRRGGBB colours from Frequency.color to give 0xAARRGGBB with alpha 255.
     */
    private static final int OPAQUE = 0xFF000000;

    /**
     * The suffixes of an item tooltip's description keys, in reading order.
     * Suffixes without a translation are skipped.
     */
    private static final String[] DESCRIPTION_SUFFIXES = {".desc", ".desc2", ".desc3"};

    @Override
    public void onInitializeClient() {
        ParticleFactoryRegistry.getInstance().register(ModParticles.ARC, ArcParticle.Factory::new);

        class_3929.method_17542(ModScreenHandlers.SPARK_KILN, SparkKilnScreen::new);
        class_3929.method_17542(ModScreenHandlers.SPARK_CELL, SparkCellScreen::new);
        class_3929.method_17542(ModScreenHandlers.CRANK_COIL, CrankCoilScreen::new);
        class_3929.method_17542(ModScreenHandlers.STORM_COLLECTOR, StormCollectorScreen::new);
        class_3929.method_17542(ModScreenHandlers.ARC_LAMP, ArcLampScreen::new);

        // Each ArcPayload from the server becomes a rendered arc through the same spawn path local
        // arcs use.
        ClientPlayNetworking.registerGlobalReceiver(ArcPayload.ID,
                (payload, context) -> ArcRenderer.spawn(context.client(), payload));
        ClientPlayNetworking.registerGlobalReceiver(TetherPayload.ID, (payload, context) -> {
            TetherRenderer.add(payload);
            // The tether's ownerId is compared with the id of the receiving player. The player is
            // checked for null first, and only a match plays the fire effect.
            if (context.player() != null && payload.ownerId() == context.player().method_5628()) {
                // The local player fired this tether.
                ItemFx.hookFired();
            }
        });
        ArcRenderer.init();
        TetherRenderer.init();
        // Locally spawned arcs use the same renderer as arcs sent by the server.
        SparkFx.localArc = (from, to, color, power) ->
                ArcRenderer.spawn(class_310.method_1551(), new ArcPayload(from, to, color, power));
        GlowFx.init();
        PulseFx.init();
        ItemFx.init();
        // Rings spawned through SparkFx go straight to PulseFx.ring, so they share its 96-pulse
        // cap.
        SparkFx.localRing = PulseFx::ring;
        // The picker opens for the hand the fork item passes in.
        TuningForkItem.openPicker = hand -> class_310.method_1551().method_1507(new ForkPickerScreen(hand));
        HookHud.init();
        BeetleShoulderFeature.init();
        NodeHud.init();

        // The block-part models the renderers draw, registered for loading.
        ModelLoadingPlugin.register(context -> context.addModels(Parts.ALL));

        // One renderer per node block entity type; each draws part models listed in Parts.ALL.
        class_5616.method_32144(ModBlockEntities.CRANK_COIL, CrankCoilRenderer::new);
        class_5616.method_32144(ModBlockEntities.ARC_LAMP, ArcLampRenderer::new);
        class_5616.method_32144(ModBlockEntities.SPARK_CELL, SparkCellRenderer::new);
        class_5616.method_32144(ModBlockEntities.SPARK_KILN, SparkKilnRenderer::new);
        class_5616.method_32144(ModBlockEntities.STORM_COLLECTOR, StormCollectorRenderer::new);

        EntityModelLayerRegistry.registerModelLayer(SparkBeetleRenderer.LAYER, SparkBeetleModel::getTexturedModelData);
        EntityRendererRegistry.register(ModEntities.SPARK_BEETLE, SparkBeetleRenderer::new);
        // The spawn egg returns 0xFFFFFFFF for every tint index.
        ColorProviderRegistry.ITEM.register(
                (stack, tintIndex) -> 0xFFFFFFFF, ModItems.SPARK_BEETLE_SPAWN_EGG);

        // Cutout layer for all node blocks.
        BlockRenderLayerMap.INSTANCE.putBlocks(class_1921.method_23581(), ModBlocks.CRANK_COIL,
                ModBlocks.STORM_COLLECTOR, ModBlocks.SPARK_CELL, ModBlocks.ARC_LAMP, ModBlocks.SPARK_KILN);

        // Tint index 0 by the node's frequency, both as a block and as an item.
        ColorProviderRegistry.BLOCK.register((state, level, pos, tintIndex) -> {
            // Other tint indices and states lacking the property get opaque white, so only layer 0
            // is coloured.
            if (tintIndex != 0 || !state.method_28498(SparkNodeBlock.FREQUENCY)) {
                return 0xFFFFFFFF;
            }
            return OPAQUE | Frequency.color(state.method_11654(SparkNodeBlock.FREQUENCY));
        }, ModBlocks.CRANK_COIL, ModBlocks.STORM_COLLECTOR, ModBlocks.SPARK_CELL,
                ModBlocks.ARC_LAMP, ModBlocks.SPARK_KILN);
        // Node items read their frequency from the stack through SparkNodeBlockItem.frequency, so
        // held items match the tint of the placed block.
        ColorProviderRegistry.ITEM.register((stack, tintIndex) -> tintIndex == 0
                ? OPAQUE | Frequency.color(SparkNodeBlockItem.frequency(stack)) : 0xFFFFFFFF,
                ModItems.CRANK_COIL, ModItems.STORM_COLLECTOR, ModItems.SPARK_CELL,
                ModItems.ARC_LAMP, ModItems.SPARK_KILN);
        // Tint index 1 shows the fork's selected frequency.
        ColorProviderRegistry.ITEM.register((stack, tintIndex) -> tintIndex == 1
                ? OPAQUE | Frequency.color(TuningForkItem.frequency(stack)) : 0xFFFFFFFF,
                ModItems.TUNING_FORK);

        // The hook's charge dial: 0 when empty, otherwise at least 0.01 so any charge shows.
        class_5272.method_27879(ModItems.COILHOOK, Selredex.id("charged"),
                (stack, level, user, seed) -> {
                    // Maps stored charge onto the model property's 0..1 range.
                    int charge = CoilhookItem.charge(stack);
                    // A tiny fraction such as 1 / 1000 is raised to 0.01. Zero or negative charge
                    // gives 0, and full charge gives 1.
                    return charge <= 0 ? 0f : Math.max(0.01f, charge / (float) CoilhookItem.CAPACITY);
                });
        // 1 in grapple mode, 0 otherwise.
        class_5272.method_27879(ModItems.COILHOOK, Selredex.id("grapple"),
                (stack, level, user, seed) -> CoilhookItem.mode(stack) == HookMode.GRAPPLE ? 1f : 0f);
        // The cell item's fill level.
        class_5272.method_27879(ModItems.SPARK_CELL, Selredex.id("charge"),
                (stack, level, user, seed) -> stack.method_57825(ModComponents.SPARK, 0) / (float) SparkCellBlockEntity.CAPACITY);

        // Mod item descriptions show while Shift is held; otherwise a hint line.
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            // Only items whose registry namespace is "selredex" get these lines.
            if (!class_7923.field_41178.method_10221(stack.method_7909()).method_12836().equals(Selredex.MOD_ID)) {
                // Items from any other namespace keep their usual tooltip untouched.
                return;
            }
            // Description keys are this translation key plus each suffix, such as key + ".desc2".
            String key = stack.method_7909().method_7876();
            // Without a .desc translation an item gets neither hint nor description, even if
            // .desc2 exists.
            if (!class_1074.method_4663(key + DESCRIPTION_SUFFIXES[0])) {
                return;
            }
            // Without Shift held, one grey hint line stands in for the whole description.
            if (!class_437.method_25442()) {
                lines.add(class_2561.method_43471("tooltip.selredex.more").method_27692(class_124.field_1063));
                return;
            }
            // Each suffix is tested separately, so a missing .desc2 does not stop .desc3 from
            // showing.
            for (String suffix : DESCRIPTION_SUFFIXES) {
                if (class_1074.method_4663(key + suffix)) {
                    lines.add(class_2561.method_43471(key + suffix).method_27692(class_124.field_1080));
                }
            }
        });
    }
}

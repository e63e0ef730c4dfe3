package dev.selredex.client;

import dev.selredex.Selredex;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1087;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4696;

/**
 * Draws the separate parts of block models, the parts that move or
 * change. Parts are standalone model files the mod itself owns.
 */
@Environment(EnvType.CLIENT)
public final class Parts {
    /**
     * Each id here must also be listed in ALL, or its model is never registered for loading.
     */
    public static final class_2960 CRANK_HANDLE = Selredex.id("block/crank_coil_handle");
    public static final class_2960 CRANK_ROTOR = Selredex.id("block/crank_coil_rotor");
    public static final class_2960 KILN_DOOR_WEST = Selredex.id("block/spark_kiln_door_west");
    public static final class_2960 KILN_DOOR_EAST = Selredex.id("block/spark_kiln_door_east");
    public static final class_2960 KILN_DOOR_WEST_HOT = Selredex.id("block/spark_kiln_door_west_hot");
    public static final class_2960 KILN_DOOR_EAST_HOT = Selredex.id("block/spark_kiln_door_east_hot");
    public static final class_2960 KILN_LID = Selredex.id("block/spark_kiln_lid");
    public static final class_2960 COLLECTOR_RING = Selredex.id("block/storm_collector_ring");

    /** Every part, registered at startup so the game loads its model. */
    public static final class_2960[] ALL = {
            CRANK_HANDLE, CRANK_ROTOR,
            KILN_DOOR_WEST, KILN_DOOR_EAST, KILN_DOOR_WEST_HOT, KILN_DOOR_EAST_HOT,
            KILN_LID, COLLECTOR_RING
    };

    private Parts() {
    }

    /** Draw one part untinted; caller places it with matrix ops. */
    public static void draw(class_4587 poseStack, class_4597 buffers, class_2680 state,
                            class_2960 id, int light, int overlay) {
        // White gives channel factors of 1, 1, 1, so the part keeps its own colours.
        draw(poseStack, buffers, state, id, 0xFFFFFF, light, overlay);
    }

    /** Draw one part tinted by a packed 0xRRGGBB colour. */
    public static void draw(class_4587 poseStack, class_4597 buffers, class_2680 state,
                            class_2960 id, int tint, int light, int overlay) {
        // The tint is split into 0..1 channel factors; 0x80FF00 gives 0.502, 1.0, 0.0. The part is
        // drawn with poseStack's current entry, so the caller's transforms apply.
        class_310 client = class_310.method_1551();
        class_1087 part = client.method_1554().getModel(id);
        client.method_1541().method_3350().method_3367(
                poseStack.method_23760(), buffers.getBuffer(class_4696.method_23683(state, false)),
                state, part, ((tint >> 16) & 0xFF) / 255f, ((tint >> 8) & 0xFF) / 255f,
                (tint & 0xFF) / 255f, light, overlay);
    }
}

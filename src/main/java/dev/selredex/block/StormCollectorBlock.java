/*
 * Defines a spark-node block with a boolean CHARGED state property, false by default. Using it
 * with an empty main hand opens its block entity's screen. On the client it draws particles:
 * sparks while charged, and small arcs down from a lightning rod placed on top. Each placed block
 * gets a StormCollectorBlockEntity, and nodeType ties the block to the STORM_COLLECTOR block
 * entity type.
 */
package dev.selredex.block;

import com.mojang.serialization.MapCodec;

import dev.selredex.block.entity.SparkNodeBlockEntity;
import dev.selredex.block.entity.StormCollectorBlockEntity;
import dev.selredex.registry.ModBlockEntities;
import dev.selredex.spark.SparkFx;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * The weather harvester: a spark node that opens its screen when used with an
 * empty main hand, and shows sparks while its plate is charged.
 */
public class StormCollectorBlock extends SparkNodeBlock {

    public static final MapCodec<StormCollectorBlock> CODEC = method_54094(StormCollectorBlock::new);
    public static final class_2746 CHARGED = class_2746.method_11825("charged");

    public StormCollectorBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state must carry CHARGED because method_9515 registers it; starting at false
        // means a newly placed collector shows no sparks.
        method_9590(method_9564().method_11657(CHARGED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected class_2591<? extends SparkNodeBlockEntity> nodeType() {
        return ModBlockEntities.STORM_COLLECTOR;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Parent properties are registered first; skipping super would drop whatever the parent
        // class adds.
        super.method_9515(builder);
        builder.method_11667(CHARGED);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // A non-empty main hand passes, so the held item's own use can run instead.
        if (!player.method_6047().method_7960()) return class_1269.field_5811;
        // Only the server opens the screen; the client still returns a success result with its
        // side flag.
        if (!world.field_9236 && world.method_8321(pos) instanceof StormCollectorBlockEntity collector) {
            player.method_17355(collector);
        }
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Sparks around the plate while it is charged.
        if (state.method_11654(CHARGED) && random.method_43048(3) == 0) {
            // A random offset in [-0.5, 0.5) times 1.05 puts sparks up to about 0.525 from the
            // centre, just past the block edges; the height is random within the block.
            double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 1.05;
            double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 1.05;
            world.method_8406(class_2398.field_29644, x,
                    pos.method_10264() + random.method_43058(), z, 0, 0, 0);
        }
        // Small arcs jump from a lightning rod on top down to the plate when it is open to the sky.
        if (world.method_8320(pos.method_10084()).method_27852(class_2246.field_27171)
                && world.method_8520(pos.method_10086(2)) && random.method_43048(4) == 0) {
            // On about one display tick in four, with a rod directly above and the world check on
            // the position two up passing, an arc runs from 0.9 up the rod to a random point
            // 0.2–0.8 across the top face.
            SparkFx.localArc.spawn(class_243.method_24954(pos.method_10084()).method_1031(0.5, 0.9, 0.5),
                    class_243.method_24954(pos).method_1031(0.2 + random.method_43058() * 0.6, 1.02, 0.2 + random.method_43058() * 0.6),
                    SparkFx.STORM_COLOR, 0.15F);
        }
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new StormCollectorBlockEntity(pos, state);
    }
}

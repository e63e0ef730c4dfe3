/*
 * Kiln block built on SparkNodeBlock with a horizontal FACING and a LIT property. Placement sets
 * FACING opposite the placement context's direction, rotation and mirroring remap FACING, and
 * server-side use opens the SparkKilnBlockEntity menu. On replacement the contents are scattered
 * before the parent runs, and the comparator signal is computed from the block entity's inventory.
 * LIT is only read here, to gate the client effects: sparks at the mouth on the facing side, smoke
 * at a chimney offset and an occasional hum.
 */
package dev.selredex.block;

import com.mojang.serialization.MapCodec;

import dev.selredex.block.entity.SparkKilnBlockEntity;
import dev.selredex.block.entity.SparkNodeBlockEntity;
import dev.selredex.registry.ModBlockEntities;
import dev.selredex.registry.ModSounds;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * A kiln on the spark network. It faces the player who placed it, opens its menu on use,
 * drops its contents when replaced and feeds comparators.
 */
public class SparkKilnBlock extends SparkNodeBlock {
    public static final MapCodec<SparkKilnBlock> CODEC = method_54094(SparkKilnBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 LIT = class_2741.field_12548;

    public SparkKilnBlock(class_4970.class_2251 settings) {
        super(settings);
        // Default state faces field_11043 and is unlit; placement replaces the facing.
        method_9590(method_9564().method_11657(FACING, class_2350.field_11043).method_11657(LIT, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected class_2591<? extends SparkNodeBlockEntity> nodeType() {
        return ModBlockEntities.SPARK_KILN;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(FACING, LIT);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Built from the default state, so a newly placed kiln is unlit.
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation maps the stored facing, so rotated placements turn the kiln with them.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Mirroring is applied as the rotation that matches the current facing.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected class_1269 method_55766(
        class_2680 state,
        class_1937 world,
        class_2338 pos,
        class_1657 player,
        class_3965 hit
    ) {
        // The menu opens only on the server; the client just takes the side-dependent result.
        if (!world.field_9236 && world.method_8321(pos) instanceof SparkKilnBlockEntity kiln) {
            player.method_17355(kiln);
        }
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Scatters the contents before the parent runs, while the block entity can still be read.
        class_1264.method_54291(state, newState, world, pos);
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    protected boolean method_9498(class_2680 state) {
        // Enables comparator output, supplied by method_9572.
        return true;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        // Signal strength is derived from the block entity's inventory by class_1703.method_7608.
        return class_1703.method_7608(world.method_8321(pos));
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        if (!state.method_11654(LIT)) return;
        class_2350 facing = state.method_11654(FACING);
        // While lit, sparks spit from the mouth and smoke rises from the chimney.
        double mouthX = pos.method_10263() + 0.5 + facing.method_10148() * 0.53;
        double mouthZ = pos.method_10260() + 0.5 + facing.method_10165() * 0.53;
        // along spreads plus or minus 0.25 across the face, applied only on the axis perpendicular
        // to the facing.
        double along = (random.method_43058() - 0.5) * 0.5;
        double x = mouthX + (facing.method_10166() == class_2350.class_2351.field_11051 ? along : 0);
        double z = mouthZ + (facing.method_10166() == class_2350.class_2351.field_11048 ? along : 0);
        world.method_8406(class_2398.field_29644, x,
            pos.method_10264() + 0.3 + random.method_43058() * 0.3, z, 0, 0, 0);
        // About half the calls also emit smoke.
        if (random.method_43048(2) == 0) {
            double cx = 0.25;
            double cz = 0.25;
            // Rotate the chimney offset to match the facing.
            for (int i = 0, turns = (facing.method_10161() + 2) % 4; i < turns; i++) {
                double swap = cx;
                cx = -cz;
                cz = swap;
            }
            // One puff in four uses field_11237 and the rest field_11251; each starts 1.24 above
            // the block base and rises at 0.03.
            world.method_8406(random.method_43048(4) == 0 ? class_2398.field_11237 : class_2398.field_11251,
                pos.method_10263() + 0.5 + cx, pos.method_10264() + 1.24, pos.method_10260() + 0.5 + cz,
                0, 0.03, 0);
        }
        // One call in 12 plays the kiln hum at the block centre, with pitch 0.9 to 1.1.
        if (random.method_43048(12) == 0) {
            world.method_8486(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                ModSounds.KILN_HUM, class_3419.field_15245, 0.4f, 0.9f + random.method_43057() * 0.2f, false);
        }
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SparkKilnBlockEntity(pos, state);
    }
}

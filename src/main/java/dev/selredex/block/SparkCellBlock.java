/*
 * Spark cell block built on SparkNodeBlock with a 0-4 CHARGE property and a CellMode MODE
 * property. Item use is intercepted only for the coilhook, which the server hands with its hand to
 * the cell block entity's chargeHook; other items go to the parent. Empty-hand use either cycles
 * the mode, invalidates SparkLinks and reports the new label, or opens the cell's menu. When the
 * block is replaced by another block the charger inventory is scattered, and on the client the
 * CHARGE value sets how often small arcs are drawn through SparkFx.localArc.
 */
package dev.selredex.block;

import com.mojang.serialization.MapCodec;

import dev.selredex.block.entity.SparkCellBlockEntity;
import dev.selredex.block.entity.SparkNodeBlockEntity;
import dev.selredex.registry.ModBlockEntities;
import dev.selredex.registry.ModItems;
import dev.selredex.spark.SparkFx;
import dev.selredex.spark.SparkLinks;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

/**
 * Stores spark charge. Using a coilhook on it charges the hook; sneak-use with an empty hand
 * cycles its mode, plain use with an empty hand opens its menu. The charger slot's contents
 * drop when the block is replaced.
 */
public class SparkCellBlock extends SparkNodeBlock {
    public static final MapCodec<SparkCellBlock> CODEC = method_54094(SparkCellBlock::new);
    /** Charge level 0-4; higher levels throw arcs more often. */
    public static final class_2758 CHARGE = class_2758.method_11867("charge", 0, 4);
    public static final class_2754<CellMode> MODE = class_2754.method_11850("mode", CellMode.class);

    private static final class_265 SHAPE = class_2248.method_9541(2, 0, 2, 14, 16, 14);

    public SparkCellBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(MODE, CellMode.BATTERY));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected class_2591<? extends SparkNodeBlockEntity> nodeType() {
        return ModBlockEntities.SPARK_CELL;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(CHARGE, MODE);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected class_9062 method_55765(
        class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
        class_1657 player, class_1268 hand, class_3965 hit
    ) {
        // Any coilhook use is claimed here, even without a cell block entity, so the parent
        // handling never sees it.
        if (stack.method_31574(ModItems.COILHOOK)) {
            if (!world.field_9236 && world.method_8321(pos) instanceof SparkCellBlockEntity cell) {
                cell.chargeHook((class_3218) world, player, hand, stack);
            }
            return class_9062.method_55644(world.field_9236);
        }
        // Other items are left to SparkNodeBlock's handling.
        return super.method_55765(stack, state, world, pos, player, hand, hit);
    }

    @Override
    protected class_1269 method_55766(
        class_2680 state,
        class_1937 world,
        class_2338 pos,
        class_1657 player,
        class_3965 hit
    ) {
        // Only an empty hand is handled; with anything held the method returns early.
        if (!player.method_6047().method_7960()) {
            return class_1269.field_5811;
        }
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        if (player.method_5715()) {
            CellMode mode = state.method_11654(MODE).next();
            // Flag 3 both updates neighbours and sends the new mode to clients.
            world.method_8652(pos, state.method_11657(MODE, mode), 3);
            // Links depend on the cell's mode.
            SparkLinks.invalidate();
            world.method_8396(
                null,
                pos,
                class_3417.field_14762,
                class_3419.field_15245,
                0.6f,
                1.2f
            );
            player.method_7353(class_2561.method_43469("message.selredex.cell.mode", mode.label()), true);
        } else if (world.method_8321(pos) instanceof SparkCellBlockEntity cell) {
            // If the block entity is missing or of another type, nothing opens but success is
            // still returned.
            player.method_17355(cell);
        }
        return class_1269.field_21466;
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Contents drop only when the block itself changes, not on a CHARGE or MODE change, so
        // cycling the mode does not spill the charger slot.
        if (!state.method_27852(newState.method_26204()) && world.method_8321(pos) instanceof SparkCellBlockEntity cell) {
            class_1264.method_5451(world, pos, cell.charger());
        }
        // The parent runs after the block entity has been read, since the base handling can remove
        // it.
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        int charge = state.method_11654(CHARGE);
        // Charge 0 never sparks; otherwise one call in (6 - charge) passes, e.g. charge 1 gives 1
        // in 5 and charge 4 gives 1 in 2.
        if (charge == 0 || random.method_43048(6 - charge) != 0) return;
        // Small arcs flicker up the sides of a charged cell; more charge, more often.
        class_2350 side = class_2350.class_2353.field_11062.method_10183(random);
        // along spreads the arc from 0.36 to 0.64 across the face; out places it 0.25 from the
        // centre toward the chosen side.
        double along = 0.36 + random.method_43058() * 0.28;
        double out = 0.25;
        // On the side's own axis the coordinate is 0.5 plus the side's offset times 0.25, and the
        // other horizontal coordinate takes the spread; e.g. a side on the x axis with offset +1
        // gives x = 0.75 and z = along.
        double x = side.method_10166() == class_2350.class_2351.field_11048 ? 0.5 + side.method_10148() * out : along;
        double z = side.method_10166() == class_2350.class_2351.field_11051 ? 0.5 + side.method_10165() * out : along;
        // Arcs start 0.22 to 0.67 up the block and rise 0.12 to 0.32 before being drawn in the
        // spark colour.
        class_243 from = new class_243(pos.method_10263() + x, pos.method_10264() + 0.22 + random.method_43058() * 0.45, pos.method_10260() + z);
        class_243 to = from.method_1031(0, 0.12 + random.method_43058() * 0.2, 0);
        SparkFx.localArc.spawn(from, to, SparkFx.SPARK_COLOR, 0.12f);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SparkCellBlockEntity(pos, state);
    }
}

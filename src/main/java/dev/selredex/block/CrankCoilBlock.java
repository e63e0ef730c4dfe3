/*
 * Crank coil block built on SparkNodeBlock with a four-step TURN property and a compound outline.
 * On the server, use looks up the CrankCoilBlockEntity at the position, then either opens its menu
 * or calls crank with the server world and player and advances TURN by one step. The block state
 * only records the handle's quarter turn; the crank itself is handled by the block entity.
 */
package dev.selredex.block;

import com.mojang.serialization.MapCodec;

import dev.selredex.block.entity.CrankCoilBlockEntity;
import dev.selredex.block.entity.SparkNodeBlockEntity;
import dev.selredex.registry.ModBlockEntities;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * A hand-cranked coil. Using it cranks the coil and advances the handle by a quarter turn;
 * sneak-use with an empty hand opens its menu instead.
 */
public class CrankCoilBlock extends SparkNodeBlock {
    public static final MapCodec<CrankCoilBlock> CODEC = method_54094(CrankCoilBlock::new);
    /** Which quarter of a turn the handle has spun to. */
    public static final class_2758 TURN = class_2758.method_11867("turn", 0, 3);

    /**
     * Union of four boxes, bottom to top: a 14-pixel-wide base, a 10-pixel body, a 12-pixel ring
     * at 11 to 13 and a 2-pixel spindle reaching the top.
     */
    private static final class_265 SHAPE = class_259.method_17786(
        class_2248.method_9541(1, 0, 1, 15, 3, 15),
        class_2248.method_9541(3, 3, 3, 13, 11, 13),
        class_2248.method_9541(2, 11, 2, 14, 13, 14),
        class_2248.method_9541(7, 13, 7, 9, 16, 9)
    );

    public CrankCoilBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected class_2591<? extends SparkNodeBlockEntity> nodeType() {
        return ModBlockEntities.CRANK_COIL;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(TURN);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The client returns at once; all state changes come from the server.
        if (world.field_9236) return class_1269.field_5812;
        // Without the expected block entity the use is passed on and the handle does not move.
        if (!(world.method_8321(pos) instanceof CrankCoilBlockEntity coil)) return class_1269.field_5811;
        // Sneaking with an empty hand opens the menu; sneaking while holding an item still cranks.
        if (player.method_5715() && player.method_6047().method_7960()) {
            player.method_17355(coil);
            return class_1269.field_21466;
        }
        coil.crank((class_3218) world, player);
        // method_28493 cycles TURN through 0, 1, 2, 3 and back to 0; flag 2 sends the change to
        // clients without updating neighbours.
        world.method_8652(pos, state.method_28493(TURN), 2);
        return class_1269.field_21466;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CrankCoilBlockEntity(pos, state);
    }
}

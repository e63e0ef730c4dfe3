/*
 * Arc lamp block built on SparkNodeBlock: it adds LIT and MODE state properties, a fixed column
 * outline, an empty-hand use handler and client particles while lit, and binds to the ARC_LAMP
 * block entity type. Placed lamps start unlit in ALWAYS mode. On the server, use either advances
 * MODE through LampMode.next and reports the new label, or opens the lamp's block entity as a
 * menu; this class only reads LIT and never sets it.
 */
package dev.selredex.block;

import com.mojang.serialization.MapCodec;

import dev.selredex.block.entity.ArcLampBlockEntity;
import dev.selredex.block.entity.SparkNodeBlockEntity;
import dev.selredex.registry.ModBlockEntities;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * A lamp on the spark network. Sneak-use with an empty hand cycles its mode; plain use with an
 * empty hand opens its menu. While lit, sparks rise inside it.
 */
public class ArcLampBlock extends SparkNodeBlock {
    /**
     * Codec returned by method_53969, built from the settings constructor.
     */
    public static final MapCodec<ArcLampBlock> CODEC = method_54094(ArcLampBlock::new);
    public static final class_2746 LIT = class_2741.field_12548;
    public static final class_2754<LampMode> MODE = class_2754.method_11850("mode", LampMode.class);

    /**
     * Outline in pixel units: 2 to 14 on x and z and full height, a 12x16x12 column centred in the
     * block.
     */
    private static final class_265 SHAPE = class_2248.method_9541(2, 0, 2, 14, 16, 14);

    public ArcLampBlock(class_4970.class_2251 settings) {
        super(settings);
        // Default state is unlit in ALWAYS mode.
        method_9590(method_9564().method_11657(LIT, false).method_11657(MODE, LampMode.ALWAYS));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected class_2591<? extends SparkNodeBlockEntity> nodeType() {
        return ModBlockEntities.ARC_LAMP;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Parent properties are added first, then LIT and MODE; without them the constructor's
        // default-state calls would have no such property to set.
        super.method_9515(builder);
        builder.method_11667(LIT, MODE);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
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
        // The client returns at once; the mode change and the menu happen only on the server.
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        if (player.method_5715()) {
            // next() wraps, so DUSK advances back to ALWAYS.
            LampMode mode = state.method_11654(MODE).next();
            // Flag 3 both updates neighbours and sends the new state to clients.
            world.method_8652(pos, state.method_11657(MODE, mode), 3);
            world.method_8396(
                null,
                pos,
                class_3417.field_14762,
                class_3419.field_15245,
                0.6f,
                1.2f
            );
            player.method_7353(class_2561.method_43469("message.selredex.lamp.mode", mode.label()), true);
        } else if (world.method_8321(pos) instanceof ArcLampBlockEntity lamp) {
            // If the block entity is missing or of another type, nothing opens but success is
            // still returned.
            player.method_17355(lamp);
        }
        return class_1269.field_21466;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Only lit lamps emit, and then about one call in four.
        if (state.method_11654(LIT) && random.method_43048(4) == 0) {
            // Sparks appear at the centre plus or minus 0.15 on x and z and 0.45 to 0.65 up; e.g.
            // a random 0.9 on x gives 0.5 + 0.4 * 0.3 = 0.62.
            world.method_8406(class_2398.field_29644,
                pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.3,
                pos.method_10264() + 0.45 + random.method_43058() * 0.2,
                pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.3,
                0, 0, 0
            );
        }
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ArcLampBlockEntity(pos, state);
    }
}

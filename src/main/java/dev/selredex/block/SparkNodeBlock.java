package dev.selredex.block;

import dev.selredex.block.entity.SparkNodeBlockEntity;
import dev.selredex.spark.Frequency;
import dev.selredex.spark.SparkLinks;

import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * The base of the five spark node blocks: every node state carries a frequency, ticks its node
 * entity on both sides, reads its comparator level from the node, and changes the link set when
 * it is placed or removed.
 */
public abstract class SparkNodeBlock extends class_2237 {
    /** The node's note, 0..11; menu ids 0..11 and the tuning fork write it. */
    public static final class_2758 FREQUENCY = class_2758.method_11867("frequency", 0, Frequency.COUNT - 1);

    protected SparkNodeBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    /** The block entity type this node's ticker is checked against. */
    protected abstract class_2591<? extends SparkNodeBlockEntity> nodeType();

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FREQUENCY);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return method_31618(type, nodeType(), world.field_9236 ? SparkNodeBlockEntity::clientTick : SparkNodeBlockEntity::tick);
    }

    @Override
    protected boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        return world.method_8321(pos) instanceof SparkNodeBlockEntity node ? node.comparatorLevel() : 0;
    }

    @Override
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        super.method_9615(state, world, pos, oldState, notify);
        if (!oldState.method_27852(state.method_26204())) SparkLinks.invalidate();
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        super.method_9536(state, world, pos, newState, moved);
        if (!state.method_27852(newState.method_26204())) SparkLinks.invalidate();
    }
}

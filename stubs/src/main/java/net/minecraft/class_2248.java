// Stand-in for Minecraft's net.minecraft.block.Block: a block with its state manager, default state and placement hooks.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.*;

public class class_2248 extends class_4970 implements class_1935 {
    public static final MapCodec<class_2248> CODEC = method_54094(class_2248::new);

    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.method_11668(class_2680::new);
        method_9590(field_10647.method_11664());
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() { return CODEC; }

    // appendProperties
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { }

    // getStateManager
    public class_2689<class_2248, class_2680> method_9595() { return field_10647; }

    // getDefaultState
    public final class_2680 method_9564() { return defaultState; }

    // setDefaultState
    protected final void method_9590(class_2680 state) { this.defaultState = state; }

    // getPlacementState
    public class_2680 method_9605(class_1750 context) { return method_9564(); }

    // onPlaced
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) { }

    // randomDisplayTick
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) { }

    // getTranslationKey: block.<namespace>.<path> from the block registry.
    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id == null ? "block.unregistered" : "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    // getName
    public class_5250 method_9518() { return class_2561.method_43471(method_9539()); }

    // asItem: the registered block item that places this block, or air when there is none.
    @Override
    public class_1792 method_8389() {
        return class_1792.field_8003.getOrDefault(this, class_1802.field_8162);
    }

    // createCuboidShape: a box given in sixteenths of a block.
    public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return class_259.method_1081(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }

    // getDroppedStacks: what breaking the state drops (see BlockDrops).
    public static List<class_1799> method_9562(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity,
            class_1297 entity, class_1799 tool) {
        return BlockDrops.drops(state, blockEntity);
    }

    // dropStacks: spawns the state's drops as item entities at the position.
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity,
            class_1297 entity, class_1799 tool) {
        if (world instanceof class_3218 server) {
            for (class_1799 stack : method_9562(state, server, pos, blockEntity, entity, tool)) {
                method_9577(world, pos, stack);
            }
        }
    }

    // dropStack: one stack as an item entity in the middle of the block.
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.field_9236 || stack.method_7960()) return;
        class_1264.method_5449(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}

// Stand-in for Minecraft's net.minecraft.util.ItemScatterer: drops stacks into the world as item entities.
package net.minecraft;


public class class_1264 {
    // spawn an inventory's stacks at a block
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            method_5449(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), inventory.method_5438(i));
        }
    }

    // spawn one stack as an item entity near the corner (x, y, z) of a block; the stack is copied and left as it was
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        if (world.field_9236 || stack.method_7960()) return;
        double px = Math.floor(x) + 0.5;
        double py = Math.floor(y) + 0.5;
        double pz = Math.floor(z) + 0.5;
        class_1542 item = new class_1542(world, px, py, pz, stack.method_7972());
        world.method_8649(item);
    }

    // onStateReplaced: when another block takes the place, an inventory block entity drops its stacks.
    public static void method_54291(class_2680 state, class_2680 newState, class_1937 world, class_2338 pos) {
        if (state.method_27852(newState.method_26204())) return;
        if (world.method_8321(pos) instanceof class_1263 inventory) method_5451(world, pos, inventory);
    }
}

// Stand-in for Minecraft's net.minecraft.item.BlockItem: places its block, applying the stack's block state and components.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        class_1792.field_8003.put(block, this);
    }

    public class_2248 method_7711() { return block; }

    @Override
    public String method_7876() { return block.method_9539(); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    /**
     * Places the block: its placement state, the stack's BLOCK_STATE component applied, then
     * onPlaced and the new block entity's components read from the stack.
     */
    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) return class_1269.field_5814;
        class_2680 state = block.method_9605(context);
        if (state == null) return class_1269.field_5814;
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1799 stack = context.method_8041();
        state = stack.method_57825(class_9334.field_49623, class_9275.field_49284).method_57416(state);
        if (!world.method_8652(pos, state, 11)) return class_1269.field_5814;
        class_2680 placed = world.method_8320(pos);
        placed.method_26204().method_9567(world, pos, placed, context.method_8036(), stack);
        class_2586 be = world.method_8321(pos);
        if (be != null) be.method_58683(stack);
        class_1657 player = context.method_8036();
        if (player == null || !player.method_31549().field_7477) stack.method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }
}

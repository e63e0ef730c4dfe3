// Stand-in for Minecraft's net.minecraft.block.LightningRodBlock: powered for 8 ticks when a bolt strikes it.
package net.minecraft;

public class class_5554 extends class_2248 {
    // POWERED
    public static final class_2746 field_27193 = class_2741.field_12484;

    public class_5554(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_27193, false));
    }

    /**
     * Only POWERED is defined here, unlike the game's rod, which also has facing and waterlogged
     * properties and a shape that turns with facing.
     */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_27193);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(6, 0, 6, 10, 16, 10);
    }

    // setPowered: a strike powers the rod and schedules it to turn off 8 ticks later.
    public void method_31648(class_2680 state, class_1937 world, class_2338 pos) {
        world.method_8652(pos, state.method_11657(field_27193, true), 3);
        if (world instanceof class_3218 server) server.method_39279(pos, this, 8);
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (state.method_11654(field_27193)) world.method_8652(pos, state.method_11657(field_27193, false), 3);
    }

    @Override
    protected boolean method_9506(class_2680 state) { return true; }

    @Override
    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return state.method_11654(field_27193) ? 15 : 0;
    }
}

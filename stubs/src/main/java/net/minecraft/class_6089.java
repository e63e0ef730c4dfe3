// Stand-in for Minecraft's net.minecraft.block.LightBlock: an invisible block that gives its LEVEL_15 as light.
package net.minecraft;

import java.util.function.ToIntFunction;

public class class_6089 extends class_2248 {
    // LEVEL_15
    public static final class_2758 field_31187 = class_2741.field_31387;
    // STATE_TO_LUMINANCE
    public static final ToIntFunction<class_2680> field_31188 = state -> state.method_11654(field_31187);

    public class_6089(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_31187, 15));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_31187);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Always empty here; the game gives a full cube when the context holds a light item.
        return class_259.method_1073();
    }

    @Override
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11455; }
}

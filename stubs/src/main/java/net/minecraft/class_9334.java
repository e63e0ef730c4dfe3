// Stand-in for Minecraft's net.minecraft.component.DataComponentTypes: the vanilla component types the mod and host use.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9334 {
    public static final class_9331<class_9275> field_49623 = register("block_state");
    public static final class_9331<Integer> field_50071 = register("max_stack_size");
    public static final class_9331<class_1814> field_50073 = register("rarity");
    public static final class_9331<class_2561> field_49631 = register("custom_name");

    private class_9334() {}

    private static <T> class_9331<T> register(String name) {
        Codec<T> codec = value -> value;
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(name), class_9331.<T>method_57873().method_57881(codec).method_57880());
    }
}

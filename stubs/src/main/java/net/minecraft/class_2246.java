// Stand-in for Minecraft's net.minecraft.block.Blocks: the vanilla blocks the code names, registered under their ids.
package net.minecraft;

public class class_2246 {
    // AIR
    public static final class_2248 field_10124 = register("air",
            new class_2248(class_4970.class_2251.method_9637().method_26250()));
    // LIGHTNING_ROD
    public static final class_2248 field_27171 = register("lightning_rod",
            new class_5554(class_4970.class_2251.method_9637().method_9629(3.0f, 6.0f).method_29292().method_22488()));
    // LIGHT
    public static final class_2248 field_31037 = register("light",
            new class_6089(class_4970.class_2251.method_9637().method_9634().method_51371().method_9631(class_6089.field_31188)));

    private static class_2248 register(String path, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(path), block);
    }

    /** Loads the class, registering the blocks above. */
    public static void init() { }
}

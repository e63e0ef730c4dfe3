// Stand-in for Minecraft's net.minecraft.world.WorldView: a readable world with light, height limits and redstone.
package net.minecraft;

public interface class_4538 extends class_1920, class_1941, class_8235 {
    // getAmbientDarkness
    int method_8594();

    // getSeaLevel
    default int method_8615() { return 63; }

    // getBottomY
    default int method_31607() { return -64; }

    // getTopY (exclusive)
    default int method_31600() { return 320; }

    // isOutOfHeightLimit
    default boolean method_31606(class_2338 pos) {
        return pos.method_10264() < method_31607() || pos.method_10264() >= method_31600();
    }

    // getRegistryManager
    default class_5455 method_30349() { return class_5455.field_40585; }
}

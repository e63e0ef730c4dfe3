// Stand-in for Minecraft's net.minecraft.world.biome.BiomeKeys: the biome keys the mod names.
package net.minecraft;

public final class class_1972 {
    public static final class_5321<Object> field_28107 = class_5321.method_29179(class_7924.field_41236, class_2960.method_60656("dripstone_caves"));

    private class_1972() {}
}

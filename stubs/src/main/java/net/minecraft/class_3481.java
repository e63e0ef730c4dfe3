// Stand-in for Minecraft's net.minecraft.registry.tag.BlockTags: the vanilla block tags the mod names.
package net.minecraft;

/**
 * Holds block tag keys built from vanilla ids in the block registry.
 */
public final class class_3481 {
    public static final class_6862<class_2248> field_49927 = of("incorrect_for_iron_tool");
    public static final class_6862<class_2248> field_29195 = of("copper_ores");
    public static final class_6862<class_2248> field_28988 = of("iron_ores");
    public static final class_6862<class_2248> field_23062 = of("gold_ores");
    public static final class_6862<class_2248> field_28990 = of("redstone_ores");
    public static final class_6862<class_2248> field_33715 = of("mineable/pickaxe");

    private class_3481() {}

    private static class_6862<class_2248> of(String path) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(path));
    }
}

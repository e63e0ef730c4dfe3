// Stand-in for Minecraft's net.minecraft.resource.featuretoggle.FeatureFlags.
package net.minecraft;

public final class class_7701 {
    public static final class_7699 field_40182 = class_7699.EMPTY;

    private class_7701() {}
}

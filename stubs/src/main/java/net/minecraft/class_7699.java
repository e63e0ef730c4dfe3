// Stand-in for Minecraft's net.minecraft.resource.featuretoggle.FeatureSet: no feature toggles exist in the stand-in.
package net.minecraft;

public final class class_7699 {
    public static final class_7699 EMPTY = new class_7699();
}

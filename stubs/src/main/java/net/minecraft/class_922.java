// Stand-in for Minecraft's net.minecraft.client.render.entity.LivingEntityRenderer: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_922<T extends class_1309, M> extends class_897<T> implements class_3883<T, M> {
    // addFeature
    public boolean method_4046(class_3887 a0) { return false; }
    // setupTransforms
    public void method_4058(class_1309 a0, class_4587 a1, float a2, float a3, float a4, float a5) { }
    // shouldFlipUpsideDown
    public static boolean method_38563(class_1309 a0) { return false; }
}

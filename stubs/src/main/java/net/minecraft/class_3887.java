// Stand-in for Minecraft's net.minecraft.client.render.entity.feature.FeatureRenderer: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_3887<T extends class_1297, M> {
    // render
    public void method_4199(class_4587 a0, class_4597 a1, int a2, class_1297 a3, float a4, float a5, float a6, float a7, float a8, float a9) { }
    // getContextModel
    public class_583 method_17165() { return null; }
}

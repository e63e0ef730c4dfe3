// Stand-in for Minecraft's net.minecraft.client.render.entity.EntityRenderer: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public abstract class class_897<T extends class_1297> {
    // getTexture
    public class_2960 method_3931(class_1297 a0) { return null; }
    // render
    public void method_3936(class_1297 a0, float a1, float a2, class_4587 a3, class_4597 a4, int a5) { }
}

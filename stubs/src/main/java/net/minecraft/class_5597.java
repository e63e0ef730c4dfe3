// Stand-in for Minecraft's net.minecraft.client.render.entity.model.SinglePartEntityModel: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_5597<E extends class_1297> extends class_583<E> {
    // getPart
    public class_630 method_32008() { return null; }
    // updateAnimation
    public void method_43781(class_7094 a0, Object a1, float a2) { }
}

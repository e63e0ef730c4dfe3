// Stand-in for Minecraft's net.minecraft.client.render.VertexConsumer: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public interface class_4588 {
    // color
    default class_4588 method_22915(float a0, float a1, float a2, float a3) { return null; }
    // vertex
    default class_4588 method_22918(Object a0, float a1, float a2, float a3) { return null; }
}

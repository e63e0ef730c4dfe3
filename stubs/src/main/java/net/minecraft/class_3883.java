// Stand-in for Minecraft's net.minecraft.client.render.entity.feature.FeatureRendererContext: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public interface class_3883<T extends class_1297, M> {
    // getTexture
    default class_2960 method_3931(class_1297 a0) { return null; }
}

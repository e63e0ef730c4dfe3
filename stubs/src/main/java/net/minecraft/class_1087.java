// Stand-in for Minecraft's net.minecraft.client.render.model.BakedModel: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public interface class_1087 {
    // hasDepth
    default boolean method_4712() { return false; }
}

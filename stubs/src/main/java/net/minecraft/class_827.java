// Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRenderer: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public interface class_827<T extends class_2586> {
    // rendersOutsideBoundingBox
    default boolean method_3563(class_2586 a0) { return false; }
    // render
    default void method_3569(class_2586 a0, float a1, class_4587 a2, class_4597 a3, int a4, int a5) { }
}

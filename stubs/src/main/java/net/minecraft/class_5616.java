// Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRendererFactories: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_5616 {
    // register
    public static void method_32144(class_2591 a0, class_5614 a1) { }
}

// Stand-in for Minecraft's net.minecraft.client.render.block.BlockModelRenderer: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_778 {
    // render
    public void method_3367(Object a0, class_4588 a1, class_2680 a2, class_1087 a3, float a4, float a5, float a6, int a7, int a8) { }
}

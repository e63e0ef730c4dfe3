// Stand-in for Minecraft's net.minecraft.client.render.entity.model.EntityModel: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public abstract class class_583<T extends class_1297> extends class_3879 {
    // setAngles
    public void method_2819(class_1297 a0, float a1, float a2, float a3, float a4, float a5) { }
}

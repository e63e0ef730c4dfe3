// Stand-in for Minecraft's net.minecraft.client.render.entity.EntityRenderDispatcher: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_898 {
    // getRenderer
    public class_897 method_3953(class_1297 a0) { return null; }
}

// Stand-in for Minecraft's net.minecraft.client.render.VertexConsumerProvider: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public interface class_4597 {
    // immediate
    static Object method_22991(class_9799 a0) { return null; }
    public static class class_4598 {
        // draw
        public void method_22993() { }
        // draw
        public void method_22994(class_1921 a0) { }
    }

}

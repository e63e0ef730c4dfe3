// Stand-in for Minecraft's net.minecraft.client.render.RenderLayer: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_1921 {
    // getEyes
    public static class_1921 method_23026(class_2960 a0) { return null; }
    // getEntityTranslucent
    public class_1921 method_23580(class_2960 a0) { return null; }
    // getCutout
    public static class_1921 method_23581() { return null; }
    // of
    public static Object method_24049(String a0, class_293 a1, Object a2, int a3, boolean a4, boolean a5, Object a6) { return null; }
    public static class class_4688 {
        // builder
        public static Object method_23598() { return null; }
        public static class class_4689 {
            // cull
            public Object method_23603(Object a0) { return null; }
            // transparency
            public Object method_23615(Object a0) { return null; }
            // writeMaskState
            public Object method_23616(Object a0) { return null; }
            // build
            public Object method_23617(boolean a0) { return null; }
            // program
            public Object method_34578(Object a0) { return null; }
        }

    }

}

// Stand-in for Minecraft's net.minecraft.client.render.RenderLayer: named layers, compared by name.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1921 {
    private static final Map<String, class_1921> LAYERS = new HashMap<>();
    public final String name;

    protected class_1921(String name) { this.name = name; }

    private static class_1921 named(String name) { return LAYERS.computeIfAbsent(name, class_1921::new); }

    // getEyes
    public static class_1921 method_23026(class_2960 texture) { return named("eyes " + texture); }
    // getEntityTranslucent
    public static class_1921 method_23580(class_2960 texture) { return named("entity_translucent " + texture); }
    // getCutout
    public static class_1921 method_23581() { return named("cutout"); }
    // of
    public static class_4687 method_24049(String name, class_293 format, class_293.class_5596 mode, int size, boolean crumbling, boolean translucent, class_4688 params) {
        // Only the name is kept; format, draw mode, buffer size, flags and parameters are ignored,
        // which Minecraft's RenderLayer renders with.
        return (class_4687) LAYERS.computeIfAbsent(name, class_4687::new);
    }

    @Override
    public String toString() { return name; }

    public static class class_4687 extends class_1921 {
        class_4687(String name) { super(name); }
    }

    public static class class_4688 {
        // builder
        public static class_4689 method_23598() { return new class_4689(); }

        /**
         * Builder calls ignore their arguments; built parameters hold nothing.
         */
        public static class class_4689 {
            // cull
            public class_4689 method_23603(class_4668.class_4671 a) { return this; }
            // transparency
            public class_4689 method_23615(class_4668.class_4685 a) { return this; }
            // writeMaskState
            public class_4689 method_23616(class_4668.class_4686 a) { return this; }
            // build
            public class_4688 method_23617(boolean outline) { return new class_4688(); }
            // program
            public class_4689 method_34578(class_4668.class_5942 a) { return this; }
        }
    }
}

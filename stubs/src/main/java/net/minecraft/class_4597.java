// Stand-in for Minecraft's net.minecraft.client.render.VertexConsumerProvider: buffers per layer that count vertices.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import org.joml.Matrix4f;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    // immediate
    static class_4598 method_22991(class_9799 allocator) { return new class_4598(); }

    class Counter implements class_4588 {
        /** Vertices emitted by every buffer since the start. */
        public static int emitted;
        /** Vertices emitted since the last draw, and drawn in all. */
        public int pending, drawn;

        @Override
        public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
            pending++;
            emitted++;
            return this;
        }
    }

    class class_4598 implements class_4597 {
        public final Map<class_1921, Counter> buffers = new LinkedHashMap<>();

        @Override
        public Counter getBuffer(class_1921 layer) { return buffers.computeIfAbsent(layer, l -> new Counter()); }

        // draw
        public void method_22993() { buffers.keySet().forEach(this::method_22994); }
        // draw
        public void method_22994(class_1921 layer) {
            Counter c = buffers.get(layer);
            if (c != null) { c.drawn += c.pending; c.pending = 0; }
        }
    }
}

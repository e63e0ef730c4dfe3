// Stand-in for Minecraft's net.minecraft.client.render.VertexConsumerProvider: buffers per layer that count and record vertices.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    // immediate
    static class_4598 method_22991(class_9799 allocator) { return new class_4598(); }

    /** Host side: one vertex: its layer, its position after the matrix, its colour (0xAARRGGBB). */
    final class Vertex {
        public final class_1921 layer;
        public final Vector3f pos;
        public int argb = -1;

        Vertex(class_1921 layer, Vector3f pos) { this.layer = layer; this.pos = pos; }
    }

    class Counter implements class_4588 {
        /** Vertices emitted by every buffer since the start. */
        public static int emitted;
        /** Host side: the vertices emitted since the frame began (the client clears it). */
        public static final List<Vertex> FRAME = new ArrayList<>();
        private final class_1921 layer;
        private Vertex last;
        /** Vertices emitted since the last draw, and drawn in all. */
        public int pending, drawn;

        public Counter() { this(null); }

        Counter(class_1921 layer) { this.layer = layer; }

        @Override
        public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
            pending++;
            emitted++;
            FRAME.add(last = new Vertex(layer, matrix.transformPosition(x, y, z, new Vector3f())));
            return this;
        }

        @Override
        public class_4588 method_22915(float r, float g, float b, float a) {
            if (last != null) last.argb = Math.round(a * 255) << 24 | Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255);
            return this;
        }
    }

    class class_4598 implements class_4597 {
        public final Map<class_1921, Counter> buffers = new LinkedHashMap<>();

        @Override
        public Counter getBuffer(class_1921 layer) { return buffers.computeIfAbsent(layer, Counter::new); }

        // draw
        public void method_22993() { buffers.keySet().forEach(this::method_22994); }
        // draw
        public void method_22994(class_1921 layer) {
            Counter c = buffers.get(layer);
            if (c != null) { c.drawn += c.pending; c.pending = 0; }
        }
    }
}

// Stand-in for Minecraft's net.minecraft.client.model.ModelPartBuilder: the cuboids of a part (origin and size).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Keeps only box corners and sizes; unlike the game, mirroring, UV offsets and face sets are
 * ignored.
 */
public class class_5606 {
    final List<float[]> cuboids = new ArrayList<>();

    // mirrored
    public class_5606 method_32096() { return this; }
    // cuboid
    public class_5606 method_32097(float x, float y, float z, float w, float h, float d) {
        cuboids.add(new float[] {x, y, z, w, h, d});
        return this;
    }
    // cuboid
    public class_5606 method_32098(float x, float y, float z, float w, float h, float d, class_5605 dilation) {
        return method_32097(x - dilation.x(), y - dilation.y(), z - dilation.z(), w + 2 * dilation.x(), h + 2 * dilation.y(), d + 2 * dilation.z());
    }
    // uv
    public class_5606 method_32101(int u, int v) { return this; }
    // create
    public static class_5606 method_32108() { return new class_5606(); }
    // cuboid
    public class_5606 method_49304(float x, float y, float z, float w, float h, float d, Set<class_2350> faces) { return method_32097(x, y, z, w, h, d); }
}

// Stand-in for Minecraft's net.minecraft.client.particle.BillboardParticle: one camera-facing quad of its size.
package net.minecraft;

import org.joml.Matrix4f;

public abstract class class_3940 extends class_703 {
    public float field_17867 = 0.1f; // scale

    protected class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    // getSize
    public float method_18132(float tickDelta) { return field_17867; }

    @Override
    public void method_3074(class_4588 consumer, class_4184 camera, float tickDelta) {
        float s = method_18132(tickDelta);
        class_243 c = camera.method_19326();
        Matrix4f m = new Matrix4f().translate((float) (field_3874 - c.field_1352), (float) (field_3854 - c.field_1351), (float) (field_3871 - c.field_1350))
                .rotate(camera.method_23767());
        method_3068(tickDelta);
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        // Unlike the game, corners get no texture coordinates or light, only position and colour.
        for (float[] k : corners) consumer.method_22918(m, k[0] * s, k[1] * s, 0).method_22915(red, green, blue, field_3841);
    }
}

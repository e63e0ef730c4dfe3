// Stand-in for Minecraft's net.minecraft.client.render.VertexConsumer: vertices are only counted.
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    // color
    default class_4588 method_22915(float r, float g, float b, float a) { return this; }
    // vertex
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) { return this; }
}

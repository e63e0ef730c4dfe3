// Stand-in for Minecraft's net.minecraft.client.render.entity.animation.Keyframe.
package net.minecraft;

import org.joml.Vector3f;

public record class_7187(float timestamp, Vector3f target, class_7179.class_7180 interpolation) {
}

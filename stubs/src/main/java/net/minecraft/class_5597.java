// Stand-in for Minecraft's net.minecraft.client.render.entity.model.SinglePartEntityModel: one root part; keyframe animations applied to its parts by name.
package net.minecraft;

import java.util.function.Function;

import org.joml.Vector3f;

public abstract class class_5597<E extends class_1297> extends class_583<E> {
    protected class_5597(Function<class_2960, class_1921> layerFactory) { super(layerFactory); }

    // getPart
    public abstract class_630 method_32008();

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        method_32008().method_22699(matrices, vertices, light, overlay, color);
    }

    // updateAnimation
    protected void method_43781(class_7094 state, class_7184 animation, float animationProgress) {
        if (!state.method_41327()) return;
        float seconds = (animationProgress - state.startTick()) / 20f;
        if (animation.looping()) seconds %= animation.lengthInSeconds();
        float t = seconds;
        Vector3f v = new Vector3f();
        animation.boneAnimations().forEach((bone, transforms) -> method_32008().method_32088()
                .filter(p -> p.hasChild(bone)).findFirst().map(p -> p.method_32086(bone)).ifPresent(part -> {
                    for (class_7179 tr : transforms) tr.target().apply(part, tr.sample(t, v));
                }));
    }
}

// Stand-in for Minecraft's net.minecraft.client.render.entity.model.PlayerEntityModel: no parts of its own.
package net.minecraft;

/**
 * Unlike the game, poses and draws no body.
 */
public class class_591<T extends class_1309> extends class_583<T> {
    public class_591() { super(class_1921::method_23580); }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) { }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) { }
}

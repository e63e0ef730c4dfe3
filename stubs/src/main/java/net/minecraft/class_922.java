// Stand-in for Minecraft's net.minecraft.client.render.entity.LivingEntityRenderer: poses the model, draws it and its features.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737; // model
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>(); // features

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
    }

    @Override
    public M method_4038() { return field_4737; }

    // addFeature
    @SuppressWarnings("unchecked")
    public boolean method_4046(class_3887<?, ?> feature) { return field_4738.add((class_3887<T, M>) feature); }

    // setupTransforms
    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180 - bodyYaw));
    }

    // shouldFlipUpsideDown
    public static boolean method_38563(class_1309 entity) { return false; }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 consumers, int light) {
        matrices.method_22903();
        float progress = entity.field_6012 + tickDelta;
        method_4058(entity, matrices, progress, yaw, tickDelta, 1);
        matrices.method_22905(-1, -1, 1);
        matrices.method_46416(0, -1.501f, 0);
        // Limb swing, head yaw and pitch are passed as 0 here, unlike the game, which passes the
        // entity's values.
        field_4737.method_2819(entity, 0, 0, progress, 0, 0);
        // A fixed overlay, so no red hurt tint as in the game.
        field_4737.method_2828(matrices, consumers.getBuffer(class_1921.method_23580(method_3931(entity))), light, class_4608.field_21444, -1);
        for (class_3887<T, M> f : field_4738) f.method_4199(matrices, consumers, light, entity, 0, 0, tickDelta, progress, 0, 0);
        matrices.method_22909();
    }
}

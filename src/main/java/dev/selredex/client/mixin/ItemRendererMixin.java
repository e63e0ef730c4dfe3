package dev.selredex.client.mixin;

import dev.selredex.client.ItemFx;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Calls ItemFx around the item model: the bend before its quads, the glow after them. */
@Environment(EnvType.CLIENT)
@Mixin(class_918.class)
public abstract class ItemRendererMixin {
    /** Just before renderBakedItemModel: the model's transform is in the matrix, no quad is emitted yet. */
    @Inject(method = "method_23179", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_918;method_23182(Lnet/minecraft/class_1087;Lnet/minecraft/class_1799;IILnet/minecraft/class_4587;Lnet/minecraft/class_4588;)V"))
    private void selredex$before(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
                                 class_4597 consumers, int light, int overlay, class_1087 model, CallbackInfo ci) {
        ItemFx.before(stack, mode, matrices);
    }

    /** Just before the closing pop: the quads are out and the matrix still holds the model's transform. */
    @Inject(method = "method_23179", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4587;method_22909()V"))
    private void selredex$after(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
                                class_4597 consumers, int light, int overlay, class_1087 model, CallbackInfo ci) {
        ItemFx.after(stack, mode, matrices, consumers);
    }
}

package dev.selredex.mixin;

import dev.selredex.entity.SparkBeetleEntity;

import net.minecraft.class_1656;
import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps Spark Beetles on the shoulders when vanilla drops shoulder entities.
 *
 * On HEAD, pull any Spark Beetle NBT out of the shoulder-tag fields entirely,
 * and stash it; at TAIL, restore it. Net effect: vanilla runs on an empty
 * shoulder field and drops nothing for those beetles.
 */
@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {
    @Unique
    private class_2487 selredex$heldLeft;
    @Unique
    private class_2487 selredex$heldRight;

    @Shadow public abstract class_1656 method_31549();
    @Shadow public abstract class_2487 method_7356();
    @Shadow public abstract class_2487 method_7308();
    @Shadow protected abstract void method_7273(class_2487 tag);
    @Shadow protected abstract void method_7345(class_2487 tag);

    @Inject(method = "method_7262", at = @At("HEAD"))
    private void selredex$liftBeetles(CallbackInfo ci) {
        // Cleared on every call, so TAIL never puts back a tag held from an earlier call that
        // returned early here.
        this.selredex$heldLeft = null;
        this.selredex$heldRight = null;
        // Only hold beetles back while the player is flying.
        if (!this.method_31549().field_7479) {
            return;
        }
        // Keep the tag object itself, then give the field an empty tag so the drop in between
        // finds nothing to spawn.
        if (SparkBeetleEntity.isShoulderBeetle(this.method_7356())) {
            this.selredex$heldLeft = this.method_7356();
            this.method_7273(new class_2487());
        }
        if (SparkBeetleEntity.isShoulderBeetle(this.method_7308())) {
            this.selredex$heldRight = this.method_7308();
            this.method_7345(new class_2487());
        }
    }

    @Inject(method = "method_7262", at = @At("TAIL"))
    private void selredex$putBeetlesBack(CallbackInfo ci) {
        // Only sides lifted at HEAD are restored; nulling afterwards means a later TAIL without a
        // matching HEAD changes nothing.
        if (this.selredex$heldLeft != null) {
            this.method_7273(this.selredex$heldLeft);
            this.selredex$heldLeft = null;
        }
        if (this.selredex$heldRight != null) {
            this.method_7345(this.selredex$heldRight);
            this.selredex$heldRight = null;
        }
    }
}

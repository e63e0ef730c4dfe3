/*
 * Intercepts scroll events before the handler runs; when the game window scrolls with no screen
 * open and a sneaking player holds a coilhook, it sends a hook-mode payload over client networking
 * and cancels the event.
 */
package dev.selredex.client.mixin;

import dev.selredex.item.CoilhookItem;
import dev.selredex.net.HookModePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Sneak + scroll switches the coilhook's hook mode. */
@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public abstract class MouseMixin {
    /**
     * Injecting at HEAD with cancellable set lets the check run before the hotbar reacts, so
     * cancelling skips the whole handler.
     */
    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void selredex$switchHookMode(long window, double horizontal, double vertical, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (window != client.method_22683().method_4490()) return;     // only the real window's scroll
        if (client.field_1755 != null) return;                          // let screens handle their own scrolling
        // A purely horizontal scroll leaves vertical at 0 and falls through to normal handling.
        if (player == null || player.method_7325() || !player.method_5715() || vertical == 0) return;
        if (!(player.method_6047().method_7909() instanceof CoilhookItem)) return;
        // The first flag is always false here; a scroll of -1.0 sends true, and +1.0 sends false.
        ClientPlayNetworking.send(new HookModePayload(false, vertical < 0)); // direction follows the scroll
        ci.cancel();                                                    // swallow it: no hotbar scroll
    }
}

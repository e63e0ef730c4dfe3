package dev.selredex.client.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.selredex.client.GlowSheet;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3999;
import net.minecraft.class_702;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds GlowSheet to the particle manager's list of texture sheets so its particles
 * get rendered, and restores the default blend function after particles are drawn.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_702.class)
public abstract class ParticleManagerMixin {
    @Shadow
    @Final
    @Mutable
    private static List<class_3999> field_17820;

    /**
     * At TAIL of the static initializer the vanilla list already exists, and the glow sheet lands
     * at its end.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void selredex$addGlowSheet(CallbackInfo ci) {
        // Copied into an ArrayList so the add works even if the original list is unmodifiable.
        List<class_3999> sheets = new ArrayList<>(field_17820);
        sheets.add(GlowSheet.INSTANCE);
        // List.copyOf makes the list unmodifiable again and rejects nulls.
        field_17820 = List.copyOf(sheets);
    }

    @Inject(method = "method_3049", at = @At("TAIL"))
    private void selredex$restoreBlend(CallbackInfo ci) {
        // TAIL injects before the last return only; an earlier return skips this reset.
        RenderSystem.defaultBlendFunc(); // reset blending for later draws
    }
}

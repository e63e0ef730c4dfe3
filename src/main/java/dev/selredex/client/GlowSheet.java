/*
 * Sets up render state for glow particles and returns a buffer for them: it turns off depth
 * writes, binds texture unit 0, switches to additive blending, then begins a quad buffer on the
 * given tesselator.
 */
package dev.selredex.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1059;
import net.minecraft.class_1060;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_3999;

/**
 * Particle texture sheet for glow particles: textured quads drawn with
 * additive blending and without depth writes.
 */
@Environment(EnvType.CLIENT)
public final class GlowSheet implements class_3999 {
    /**
     * The one shared sheet; the private constructor stops any other instance being made.
     */
    public static final GlowSheet INSTANCE = new GlowSheet();

    private GlowSheet() {}

    @Override
    public class_287 method_18130(class_289 tesselator, class_1060 textureManager) {
        RenderSystem.depthMask(false); // glow quads don't write depth
        RenderSystem.setShaderTexture(0, class_1059.field_17898);
        // Blending must be on, or the additive function below has no effect.
        RenderSystem.enableBlend();
        // Additive blending.
        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE);
        return tesselator.method_60827(class_293.class_5596.field_27382, class_290.field_1584);
    }

    @Override
    public String toString() {
        // A readable fixed name for this sheet.
        return "SELREDEX_GLOW";
    }
}

// Stand-in for Minecraft's com.mojang.blaze3d.systems.RenderSystem: GL state is kept as plain fields, nothing reaches a GPU.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.class_2960;

public final class RenderSystem {
    public static boolean depthMask = true, blend;
    public static GlStateManager.class_4534 dstFactor = GlStateManager.class_4534.ZERO;

    private RenderSystem() {}

    public static void depthMask(boolean mask) { depthMask = mask; }

    /**
     * Ignores the texture, unlike Minecraft, which binds it for the shader.
     */
    public static void setShaderTexture(int unit, class_2960 texture) { }

    public static void enableBlend() { blend = true; }

    /**
     * Keeps only dst.
     */
    public static void blendFunc(GlStateManager.class_4535 src, GlStateManager.class_4534 dst) {
        dstFactor = dst;
    }

    public static void defaultBlendFunc() {
        blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
    }
}

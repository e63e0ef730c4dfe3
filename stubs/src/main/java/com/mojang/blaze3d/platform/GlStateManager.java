// Stand-in for Minecraft's com.mojang.blaze3d.platform.GlStateManager: the blend factors the mod names.
package com.mojang.blaze3d.platform;

public final class GlStateManager {
    private GlStateManager() {}

    public enum class_4535 { SRC_ALPHA } // SrcFactor

    public enum class_4534 { ZERO, ONE, ONE_MINUS_SRC_ALPHA } // DstFactor
}

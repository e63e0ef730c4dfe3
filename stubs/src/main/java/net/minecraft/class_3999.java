// Stand-in for Minecraft's net.minecraft.client.particle.ParticleTextureSheet.
package net.minecraft;

public interface class_3999 {
    /**
     * No shader, texture or blending set.
     */
    class_3999 field_17829 = (t, m) -> t.method_60827(class_293.class_5596.field_27382, class_290.field_1584); // PARTICLE_SHEET_TRANSLUCENT

    // begin
    class_287 method_18130(class_289 tessellator, class_1060 textureManager);
}

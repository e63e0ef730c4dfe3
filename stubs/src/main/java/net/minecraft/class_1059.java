// Stand-in for Minecraft's net.minecraft.client.texture.SpriteAtlasTexture.
package net.minecraft;

public class class_1059 {
    public static final class_2960 field_17898 = class_2960.method_60654("textures/atlas/particles.png"); // PARTICLE_ATLAS_TEXTURE
}

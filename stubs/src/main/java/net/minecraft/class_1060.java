// Stand-in for Minecraft's net.minecraft.client.texture.TextureManager: no textures are loaded.
package net.minecraft;

public class class_1060 {
}

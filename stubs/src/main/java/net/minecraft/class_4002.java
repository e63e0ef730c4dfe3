// Stand-in for Minecraft's net.minecraft.client.particle.SpriteProvider: no sprites are loaded.
package net.minecraft;

public interface class_4002 {
}

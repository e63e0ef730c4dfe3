// Stand-in for Minecraft's net.minecraft.client.model.Dilation.
package net.minecraft;

public record class_5605(float x, float y, float z) {
    public class_5605(float all) { this(all, all, all); }
}

// Stand-in for Minecraft's net.minecraft.client.render.VertexFormat.
package net.minecraft;

public class class_293 {
    public enum class_5596 {
        field_27382 // QUADS
    }
}

// Stand-in for Minecraft's net.minecraft.client.render.entity.model.EntityModelLayer.
package net.minecraft;

public record class_5601(class_2960 id, String name) {
}

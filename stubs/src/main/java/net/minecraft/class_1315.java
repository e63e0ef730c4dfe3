// Stand-in for Minecraft's net.minecraft.entity.EntityData: data shared by a group spawned together (none in the stand-in).
package net.minecraft;

public interface class_1315 {
}

// Stand-in for Minecraft's net.minecraft.entity.SpawnGroup: how a type's natural spawns are counted.
package net.minecraft;

public enum class_1311 {
    field_6302, // MONSTER
    field_6303, // AMBIENT
    field_17715 // MISC
}

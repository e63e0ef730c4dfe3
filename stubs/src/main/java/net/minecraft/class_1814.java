// Stand-in for Minecraft's net.minecraft.util.Rarity.
package net.minecraft;

public enum class_1814 {
    field_8906, field_8907
}

// Stand-in for Minecraft's net.minecraft.sound.SoundCategory: what volume slider a sound belongs to.
package net.minecraft;

public enum class_3419 {
    field_15245, // BLOCKS
    field_15254, // NEUTRAL
    field_15248  // PLAYERS
}

// Stand-in for Minecraft's net.minecraft.stat.Stat: a stat type with the value it counts (a block mined...).
package net.minecraft;

public record class_3445<T>(class_3448<T> type, T value) {
}

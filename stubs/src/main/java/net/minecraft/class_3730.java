// Stand-in for Minecraft's net.minecraft.entity.SpawnReason: why an entity was spawned.
package net.minecraft;

public enum class_3730 {
    field_16459, // NATURAL
    field_16469, // SPAWNER
    field_16465, // SPAWN_EGG
    field_16462, // COMMAND
    field_16467; // EVENT
}

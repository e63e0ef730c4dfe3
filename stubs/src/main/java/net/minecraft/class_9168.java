// Stand-in for Minecraft's net.minecraft.entity.SpawnLocation: whether a type may stand at a spot.
package net.minecraft;

@FunctionalInterface
public interface class_9168 {
    // isSpawnPositionOk
    boolean method_56558(class_4538 world, class_2338 pos, class_1299<?> entityType);
}

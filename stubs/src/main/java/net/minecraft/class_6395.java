// Stand-in for Minecraft's net.minecraft.client.item.ClampedModelPredicateProvider.
package net.minecraft;

@FunctionalInterface
public interface class_6395 {
    // unclampedCall
    float method_27878(class_1799 stack, class_638 world, class_1309 entity, int seed);
}

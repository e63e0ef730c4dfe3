// Stand-in for Minecraft's net.minecraft.client.item.ClampedModelPredicateProvider.
package net.minecraft;

@FunctionalInterface
public interface class_6395 {
    // unclampedCall
    float method_27878(class_1799 stack, class_638 world, class_1309 entity, int seed);

    // call: clamped to 0..1
    default float call(class_1799 stack, class_638 world, class_1309 entity, int seed) {
        return Math.clamp(method_27878(stack, world, entity, seed), 0f, 1f);
    }
}

/*
 * Mixin interface on class_1657 that lets other code call method_7273 and method_7345 by casting
 * to this interface; each takes one class_2487.
 */
package dev.selredex.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the vanilla shoulder-entity setters. See {@link PlayerEntityMixin}.
 */
@Mixin(class_1657.class)
public interface PlayerEntityAccessor {
    /**
     * Each invoker forwards straight to the named target method, so the target name must match
     * exactly.
     */
    @Invoker("method_7273")
    void selredex$setShoulderLeft(class_2487 tag);

    @Invoker("method_7345")
    void selredex$setShoulderRight(class_2487 tag);
}

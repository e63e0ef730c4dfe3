/*
 * Registers one particle type, ARC, under the mod id arc when the class initializes. Calling the
 * empty init method triggers that registration.
 */
package dev.selredex.registry;

import dev.selredex.Selredex;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_7923;

public final class ModParticles {
    /**
     * Electric-arc particle.
     */
    public static final class_2400 ARC =
            class_2378.method_10230(class_7923.field_41180, Selredex.id("arc"),
                    FabricParticleTypes.simple(true));

    private ModParticles() {}

    public static void init() {}
}

// Stand-in for Minecraft's net.minecraft.particle.ParticleEffect: a particle with its type.
package net.minecraft;

public interface class_2394 {
    class_2396<?> method_10295();
}

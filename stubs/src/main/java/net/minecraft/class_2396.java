// Stand-in for Minecraft's net.minecraft.particle.ParticleType.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    /**
     * The flag is stored but cannot be read here; Minecraft exposes it as shouldAlwaysSpawn.
     */
    private final boolean alwaysShow;

    protected class_2396(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }
}

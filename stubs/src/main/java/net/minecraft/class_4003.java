// Stand-in for Minecraft's net.minecraft.client.particle.SpriteBillboardParticle.
package net.minecraft;

/**
 * setSprite here ignores its sprites.
 */
public abstract class class_4003 extends class_3940 {
    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    // setSprite
    public void method_18140(class_4002 sprites) { }
}

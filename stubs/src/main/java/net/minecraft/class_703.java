// Stand-in for Minecraft's net.minecraft.client.particle.Particle: position, velocity, age and colour; ticked by the particle manager.
package net.minecraft;

public abstract class class_703 {
    public class_5819 field_3840 = class_5819.method_43047(); // random
    public float field_3841 = 1; // alpha
    public float field_3844; // gravityStrength
    public int field_3847; // maxAge
    public double field_3850; // velocityZ
    public double field_3852; // velocityX
    public double field_3854; // y
    public boolean field_3862 = true; // collidesWithWorld
    public int field_3866; // age
    public double field_3869; // velocityY
    public double field_3871; // z
    public double field_3874; // x
    public float red = 1, green = 1, blue = 1;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
        this.field_3847 = (int) (4 / (field_3840.method_43057() * 0.9 + 0.1));
    }

    // getBrightness
    protected int method_3068(float tickDelta) { return 0; }
    // tick
    public void method_3070() {
        if (field_3866++ >= field_3847) { dead = true; return; }
        field_3869 -= 0.04 * field_3844;
        field_3874 += field_3852;
        field_3854 += field_3869;
        field_3871 += field_3850;
    }
    // setColor
    public void method_3084(float r, float g, float b) { red = r; green = g; blue = b; }
    // getType
    public abstract class_3999 method_18122();
    // isAlive
    public boolean method_3086() { return !dead; }
    // buildGeometry
    public abstract void method_3074(class_4588 consumer, class_4184 camera, float tickDelta);
}

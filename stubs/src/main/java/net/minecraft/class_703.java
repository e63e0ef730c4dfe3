// Stand-in for Minecraft's net.minecraft.client.particle.Particle: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_703 {
    // getBrightness
    public int method_3068(float a0) { return 0; }
    // tick
    public void method_3070() { }
    // setColor
    public void method_3084(float a0, float a1, float a2) { }
    // getType
    public class_3999 method_18122() { return null; }
    public class_5819 field_3840; // random
    public float field_3841; // alpha
    public float field_3844; // gravityStrength
    public int field_3847; // maxAge
    public double field_3850; // velocityZ
    public double field_3852; // velocityX
    public double field_3854; // y
    public boolean field_3862; // collidesWithWorld
    public int field_3866; // age
    public double field_3869; // velocityY
    public double field_3871; // z
    public double field_3874; // x
}

// Stand-in for Minecraft's net.minecraft.client.particle.SpriteBillboardParticle: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_4003 extends class_3940 {
    // setSprite
    public void method_18140(class_4002 a0) { }
}

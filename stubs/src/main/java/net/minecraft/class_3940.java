// Stand-in for Minecraft's net.minecraft.client.particle.BillboardParticle: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public abstract class class_3940 extends class_703 {
    // getSize
    public float method_18132(float a0) { return 0; }
    public float field_17867; // scale
}

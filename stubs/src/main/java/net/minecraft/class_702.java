// Stand-in for Minecraft's net.minecraft.client.particle.ParticleManager: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_702 {
    // addParticle
    public class_703 method_3056(Object a0, double a1, double a2, double a3, double a4, double a5, double a6) { return null; }
    public List field_17820; // PARTICLE_TEXTURE_SHEETS
}

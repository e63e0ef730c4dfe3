// Stand-in for Minecraft's net.minecraft.client.particle.ParticleFactory: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public interface class_707<T> {
    // createParticle
    default class_703 method_3090(Object a0, class_638 a1, double a2, double a3, double a4, double a5, double a6, double a7) { return null; }
}

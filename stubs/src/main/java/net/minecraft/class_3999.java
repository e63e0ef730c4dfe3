// Stand-in for Minecraft's net.minecraft.client.particle.ParticleTextureSheet: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public interface class_3999 {
    // begin
    default class_287 method_18130(class_289 a0, class_1060 a1) { return null; }
}
